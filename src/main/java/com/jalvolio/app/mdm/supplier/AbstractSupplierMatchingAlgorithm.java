/*
 * Finds suppliers that resemble a source supplier by searching the supplier index fuzzily on
 * company name, optionally adding one boost attribute as an extra query. Hits are reloaded from
 * the database and rescored. The new score blends the search relevance, normalized to 0–100, with
 * the similarity from the subclass's getScoringAlgorithm for the name and, if present, the boost
 * attribute. Suppliers below the threshold are dropped, and the rest are sorted by score. The
 * constructor loads every data source once to build the data-source filter that each search
 * reuses.
 */
package com.jalvolio.app.mdm.supplier;

import com.ibm.emptoris.ssm.indexserver.SSMSearchCriteria;
import com.ibm.emptoris.ssm.indexserver.mdm.ClosestMatchSearchResult;
import com.ibm.emptoris.ssm.indexserver.mdm.ClosestSupplierMatchSearchHelper;
import com.ibm.emptoris.ssm.indexserver.mdm.SupplierIndexBuilder;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.matching.MatchingAlgorithm;
import com.jalvolio.app.mdm.matching.MatchingCriteria;
import com.jalvolio.app.mdm.matching.ScoringAlgorithm;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.PersistentObjectComparator;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.search.SearchException;
import com.jalvolio.search.SearchField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.SolrServerException;

public abstract class AbstractSupplierMatchingAlgorithm implements MatchingAlgorithm {

	private static final Logger s_log = Logger.getLogger(AbstractSupplierMatchingAlgorithm.class.getName());
	
    /**
     * Filled in the constructor with each data source's name keyed by its id.
     */
    private Map<Long, String> _dataSourceNamesById = new HashMap<Long, String>();

    private SearchField where = SearchField.DATA_SOURCE;
	/**
	 * Built in the constructor as a comma-separated list, for example sources A and B give
	 * "A,B,Manually Entered". Every search is limited to these data sources.
	 */
	private String whereValue = "";
	
	/** Weight of the search relevance score in finding suggestions. */
	private static final double SEARCH_SCORE_WEIGHT = 0.2;
	/**
	 * Weight of the string metric score in finding suggestions when no boost string present or Top N equals 0.
	 */
	private static final double NO_BOOST_METRIC_SCORE_WEIGHT = 0.8;
	/** Maximum weight of the string metric score in finding suggestions. */
	private static final double STRING_METRIC_MAX_WEIGHT = 1.0 - SEARCH_SCORE_WEIGHT;

    public AbstractSupplierMatchingAlgorithm() {
    	// Each instance runs one select of all data sources; "Manually Entered" is appended last
    	// without a trailing comma.
    	for(com.jalvolio.model.DataSource ds : DataSource.DEFINITION.select().execute()) {
    		String dsName = ds.getName();
    		_dataSourceNamesById.put(ds.getId(), dsName);
    		whereValue = whereValue + dsName + ",";
    	}
    	whereValue = whereValue + "Manually Entered";
    	s_log.debug("!! Default findMatches whereValue: " + whereValue);
    }

	/**
	 * Pick the right string metric for this algorithm to use
	 * 
	 * @return the scoring algorithm to use
	 */
	public abstract ScoringAlgorithm getScoringAlgorithm();
    
