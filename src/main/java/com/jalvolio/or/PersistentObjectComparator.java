/*
 * Orders objects by a list of OrderBy keys and consults each later key only when the earlier ones
 * tie.
 */
package com.jalvolio.or;

import java.util.Comparator;
import java.util.List;

public class PersistentObjectComparator implements Comparator<Persistent> {
	private final List<OrderBy> _orderBy;

	public PersistentObjectComparator(List<OrderBy> orderBy) {
		_orderBy = orderBy;
	}

	@SuppressWarnings("unchecked")
	public int compare(Persistent a, Persistent b) {
		for (OrderBy order : _orderBy) {
			Object x = order.getPath().getValue(a), y = order.getPath().getValue(b);
			// A null sorts first: x null and y set gives 0 - 1 = -1, and two nulls tie; descending
			// flips this. Non-null values must be mutually Comparable.
			int c = x == null || y == null ? (x == null ? 0 : 1) - (y == null ? 0 : 1)
				: ((Comparable<Object>) x).compareTo(y);
			if (c != 0) return order.getDirection() == SortDirection.DESCENDING ? -c : c;
		}
		return 0;
	}
}
