/*
 * Immutable holder of the inputs a MatchingAlgorithm receives: the object to match, a boost
 * attribute, a result limit, data sources and an optional score threshold.
 */
package com.jalvolio.app.mdm.matching;

import com.jalvolio.model.DataSource;
import com.jalvolio.or.Persistent;

import java.util.List;

public class MatchingCriteria {
	private final Persistent _source;
	private final String _boostAttribute;
	private final int _maxResults;
	/**
	 * Kept by reference, not copied, so later changes to the caller's list show through
	 * getDataSources.
	 */
	private final List<DataSource> _dataSources;
	/**
	 * Boxed, so it may be null, unlike the int limit.
	 */
	private final Integer _matchingScoreThreshold;

	public MatchingCriteria(Persistent source, String boostAttribute, int maxResults, List<DataSource> dataSources,
							Integer matchingScoreThreshold) {
		_source = source;
		_boostAttribute = boostAttribute;
		_maxResults = maxResults;
		_dataSources = dataSources;
		_matchingScoreThreshold = matchingScoreThreshold;
	}

	public Persistent getSource() { return _source; }

	public String getBoostAttribute() { return _boostAttribute; }

	public int getMaxResults() { return _maxResults; }

	public List<DataSource> getDataSources() { return _dataSources; }

	public Integer getMatchingScoreThreshold() { return _matchingScoreThreshold; }
}
