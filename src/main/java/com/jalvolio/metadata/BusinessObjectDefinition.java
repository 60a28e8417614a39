/*
 * Describes one persistent type: its table, id column and Java class, plus reference attributes
 * registered through reference. It turns lowercase column names into attribute names, creates
 * empty instances reflectively and starts ObjectQuery objects, whose execute asks
 * getRowLevelSecurityRule for an extra filter; findById switches that filter off.
 */
package com.jalvolio.metadata;

import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Path;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/** A table of business objects: column "x_y" is attribute "xY", column "x_id" holds reference "x". */
public class BusinessObjectDefinition<T extends Persistent> {
	private static final Pattern UNDERSCORE = Pattern.compile("_(.)");
	private final String _table;
	private final String _idColumn;
	private final Class<? extends T> _class;
	/**
	 * Filled by reference calls from model classes' static fields and blocks; a repeated name
	 * replaces the earlier type.
	 */
	private final Map<String, Class<? extends Persistent>> _references = new HashMap<String, Class<? extends Persistent>>();

	public BusinessObjectDefinition(String table, Class<? extends T> objectClass) {
		this(table, "id", objectClass);
	}

	public BusinessObjectDefinition(String table, String idColumn, Class<? extends T> objectClass) {
		_table = table;
		_idColumn = idColumn;
		_class = objectClass;
	}

	public static BusinessObjectDefinition<?> of(Class<?> objectClass) {
		try {
			// Reads the class's public static DEFINITION field; a missing field becomes
			// IllegalStateException.
			return (BusinessObjectDefinition<?>) objectClass.getField("DEFINITION").get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getName() { return _class.getSimpleName(); }

	public String getTable() { return _table; }

	public String getIdColumn() { return _idColumn; }

	public Path reference(String name, Class<? extends Persistent> type) {
		_references.put(name, type);
		return new Path(name, type);
	}

	public Class<? extends Persistent> getReferenceType(String attribute) {
		return _references.get(attribute);
	}

	public String getAttributeName(String column) {
		// Checked first, so id column "aa_id" maps to "id" rather than "aa".
		if (column.equals(_idColumn)) return "id";
		String name = column.endsWith("_id") ? column.substring(0, column.length() - 3) : column;
		// Example: "legal_address_id" loses "_id" and becomes "legalAddress"; "street_1" becomes
		// "street1".
		return UNDERSCORE.matcher(name).replaceAll(m -> m.group(1).toUpperCase());
	}

	public T newInstance() {
		try {
			return _class.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public ObjectQuery<T> select() {
		return new ObjectQuery<T>(this);
	}

	public ObjectQuery<T> getRowLevelSecurity() {
		return select();
	}

	public Expression getRowLevelSecurityRule() {
		// Null means no row filter; Supplier's definition overrides this.
		return null;
	}

	public T findById(Object id) {
		ObjectQuery<T> query = select().where(new Path("id").isEqualTo(id));
		// Switched off so an object outside the current user's rule is still found; returns the
		// first match or null.
		query.setRowLevelSecurity(false);
		ObjectList<T> found = query.execute();
		return found.isEmpty() ? null : found.get(0);
	}
}
