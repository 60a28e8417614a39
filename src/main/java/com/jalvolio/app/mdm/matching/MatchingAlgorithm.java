/*
 * Contract for finding persistent objects that match the given criteria.
 */
package com.jalvolio.app.mdm.matching;

import com.jalvolio.or.Persistent;

import java.util.List;

public interface MatchingAlgorithm {
	List<? extends Persistent> findMatches(MatchingCriteria matchingCriteria);
}
