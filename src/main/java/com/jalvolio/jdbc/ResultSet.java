/*
 * Copies a whole JDBC result into memory at construction: lowercased column labels and one Row of
 * values per record, read later by zero-based index.
 */
package com.jalvolio.jdbc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ResultSet {
	private final List<String> _columns = new ArrayList<String>();
	private final List<Row> _rows = new ArrayList<Row>();

	public ResultSet(java.sql.ResultSet rs) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			_columns.add(meta.getColumnLabel(i).toLowerCase());
		}
		while (rs.next()) {
			Object[] values = new Object[_columns.size()];
			// JDBC columns count from 1, so array slot i holds column i + 1.
			for (int i = 0; i < values.length; i++) values[i] = rs.getObject(i + 1);
			_rows.add(new Row(values));
		}
	}

	/**
	 * Returns a copy; changing it leaves the stored columns unchanged.
	 */
	public List<String> getColumnNames() { return new ArrayList<String>(_columns); }

	public int getRowCount() { return _rows.size(); }

	public Row getRow(int index) { return _rows.get(index); }

	public static class Row {
		private final Object[] _values;

		Row(Object[] values) { _values = values; }

		public Object getValue(int index) { return _values[index]; }

		public String getString(int index) {
			// Null stays null; other values give their toString.
			return _values[index] == null ? null : _values[index].toString();
		}
	}
}
