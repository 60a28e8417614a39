/*
 * Command-line demonstration: loads a supplier by the numeric id in the first argument, runs
 * Jaro-Winkler matching with an optional boost attribute from the second, and prints each match
 * with its score value.
 */
package com.jalvolio.app.mdm.supplier;

import com.jalvolio.app.mdm.matching.MatchingCriteria;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.Persistent;

import java.util.Collections;

public class SupplierMatchingExample {
	public static void main(String[] args) {
		// With no arguments this throws ArrayIndexOutOfBoundsException, and a non-numeric id
		// throws NumberFormatException.
		Supplier supplier = Supplier.DEFINITION.findById(Long.valueOf(args[0]));
		if (supplier == null) {
			System.out.println("No supplier with id " + args[0]);
			return;
		}
		String boostAttribute = args.length > 1 ? args[1] : null;
		// Asks for at most 10 results, with no data sources and threshold 0.
		MatchingCriteria criteria = new MatchingCriteria(supplier, boostAttribute, 10, Collections.emptyList(), 0);
		for (Persistent match : new JaroWinklerSupplierMatchingAlgorithm().findMatches(criteria)) {
			Supplier found = (Supplier) match;
			System.out.println(found.getCompanyName() + " (id " + found.getId() + "): score " + found.getValue("score"));
		}
	}
}