	/**
	 * Find a List of matches to the given supplier.
	 * 
	 * @param matchingCriteria
	 *            the criteria to use for matching
	 * @return the list of matched items
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<? extends Persistent> findMatches(MatchingCriteria matchingCriteria) {
        List<BusinessObjectDefinition<? extends Persistent>> types = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();
        types.add(Supplier.DEFINITION);
		Supplier source = (Supplier) matchingCriteria.getSource();
		String queryString = source.getCompanyName();
		String matchingBoostField = matchingCriteria.getBoostAttribute();
		// An attribute that is not a known boost key is ignored, leaving boostQuery null and no
		// boost field sent.
		boolean validBoostField = SupplierIndexBuilder.SUPPLIER_BOOST_ATTRIBUTES.containsKey(matchingBoostField);
		String boostQuery = null;
		String fieldName = matchingBoostField;
		if(validBoostField) {
			boostQuery = getBoostString(source, matchingBoostField);
			// The index field name gets a suffix by value type, so the boost query targets the
			// matching index field.
			fieldName = getFieldName(source, matchingBoostField);
		}
		s_log.debug("!! Default findMatches queryString: " + queryString + " boostString: " + boostQuery);
		
		ClosestMatchSearchResult results = null;
		try {
			SSMSearchCriteria criteria = new SSMSearchCriteria();
			criteria.setQueryString(queryString);
			criteria.setField(SearchField.TITLE);
			criteria.setTypes(types);
			criteria.setShowType(Supplier.DEFINITION);
			criteria.setWhere(where);
			criteria.setWhereValue(whereValue);
			// Fuzzy search on the title field from the first hit, returning up to the criteria's
			// maxResults.
			criteria.setFuzzy(true);
			criteria.setStartWith(0);
			criteria.setNoOfResultsShow(matchingCriteria.getMaxResults());
				
			criteria.setEnterpriseSearch(false);
			List<String> additionalQuerys = new ArrayList<String>();
			List<String> boostFields = new ArrayList<String>();
			// The two lists are parallel: the boost query at each index searches the field at the
			// same index.
			if(boostQuery != null) {
				additionalQuerys.add(boostQuery);
				boostFields.add(fieldName);
			}
			criteria.setBoostFields(boostFields);
			criteria.setAdditionalQueryStrings(additionalQuerys);
			
			// An unsaved source is sent as an empty id string.
			String sourceId = "";
			if (source.getId() != null) {
				sourceId = source.getId().toString();
			}
			results = ClosestSupplierMatchSearchHelper.getInstance().search(criteria, matchingCriteria.getDataSources(), sourceId);

		} catch (SolrServerException e) {

			s_log.error("SearchException: error while searching", e);
			  
		} catch (SearchException e) {

			s_log.error("SearchException: error while searching", e);
			  
		}      

		// Search errors are only logged above, so a failed search yields an empty list, not an
		// exception.
		if (results == null) {
			return new ArrayList<Supplier>();
		}
		List<Long> keys = new ArrayList<Long>();
		Map<Long, Integer> scoresById = new HashMap<Long, Integer>();
		
      	// Process results
		float maxScore = results.getMaxScore();
		s_log.debug("maxScore: " + maxScore);
		
		Map<String, Float> resultScores = results.getScores();
		for(String key : results.getIds()) {
			long id = Long.parseLong(key);
			keys.add(id);
		    float score = resultScores.get(key);
		    // Scores are normalized against the best hit and scaled to 0–100. For example,
		    // maxScore 8.0 and a score of 6.0 give 75, and the top hit always gets 100.
		    float norm = score / maxScore;  
		    scoresById.put(id, Math.round(norm * 100f));
		}
		
		if(keys.isEmpty()) {
			return new ArrayList<Supplier>();
		}
		
		Expression idExpr = Supplier.ID.isContainedIn(keys);
		ObjectQuery<Supplier> query = Supplier.select().where(idExpr).orderBy(Supplier.COMPANY_NAME);
		// Row-level security is off, so every index hit loads whatever the current user may see.
		// The company-name order is later replaced by the score sort.
		query.setRowLevelSecurity(false);
		
		List<Supplier> suppliers = new ArrayList<Supplier>();
		
		// Removes punctuation except &, -, _ and @, then lowercases, so "Alpha-Beta, Ltd." becomes
		// "alpha-beta ltd". Candidate names are cleaned the same way.
		String supplierLookupName = queryString.replaceAll("[\\p{Punct}&&[^&\\-_@]]", "").toLowerCase();
		String supplierLookupBoost = null;
		if(boostQuery != null) {
			supplierLookupBoost = boostQuery.toLowerCase().trim();
		}

		// Weights for boost attribute and supplier name
		double boostPercentageScore = GatewayProperties.getSupplierMatchingBoostAttributePercentageScore();
		// For example, a property of 30 gives a boostWeight of 0.3×0.8 = 0.24 and a nameWeight of
		// 0.7×0.8 = 0.56.
		double boostWeight = boostPercentageScore / 100.0 * STRING_METRIC_MAX_WEIGHT;
		double nameWeight = (100 - boostPercentageScore) / 100.0 * STRING_METRIC_MAX_WEIGHT;
		
		
	    for(Supplier supplier : query.execute()) {
		    // Every loaded id came from keys, so the map lookup always finds a score here.
		    int searchScore = scoresById.get(supplier.getId());

		    // Suppliers without a company name are dropped, whatever their search score.
		    if(supplier.getCompanyName() != null) {
			    String suppName = supplier.getCompanyName().replaceAll("[\\p{Punct}&&[^&\\-_@]]", "").toLowerCase();
			    int suppNameMetricScore = getScoringAlgorithm().score(supplierLookupName, suppName);
			    // Score is original search score and string metric score from name (no boost attribute specified) 
			    int newScore = (int)Math.floor(SEARCH_SCORE_WEIGHT*searchScore + STRING_METRIC_MAX_WEIGHT*suppNameMetricScore);
	
			    s_log.debug("supplier: " + supplier.getId() + " " + supplier.getCompanyName() + " " + queryString + " " + searchScore + " " + suppNameMetricScore + " " + newScore);
			    String boostString = null;
			    // Boost query case
			    if(validBoostField && supplierLookupBoost != null) {
			    	boostString = getBoostString(supplier, matchingBoostField);
			    	if(supplierLookupBoost != null && boostString != null ) {
				    	int boostMetricScore = getScoringAlgorithm().score(supplierLookupBoost, boostString);
				    	// With search 75, name 90 and boost 60 at the weights above: 15 + 50.4 +
				    	// 14.4 = 79.8, which floors to 79.
				    	newScore = (int)Math.floor(SEARCH_SCORE_WEIGHT*searchScore + nameWeight*suppNameMetricScore + boostWeight*boostMetricScore);
			    	} else {
			    		// A candidate without the attribute simply loses the boost share, so it
			    		// can reach at most 20 + 56 = 76 at those weights.
			    		newScore = (int)Math.floor(SEARCH_SCORE_WEIGHT*searchScore + nameWeight*suppNameMetricScore);
			    	}
			    }
			    Integer matchingScoreThreshold = matchingCriteria.getMatchingScoreThreshold();
			    // The threshold is inclusive; a score equal to it is kept.
			    if(newScore >= matchingScoreThreshold) {
			    	supplier.setScore(newScore);
				    suppliers.add(supplier);
			    }
		    }
	    }
	    
	    // Sort suppliers by new score
	    List<OrderBy> orderBy = new ArrayList<OrderBy>();
	    orderBy.add(new OrderBy(Supplier.SCORE, SortDirection.DESCENDING));
	    PersistentObjectComparator comparator = new PersistentObjectComparator(orderBy);
	    // Collections.sort is stable, so suppliers with equal scores keep their company-name order
	    // from the query.
	    Collections.sort(suppliers, comparator);
		
		return suppliers;
	}
	
	/**
	 * Pick out the string representing the boost field in the supplier to use in string metric scoring
	 * @param supplier the matching supplier
	 * @param boostField the supplier attribute to use as boost value
	 * @return String representing boost attribute
	 */
	private String getBoostString(Supplier supplier, String boostField) {
		// legalAddress is turned into text by formatAddress; any other boost attribute is cast to
		// String, so its value must be a string.
		String boostString = null;
    	if(supplier.getValue(boostField) != null) { 
        	if(boostField.equals("legalAddress")) {
	    		boostString = formatAddress(supplier.getLegalAddress()).toLowerCase().trim();
	    	} else {
	    		boostString = ((String)supplier.getValue(boostField)).toLowerCase().trim();
	    	}
    	}		
		return boostString;
	}
	
