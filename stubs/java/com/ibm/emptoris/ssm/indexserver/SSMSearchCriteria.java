// Replaces the index server: the criteria of a search in the in-memory supplier index.
package com.ibm.emptoris.ssm.indexserver;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.search.SearchField;

import java.util.List;

public class SSMSearchCriteria {
	private String _queryString;
	private SearchField _field;
	private SearchField _where;
	private String _whereValue;
	private int _startWith;
	private int _noOfResultsShow;
	private List<String> _boostFields;
	private List<String> _additionalQueryStrings;
	private boolean _fuzzy;
	// Kept, not read: the index holds only suppliers and does no enterprise search.
	private List<?> _types;
	private BusinessObjectDefinition<?> _showType;
	private boolean _enterpriseSearch;

	public String getQueryString() { return _queryString; }

	public void setQueryString(String queryString) { _queryString = queryString; }

	public SearchField getField() { return _field; }

	public void setField(SearchField field) { _field = field; }

	public SearchField getWhere() { return _where; }

	public void setWhere(SearchField where) { _where = where; }

	public String getWhereValue() { return _whereValue; }

	public void setWhereValue(String whereValue) { _whereValue = whereValue; }

	public int getStartWith() { return _startWith; }

	public void setStartWith(int startWith) { _startWith = startWith; }

	public int getNoOfResultsShow() { return _noOfResultsShow; }

	public void setNoOfResultsShow(int noOfResultsShow) { _noOfResultsShow = noOfResultsShow; }

	public List<String> getBoostFields() { return _boostFields; }

	public void setBoostFields(List<String> boostFields) { _boostFields = boostFields; }

	public List<String> getAdditionalQueryStrings() { return _additionalQueryStrings; }

	public void setAdditionalQueryStrings(List<String> queryStrings) { _additionalQueryStrings = queryStrings; }

	public boolean isFuzzy() { return _fuzzy; }

	public void setFuzzy(boolean fuzzy) { _fuzzy = fuzzy; }

	public void setTypes(List<?> types) { _types = types; }

	public void setShowType(BusinessObjectDefinition<?> showType) { _showType = showType; }

	public void setEnterpriseSearch(boolean enterpriseSearch) { _enterpriseSearch = enterpriseSearch; }
}
