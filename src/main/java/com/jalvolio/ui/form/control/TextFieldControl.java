/*
 * A single-line or multi-line text input; controls built from a path are single-line and take
 * their label from the path.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.or.Path;
import com.jalvolio.util.DateUtil;

import java.util.Date;

import nextapp.echo2.app.TextArea;
import nextapp.echo2.app.TextField;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.text.TextComponent;

public class TextFieldControl extends FormControl {
	public TextFieldControl(Path path) {
		super(path, path.getFormLabel(), new TextField());
	}

	public TextFieldControl(String label, boolean multiLine) {
		super(null, label, multiLine ? new TextArea() : new TextField());
	}

	private TextComponent getText() {
		return (TextComponent) getComponent();
	}

	public Object getValue() {
		String text = getText().getText();
		// Empty text reads as null, so required checks treat a cleared field as missing; any other
		// value comes back as a String, whatever type was set.
		return text == null || text.isEmpty() ? null : text;
	}

	public void setValue(Object value) {
		// Dates show only the date part, in yyyy-MM-dd form.
		getText().setText(value == null ? "" : value instanceof Date
			? DateUtil.formatDate((Date) value, false, false, false) : value.toString());
	}

	public void addActionListener(ActionListener listener) {
		getText().addActionListener(listener);
	}
}
