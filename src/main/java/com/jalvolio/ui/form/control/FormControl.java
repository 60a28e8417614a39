/*
 * Base for one labelled form input bound to an optional Path and wrapping an Echo2 component;
 * subclasses convert between the component's state and a value.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.or.Path;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionListener;

public abstract class FormControl {
	private final Path _path;
	private final String _label;
	private final Component _component;
	private boolean _editable;

	protected FormControl(Path path, String label, Component component) {
		_path = path;
		_label = label;
		_component = component;
		// Pathless controls start editable; a read-only path makes the control non-editable from
		// the start.
		_editable = path == null || !path.isReadOnly();
	}

	public Path getPath() { return _path; }

	public String getLabel() { return _label; }

	public Component getComponent() { return _component; }

	public boolean isEditable() { return _editable; }

	public void setEditable(boolean editable) {
		_editable = editable;
		// Turning editability back on does not re-enable the component; BaseForm.setEditing does
		// that on its next call.
		if (!editable) _component.setEnabled(false);
	}

	public abstract Object getValue();

	public abstract void setValue(Object value);

	public abstract void addActionListener(ActionListener listener);
}
