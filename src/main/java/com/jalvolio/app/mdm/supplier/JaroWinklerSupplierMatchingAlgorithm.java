/*
 * Supplies a scoring function that scales Jaro-Winkler similarity from 0–1 to a rounded 0–100
 * score.
 */
package com.jalvolio.app.mdm.supplier;

import com.jalvolio.app.mdm.matching.ScoringAlgorithm;

import org.apache.commons.text.similarity.JaroWinklerSimilarity;

public class JaroWinklerSupplierMatchingAlgorithm extends AbstractSupplierMatchingAlgorithm {
	private static final JaroWinklerSimilarity s_similarity = new JaroWinklerSimilarity();

	@Override
	public ScoringAlgorithm getScoringAlgorithm() {
		// Example: similarity 0.876 gives 87.6, rounded to 88; a null input makes apply throw
		// IllegalArgumentException.
		return (a, b) -> (int) Math.round(s_similarity.apply(a, b) * 100);
	}
}
