/*
 * Describes one business-object attribute, or a dot-separated chain of them, and evaluates it on
 * Persistent objects. The required and readOnly methods set flags in place and return the same
 * instance, so they chain after construction. The Expression factories return lambdas that call
 * getValue only when they are matched against an object.
 */
package com.jalvolio.or;

import com.jalvolio.or.expression.Expression;

import java.util.Collection;
import java.util.Objects;

/** An attribute of a business object, or a chain of them through references ("createdBy.contact.phone"). */
public class Path {
	private final String _name;
	private final Class<? extends Persistent> _referenceType;
	private final String[] _options;
	private boolean _required;
	private boolean _readOnly;

	public Path(String name) {
		this(name, null);
	}

	public Path(String name, Class<? extends Persistent> referenceType, String... options) {
		_name = name;
		_referenceType = referenceType;
		_options = options;
	}

	public Path required() {
		_required = true;
		return this;
	}

	public Path readOnly() {
		_readOnly = true;
		return this;
	}

	public String getName() { return _name; }

	public Class<? extends Persistent> getReferenceType() { return _referenceType; }

	public String[] getOptions() { return _options; }

	public boolean isRequired() { return _required; }

	public boolean isReadOnly() { return _readOnly; }

	/** "requestedDueDate" gives "Requested Due Date". */
	public String getFormLabel() {
		// Only the last segment is used, so "createdBy.contact.phone" is labelled "Phone"; the
		// name must not be empty or end in a dot, or charAt(0) fails.
		String last = _name.substring(_name.lastIndexOf('.') + 1);
		return Character.toUpperCase(last.charAt(0)) + last.substring(1).replaceAll("([A-Z])", " $1");
	}

	public Object getValue(Persistent object) {
		Object value = object;
		// Each segment is read from the previous result, so a null reference partway returns null
		// instead of failing.
		for (String attribute : _name.split("\\.")) {
			if (value == null) return null;
			value = ((Persistent) value).getValue(attribute);
		}
		return value;
	}

	/** References compare by their id. */
	private Object getComparable(Persistent object) {
		Object value = getValue(object);
		return value instanceof Persistent ? ((Persistent) value).getId() : value;
	}

	public Expression isEqualTo(Object value) {
		// References compare by id, so value must be the referenced id, not the object.
		return object -> Objects.equals(getComparable(object), value);
	}

	public Expression isEqualToIgnoreCase(String value) {
		return object -> {
			Object v = getValue(object);
			return v != null && v.toString().equalsIgnoreCase(value);
		};
	}

	public Expression isContainedIn(Collection<?> values) {
		return object -> values.contains(getComparable(object));
	}
}
