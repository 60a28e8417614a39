/*
 * An option's stored code and its shown label; the select field displays the toString result.
 */
package com.jalvolio.ui.form.control;

public class SelectOption {
	private final Object _code;
	private final String _label;

	public SelectOption(Object code, String label) {
		_code = code;
		_label = label;
	}

	public Object getCode() { return _code; }

	@Override
	public String toString() { return _label; }
}
