/*
 * Turns two strings into an integer similarity score.
 */
package com.jalvolio.app.mdm.matching;

public interface ScoringAlgorithm {
	int score(String a, String b);
}
