// Replaces the index server: how a supplier is written to the in-memory index.
package com.ibm.emptoris.ssm.indexserver.mdm;

import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.search.SearchField;

import java.util.*;
import java.util.stream.*;

import org.apache.lucene.document.*;

public class SupplierIndexBuilder {
	/** Boost attributes and their index fields; a HashMap, as matching asks about null, which Map.of rejects. */
	public static final Map<String, String> SUPPLIER_BOOST_ATTRIBUTES = new HashMap<String, String>(Map.of(
		"companyName", "companyName_t", "legalName", "legalName_commonName", "legalAddress", "legalAddress"));

	static Document buildDocument(Supplier supplier) {
		Document doc = new Document();
		doc.add(new StringField("id", supplier.getId().toString(), Field.Store.YES));
		if (supplier.getCompanyName() != null) {
			doc.add(new TextField(SearchField.TITLE.name(), supplier.getCompanyName(), Field.Store.NO));
		}
		DataSource dataSource = (DataSource) supplier.getValue("dataSource");
		if (dataSource != null) {
			doc.add(new StringField(SearchField.DATA_SOURCE.name(), dataSource.getName(), Field.Store.NO));
		}
		for (Map.Entry<String, String> boost : SUPPLIER_BOOST_ATTRIBUTES.entrySet()) {
			Object value = supplier.getValue(boost.getKey());
			if (value instanceof Address) value = addressText((Address) value);
			if (value != null) doc.add(new TextField(boost.getValue(), (String) value, Field.Store.NO));
		}
		return doc;
	}

	private static String addressText(Address a) {
		return Stream.of(a.getStreet1(), a.getStreet2(), a.getCity(), a.getState() == null ? null : a.getState().getShortName(),
				a.getCountry() == null ? null : a.getCountry().getName(),
				a.getCountry() == null ? null : a.getCountry().getCountryCode(), a.getPostalCode())
			.filter(Objects::nonNull).collect(Collectors.joining(" "));
	}
}
