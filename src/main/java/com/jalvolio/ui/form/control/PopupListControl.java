/*
 * A select listing the objects that the referenced type's row-level security query returns, after
 * a blank first option.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Path;
import com.jalvolio.or.Persistent;

public class PopupListControl extends SelectControl {
	private ObjectQuery<? extends Persistent> _rowLevelSecurity;

	public PopupListControl(Path path) {
		super(path);
		setRowLevelSecurity(BusinessObjectDefinition.of(path.getReferenceType()).getRowLevelSecurity());
	}

	public ObjectQuery<? extends Persistent> getRowLevelSecurity() {
		return _rowLevelSecurity;
	}

	public void setRowLevelSecurity(ObjectQuery<? extends Persistent> rowLevelSecurity) {
		_rowLevelSecurity = rowLevelSecurity;
		// The value is read before the options are rebuilt and selected again afterwards, so
		// replacing the query keeps the selection; a value no longer listed is added back as its
		// own option.
		Object value = getValue();
		removeAllOptions();
		addOption(new SelectOption(null, ""));
		for (Persistent object : rowLevelSecurity.execute()) addOption(new SelectOption(object, object.toString()));
		setValue(value);
	}
}
