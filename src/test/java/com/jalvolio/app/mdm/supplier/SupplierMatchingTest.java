/*
 * Checks the supplier matching algorithm on TestData rows. Each match builds criteria from a
 * source supplier, an optional boost attribute, the number 10, a single data source and a score
 * threshold, and it reads the integer "score" that the algorithm sets on each match it returns.
 * The tests cover ranking by name within one data source, dropping matches below the threshold,
 * the weight a legal address boost adds, and the index field name the algorithm picks for an
 * attribute.
 */
package com.jalvolio.app.mdm.supplier;

import static com.jalvolio.TestData.*;
import static org.junit.Assert.*;

import com.jalvolio.app.mdm.matching.MatchingCriteria;
import com.jalvolio.model.DataSource;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.Supplier;

import java.util.List;

import org.junit.Test;

public class SupplierMatchingTest {
	/**
	 * A null street gives a supplier with no legal address; otherwise an address row is built with
	 * that street and a fixed city.
	 */
	private static Supplier supplier(String name, DataSource dataSource, String street) throws Exception {
		return row(Supplier.DEFINITION, "companyName", name, "dataSource", dataSource, "legalAddress",
			street == null ? null : row(Address.DEFINITION, "street1", street, "city", "Springfield"));
	}

	@SuppressWarnings("unchecked")
	private static List<Supplier> match(Supplier source, String boost, DataSource dataSource, int threshold) {
		MatchingCriteria criteria = new MatchingCriteria(source, boost, 10, List.of(dataSource), threshold);
		return (List<Supplier>) new JaroWinklerSupplierMatchingAlgorithm().findMatches(criteria);
	}

	private static int score(Supplier supplier) {
		return (Integer) supplier.getValue("score");
	}

	@Test
	public void closestNameRanksFirstWithinTheDataSourcesAndThresholdDropsWeakMatches() throws Exception {
		// This class has no @Before, so each test that writes rows resets the store itself; the
		// field name test uses only unsaved instances.
		reset();
		DataSource ours = row(DataSource.DEFINITION, "name", "Ours");
		Supplier source = supplier("Acme Widgets", ours, null);
		Supplier closest = supplier("Acme Widgets Ltd", ours, null);
		Supplier farther = supplier("Acme Gadgets", ours, null);
		// Same name as the source, but in another data source; it must not appear, and neither may
		// the source itself.
		supplier("Acme Widgets", row(DataSource.DEFINITION, "name", "Other"), null);
		List<Supplier> all = match(source, null, ours, 0);
		assertEquals(List.of(closest, farther), all);
		// Passing the top score as threshold keeps that match and drops the lower one, so a score
		// equal to the threshold is kept.
		assertEquals(List.of(closest), match(source, null, ours, score(all.get(0))));
	}

	@Test
	public void legalAddressBoostAddsItsWeight() throws Exception {
		reset();
		DataSource ours = row(DataSource.DEFINITION, "name", "Ours");
		Supplier source = supplier("Borealis Trading", ours, "1 Main Street");
		Supplier near = supplier("Borealis Trading Co", ours, "1 Main Street");
		Supplier far = supplier("Borealis Trading Co", ours, "9 Elm Road");
		// The names are given in lower case, as the expected scores assume; the result is the
		// plain name similarity on the 0 to 100 scale used below.
		int name = new JaroWinklerSupplierMatchingAlgorithm().getScoringAlgorithm().score("borealis trading", "borealis trading co");
		// Both are top hits (search score 100): 0.2 search + 0.8 name, or with the 25 percent boost
		// 0.2 search + 0.6 name + 0.2 address.
		for (Supplier match : match(source, null, ours, 0)) assertEquals((int) (20 + 0.8 * name), score(match));
		List<Supplier> boosted = match(source, "legalAddress", ours, 0);
		assertEquals(List.of(near, far), boosted);
		// With name 90 the near match gives (int)(20 + 54 + 20) = 94, above the 92 it has without
		// the boost; the far match gets less address weight and so ranks second.
		assertEquals((int) (20 + 0.6 * name + 20), score(boosted.get(0)));
		assertTrue(score(boosted.get(1)) < score(boosted.get(0)));
		// A source without the boost value keeps the full name weight.
		source.setValue("legalAddress", null);
		for (Supplier match : match(source, "legalAddress", ours, 0)) assertEquals((int) (20 + 0.8 * name), score(match));
	}

	@Test
	public void fieldNameSuffixFollowsTheAttribute() {
		Supplier supplier = Supplier.DEFINITION.newInstance();
		supplier.setValue("companyName", "Acme");
		supplier.setValue("legalAddress", Address.DEFINITION.newInstance());
		JaroWinklerSupplierMatchingAlgorithm algorithm = new JaroWinklerSupplierMatchingAlgorithm();
		// companyName always maps to "companyName_t" and legalAddress keeps its own name, while
		// legalName gets its suffix only once the supplier has a value for it.
		assertEquals("companyName_t", algorithm.getFieldName(supplier, "companyName"));
		assertEquals("legalAddress", algorithm.getFieldName(supplier, "legalAddress"));
		assertEquals("legalName", algorithm.getFieldName(supplier, "legalName"));
		supplier.setValue("legalName", "Acme Ltd");
		assertEquals("legalName_commonName", algorithm.getFieldName(supplier, "legalName"));
	}
}
