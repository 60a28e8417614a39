/*
 * A drop-down whose options pair a code with a label: getValue and setValue work in codes, while
 * the field shows labels. The initial options come from the path's option list, and the first one
 * is selected.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.or.Path;

import java.util.Objects;

import nextapp.echo2.app.SelectField;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.list.DefaultListModel;

public class SelectControl extends FormControl {
	private final DefaultListModel _options = new DefaultListModel();

	public SelectControl(Path path) {
		super(path, path.getFormLabel(), new SelectField());
		getField().setModel(_options);
		for (String option : path.getOptions()) addOption(new SelectOption(option, option));
		getField().setSelectedIndex(0);
	}

	private SelectField getField() {
		return (SelectField) getComponent();
	}

	public int getOptionCount() { return _options.size(); }

	public Object getOption(int index) { return _options.get(index); }

	public void addOption(SelectOption option) { _options.add(option); }

	public void removeOption(int index) { _options.remove(index); }

	protected void removeAllOptions() { _options.removeAll(); }

	public Object getValue() {
		int index = getField().getSelectedIndex();
		// Negative or out-of-range indexes, as with no selection, read as null.
		return index < 0 || index >= _options.size() ? null : ((SelectOption) _options.get(index)).getCode();
	}

	/** Selects the option of the value, adding one for a value not listed; null keeps the selection. */
	public void setValue(Object value) {
		for (int i = 0; i < _options.size(); i++) {
			// Codes compare with Objects.equals, so null keeps the selection only when no option
			// has a null code; PopupListControl's blank option has one, and null selects it.
			if (Objects.equals(((SelectOption) _options.get(i)).getCode(), value)) {
				getField().setSelectedIndex(i);
				return;
			}
		}
		if (value != null) {
			// An unlisted value gets an option labelled with its toString, and that option stays
			// in the list afterwards.
			addOption(new SelectOption(value, value.toString()));
			getField().setSelectedIndex(_options.size() - 1);
		}
	}

	public void addActionListener(ActionListener listener) {
		getField().addActionListener(listener);
	}
}
