/*
 * Base for business objects that keep their attribute values in a map keyed by name and read and
 * write themselves through JDBCUtil. load fills the map from one result-set row. getValue turns a
 * stored reference id into the object on first read and caches it. commit writes every table
 * column back, choosing INSERT or UPDATE by whether an id is present. Equality and hashing use the
 * id alone.
 */
package com.jalvolio.or;

import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.util.JDBCUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class Persistent {
	private final Map<String, Object> _values = new HashMap<String, Object>();

	public BusinessObjectDefinition<?> getDefinition() {
		return BusinessObjectDefinition.of(getClass());
	}

	/** A reference attribute holds its id until it is first read. */
	public Object getValue(String name) {
		Object value = _values.get(name);
		Class<? extends Persistent> type = getDefinition().getReferenceType(name);
		// Anything not already Persistent is taken as an id, and the lookup result replaces it in
		// the map, so the query runs once per attribute.
		if (type != null && value != null && !(value instanceof Persistent)) {
			value = BusinessObjectDefinition.of(type).findById(value);
			_values.put(name, value);
		}
		return value;
	}

	public void setValue(String name, Object value) {
		_values.put(name, value);
	}

	public Object getId() {
		return _values.get("id");
	}

	public boolean isSaved() {
		return getId() != null;
	}

	void load(ResultSet rs, int row) {
		// Clearing first drops attributes of columns absent from this result, so a reload keeps no
		// stale values.
		_values.clear();
		BusinessObjectDefinition<?> def = getDefinition();
		List<String> columns = rs.getColumnNames();
		for (int i = 0; i < columns.size(); i++) {
			_values.put(def.getAttributeName(columns.get(i)), rs.getRow(row).getValue(i));
		}
	}

	public void commit() throws PersistenceException {
		BusinessObjectDefinition<?> def = getDefinition();
		String table = def.getTable(), idColumn = def.getIdColumn();
		// A query that matches no row still yields the table's column names; the id column is
		// removed so it can be bound last.
		List<String> columns = JDBCUtil.executeQuery("SELECT * FROM " + table + " WHERE 1 = 0", new Object[0]).getColumnNames();
		columns.remove(idColumn);
		boolean insert = !isSaved();
		if (insert) {
			// New objects take their id from the sequence before writing, so the id is the last
			// parameter in both statements.
			setValue("id", JDBCUtil.executeQuery("SELECT NEXT VALUE FOR id_seq", new Object[0]).getRow(0).getValue(0));
		}
		Object[] params = new Object[columns.size() + 1];
		for (int i = 0; i < columns.size(); i++) {
			Object value = _values.get(def.getAttributeName(columns.get(i)));
			params[i] = value instanceof Persistent ? ((Persistent) value).getId() : value;
		}
		params[columns.size()] = getId();
		// For columns a and b this builds "INSERT INTO t (a, b, id) VALUES (?, ?, ?)" or "UPDATE t
		// SET a = ?, b = ? WHERE id = ?", so both use the same parameter order.
		String sql = insert
			? "INSERT INTO " + table + " (" + String.join(", ", columns) + ", " + idColumn + ") VALUES ("
				+ "?, ".repeat(columns.size()) + "?)"
			: "UPDATE " + table + " SET " + String.join(" = ?, ", columns) + " = ? WHERE " + idColumn + " = ?";
		try {
			JDBCUtil.executeUpdate(sql, params);
		} catch (SQLException e) {
			// A failed insert clears the id again, so the object still counts as unsaved and a
			// retry inserts.
			if (insert) setValue("id", null);
			throw new PersistenceException(new Message(e.getMessage()));
		}
	}

	@Override
	public boolean equals(Object other) {
		// Unsaved objects equal nothing, not even themselves.
		return other != null && other.getClass() == getClass() && getId() != null
			&& getId().equals(((Persistent) other).getId());
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(getId());
	}

	@Override
	public String toString() {
		// Shows the name whenever the map has that key, even if the value is null; otherwise it
		// shows the id.
		return String.valueOf(_values.getOrDefault("name", getId()));
	}
}