	/**
	 * Joins the non-null parts in order: street lines, city, state short name, country as "Name
	 * (CODE)" and postal code. The country is left out when it has no code.
	 */
	private String formatAddress(Address address) {
		StringBuffer addressString = new StringBuffer();
		if (address.getStreet1() != null) {
			addressString.append(address.getStreet1() + " ");
		}
		if (address.getStreet2() != null) {
			addressString.append(address.getStreet2() + " ");
		}
		if (address.getCity() != null) {
			addressString.append(address.getCity() + " ");
		}
		if (address.getState() != null) {
			String shortName = address.getState().getShortName();
			if(shortName != null) {
				addressString.append(shortName + " ");
			}
		}
		if (address.getCountry() != null) {
			String countryCode = address.getCountry().getCountryCode();
			if(countryCode != null) {
				addressString.append(address.getCountry().getName() + " (" + countryCode + ")");
			}
		}
		if (address.getPostalCode() != null) {
			addressString.append(address.getPostalCode() + " ");
		}
		return addressString.toString();
	}

	/**
	 * Appends an index suffix chosen by the value's runtime class: legalName gives "_commonName",
	 * another String gives "_t", and a Long gives "_l". legalAddress, a null value or an unlisted
	 * class returns the bare attribute name.
	 */
	protected String getFieldName(Supplier supplier, String boostField)  {
    	StringBuffer fieldName = new StringBuffer(boostField);
    	Object value = null;
		if(supplier.getValue(boostField) != null) { 
        	if(!boostField.equals("legalAddress")) {
        		value = supplier.getValue(boostField);
       		}
		}
		if(value == null) {
			return fieldName.toString();
		}
		
	    // Index field suffix depends on the value type
	    Class valueClass = value.getClass();
	    if (valueClass.equals(String.class)) {
	    	if(boostField.equals("legalName")) {
	    		fieldName.append("_commonName");
	    	} else {
	    		fieldName.append("_t");
	    	}
	      } else if (valueClass.equals(Long.class) || valueClass.equals(long.class)) {
	    		  fieldName.append("_l");
	      } else if (valueClass.equals(Float.class) || valueClass.equals(float.class)) {
	    		  fieldName.append("_f");
	      } else if (valueClass.equals(Integer.class) || valueClass.equals(int.class)) {
	    		  fieldName.append("_i");
	      } else if (valueClass.equals(Double.class) || valueClass.equals(double.class)) {
	    		  fieldName.append("_d");
	      } else if (valueClass.equals(Date.class)) {
	    		  fieldName.append("_dt");
	      } else  if (valueClass.equals(Boolean.class) || valueClass.equals(boolean.class)) {
		  		  fieldName.append("_b");
	      } 
		
	    return fieldName.toString();
	}
}
