// Replaces the index server: the hits of a closest-match search.
package com.ibm.emptoris.ssm.indexserver.mdm;

import java.util.List;
import java.util.Map;

public class ClosestMatchSearchResult {
	private final List<String> _ids;
	private final Map<String, Float> _scores;
	private final float _maxScore;

	public ClosestMatchSearchResult(List<String> ids, Map<String, Float> scores, float maxScore) {
		_ids = ids;
		_scores = scores;
		_maxScore = maxScore;
	}

	public List<String> getIds() { return _ids; }

	public Map<String, Float> getScores() { return _scores; }

	public float getMaxScore() { return _maxScore; }
}
