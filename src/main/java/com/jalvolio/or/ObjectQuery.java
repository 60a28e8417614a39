/*
 * Builds queries over one definition and runs them: execute reads every row of the table, builds
 * an object per row, keeps those passing the where expression and the row-level rule, sorts them
 * by the orderBy list and returns the objects or their count. setRowLevelSecurity is the one call
 * that changes a query in place.
 */
package com.jalvolio.or;

import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.JDBCUtil;

import java.util.ArrayList;
import java.util.List;

/** Rows are filtered and sorted in Java; where, and, orderBy and createCountQuery give new queries. */
public class ObjectQuery<T> {
	private final BusinessObjectDefinition<?> _definition;
	private Expression _where;
	private List<OrderBy> _orderBy = new ArrayList<OrderBy>();
	private boolean _rowLevelSecurity = true;
	private boolean _count;

	public ObjectQuery(BusinessObjectDefinition<?> definition) {
		_definition = definition;
	}

	private <R> ObjectQuery<R> copy() {
		ObjectQuery<R> query = new ObjectQuery<R>(_definition);
		query._where = _where;
		// The order list is copied so orderBy on the copy leaves this query's list alone; _count
		// is not carried, so createCountQuery().where(x) returns rows again.
		query._orderBy = new ArrayList<OrderBy>(_orderBy);
		query._rowLevelSecurity = _rowLevelSecurity;
		return query;
	}

	public ObjectQuery<T> where(Expression where) {
		ObjectQuery<T> query = copy();
		query._where = where;
		return query;
	}

	public ObjectQuery<T> and(Expression condition) {
		// Example: where(A).and(B) gives A.and(B); and on a query without a condition just sets
		// it.
		return where(_where == null ? condition : _where.and(condition));
	}

	public ObjectQuery<T> orderBy(Path path) {
		ObjectQuery<T> query = copy();
		query._orderBy.add(new OrderBy(path, SortDirection.ASCENDING));
		return query;
	}

	public void setRowLevelSecurity(boolean rowLevelSecurity) {
		_rowLevelSecurity = rowLevelSecurity;
	}

	/** A query whose result is the single Integer count of this query's rows. */
	public ObjectQuery<Integer> createCountQuery() {
		ObjectQuery<Integer> query = copy();
		query._count = true;
		return query;
	}

	@SuppressWarnings("unchecked")
	public ObjectList<T> execute() {
		ResultSet rs = JDBCUtil.executeQuery("SELECT * FROM " + _definition.getTable(), new Object[0]);
		// Read at each execute, so the rule follows the application active when the query runs.
		Expression rule = _rowLevelSecurity ? _definition.getRowLevelSecurityRule() : null;
		ObjectList<Persistent> found = new ObjectList<Persistent>();
		for (int i = 0; i < rs.getRowCount(); i++) {
			Persistent object = _definition.newInstance();
			object.load(rs, i);
			if ((_where == null || _where.matches(object)) && (rule == null || rule.matches(object))) {
				found.add(object);
			}
		}
		found.sort(new PersistentObjectComparator(_orderBy));
		ObjectList<Object> result = new ObjectList<Object>();
		// A count query returns a one-element list holding the Integer size.
		if (_count) result.add(found.size()); else result.addAll(found);
		return (ObjectList<T>) (ObjectList<?>) result;
	}
}
