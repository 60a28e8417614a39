// Replaces the index server: suppliers are indexed in memory with Lucene and searched there.
package com.ibm.emptoris.ssm.indexserver.mdm;

import com.ibm.emptoris.ssm.indexserver.SSMSearchCriteria;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.search.SearchException;

import java.io.IOException;
import java.util.*;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.index.*;
import org.apache.lucene.search.*;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.store.ByteBuffersDirectory;
import org.apache.lucene.util.*;
import org.apache.solr.client.solrj.SolrServerException;

public class ClosestSupplierMatchSearchHelper {
	private static final ClosestSupplierMatchSearchHelper s_instance = new ClosestSupplierMatchSearchHelper();
	private final Analyzer _analyzer = new StandardAnalyzer();
	/** Makes each term of a text a fuzzy query. */
	private final QueryBuilder _fuzzy = new QueryBuilder(_analyzer) {
		@Override
		protected Query newTermQuery(Term term, float boost) { return new FuzzyQuery(term); }
	};

	public static ClosestSupplierMatchSearchHelper getInstance() {
		return s_instance;
	}

	/** Hits among the suppliers of the where values and of dataSources (empty: all), except sourceId. */
	public ClosestMatchSearchResult search(SSMSearchCriteria criteria, List<DataSource> dataSources, String sourceId)
			throws SolrServerException, SearchException {
		List<String> names = new ArrayList<String>(Arrays.asList(criteria.getWhereValue().split(",")));
		if (!dataSources.isEmpty()) names.retainAll(dataSources.stream().map(DataSource::getName).toList());
		BooleanQuery.Builder query = new BooleanQuery.Builder()
			.add((criteria.isFuzzy() ? _fuzzy : new QueryBuilder(_analyzer)).createBooleanQuery(criteria.getField().name(), criteria.getQueryString()), Occur.MUST)
			.add(new TermInSetQuery(criteria.getWhere().name(), names.stream().map(BytesRef::new).toList()), Occur.FILTER)
			.add(new TermQuery(new Term("id", sourceId)), Occur.MUST_NOT);
		for (int i = 0; i < criteria.getBoostFields().size(); i++) {
			Query boost = new QueryBuilder(_analyzer).createBooleanQuery(criteria.getBoostFields().get(i),
				criteria.getAdditionalQueryStrings().get(i));
			if (boost != null) query.add(boost, Occur.SHOULD);
		}
		try (ByteBuffersDirectory directory = new ByteBuffersDirectory()) {
			try (IndexWriter writer = new IndexWriter(directory, new IndexWriterConfig(_analyzer))) {
				ObjectQuery<Supplier> suppliers = Supplier.select();
				suppliers.setRowLevelSecurity(false);
				for (Supplier supplier : suppliers.execute()) writer.addDocument(SupplierIndexBuilder.buildDocument(supplier));
			} catch (RMRuntimeException e) {
				throw new SolrServerException("Could not load the suppliers", e);
			}
			try (DirectoryReader reader = DirectoryReader.open(directory)) {
				IndexSearcher searcher = new IndexSearcher(reader);
				ScoreDoc[] hits = searcher.search(query.build(), criteria.getStartWith() + criteria.getNoOfResultsShow()).scoreDocs;
				List<String> ids = new ArrayList<String>();
				Map<String, Float> scores = new HashMap<String, Float>();
				for (int i = criteria.getStartWith(); i < hits.length; i++) {
					String id = searcher.storedFields().document(hits[i].doc).get("id");
					ids.add(id);
					scores.put(id, hits[i].score);
				}
				return new ClosestMatchSearchResult(ids, scores, hits.length == 0 ? 0f : hits[0].score);
			}
		} catch (IOException e) {
			throw new SearchException(e);
		}
	}
}
