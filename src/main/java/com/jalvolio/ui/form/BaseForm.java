/*
 * Lays out a business object's attributes as label-control pairs in four-column grids and moves
 * values between the controls and the object. addGroup starts a new grid under a heading, and
 * later controls go into it. setObject copies path values into the controls and turns on edit mode
 * for unsaved objects. Save copies editable values back, checks required paths, commits, and
 * reloads the controls; errors open an ErrorDialog.
 */
package com.jalvolio.ui.form;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.Path;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.WindowPane;

/** Groups of labelled controls, related tabs, and Edit / Save / Close; a new object starts in edit mode. */
public class BaseForm extends WindowPane {
	public enum PostInsertAction { DO_NOTHING }

	public enum PostUpdateAction { DO_NOTHING }

	/**
	 * Each control takes two cells, a label and its component, so a row holds two controls.
	 */
	private static final int COLUMNS = 4;
	private final List<FormControl> _controls = new ArrayList<FormControl>();
	private final Column _groups = new Column();
	private final Column _tabs = new Column();
	private final Row _buttons = new Row();
	/**
	 * Field initializers run before the constructor body, so Edit and Save join the button row
	 * ahead of Close.
	 */
	private final Button _edit = addButton("Edit");
	private final Button _save = addButton("Save");
	private Grid _grid;
	private Persistent _object;
	private boolean _skipRequiredFieldsValidation;
	private boolean _prefersMaximized;
	private DoNothingFormCloseHandler _closeHandler;
	private PostInsertAction _postInsertAction;
	private PostUpdateAction _postUpdateAction;

	public BaseForm(BusinessObjectDefinition<?> definition, Message title) {
		super(title.toString(), new Extent(800), new Extent(600));
		Column content = new Column();
		content.add(_groups);
		content.add(_tabs);
		content.add(_buttons);
		add(content);
		_grid = new Grid(COLUMNS);
		_groups.add(_grid);
		_edit.addActionListener(e -> setEditing(true));
		_save.addActionListener(e -> {
			try {
				save();
				// Reloading from the object leaves edit mode once commit has given it an id.
				setObject(_object);
			} catch (RMException x) {
				new ErrorDialog(x).setVisible(true);
			}
		});
		addButton("Close").addActionListener(e -> close());
	}

	protected Button addButton(String text) {
		Button button = new Button(text);
		_buttons.add(button);
		return button;
	}

	public FormControl addControl(FormControl control) {
		_controls.add(control);
		_grid.add(new Label(control.getLabel()));
		_grid.add(control.getComponent());
		return control;
	}

	public FormControl addControl(Path path) {
		return addControl(path, null);
	}

	public FormControl addControl(Path path, ControlType type) {
		// Reference paths always get a popup list, whatever type is passed; other paths get a
		// select when they have options and a text field otherwise.
		if (type == ControlType.POPUP_LIST || path.getReferenceType() != null) {
			return addControl(new PopupListControl(path));
		}
		return addControl(path.getOptions().length > 0 ? new SelectControl(path) : new TextFieldControl(path));
	}

	public void addGroup(Message title) {
		_groups.add(new Label(title.toString()));
		_grid = new Grid(COLUMNS);
		_groups.add(_grid);
	}

	/** The next control starts a row; with blankRow an empty row is left before it. */
	public void startNewRow(boolean blankRow) {
		// Without blankRow, blank labels pad the grid to a multiple of COLUMNS: a grid with 6
		// cells gets 2 more, and one with 8 gets none.
		int cells = blankRow ? COLUMNS : 0;
		while ((_grid.getComponentCount() % COLUMNS) != 0 || cells-- > 0) _grid.add(new Label());
	}

	public void addRelatedTab(Component tab) {
		_tabs.add(tab);
	}

	public FormControl getControl(Path path) {
		for (FormControl control : _controls) {
			// Controls match by path name, so a different Path instance for the same attribute
			// still finds its control; pathless controls are skipped and the first match wins.
			if (control.getPath() != null && control.getPath().getName().equals(path.getName())) return control;
		}
		return null;
	}

	public List<FormControl> getControls() {
		return _controls;
	}

	public Button getEditAction() {
		return _edit;
	}

	public Persistent getObject() {
		return _object;
	}

	public void setObject(Persistent object) {
		_object = object;
		for (FormControl control : _controls) {
			if (control.getPath() != null) control.setValue(control.getPath().getValue(object));
		}
		// An unsaved object opens for editing; object must not be null.
		setEditing(!object.isSaved());
	}

	protected void setEditing(boolean editing) {
		// A non-editable control stays disabled even in edit mode; only one of Edit and Save is
		// shown at a time.
		for (FormControl control : _controls) control.getComponent().setEnabled(editing && control.isEditable());
		_edit.setVisible(!editing);
		_save.setVisible(editing);
	}

	protected void copyValues() {
		for (FormControl control : _controls) {
			// Read-only and pathless controls are skipped, so the object keeps its own values for
			// them.
			if (control.getPath() != null && control.isEditable()) {
				_object.setValue(control.getPath().getName(), control.getValue());
			}
		}
	}

	public void save() throws RMException {
		// Values are copied before validation so the required checks see the edits; nothing
		// commits if validation throws.
		copyValues();
		validateObject();
		_object.commit();
	}

	protected void validateObject() throws ValidationException {
		if (_skipRequiredFieldsValidation) return;
		for (FormControl control : _controls) {
			Path path = control.getPath();
			// The first missing required value stops validation, naming its label, e.g. "Requested
			// Due Date is required".
			if (path != null && path.isRequired() && path.getValue(_object) == null) {
				throw new ValidationException(new Message(control.getLabel() + " is required"));
			}
		}
	}

	public void close() {
		// Does nothing if the form was never added or has already been removed.
		if (getParent() != null) getParent().remove(this);
	}

	public void setSkipRequiredFieldsValidation(boolean skip) { _skipRequiredFieldsValidation = skip; }

	public void setPrefersMaximized(boolean prefersMaximized) { _prefersMaximized = prefersMaximized; }

	public void setCloseHandler(DoNothingFormCloseHandler closeHandler) { _closeHandler = closeHandler; }

	public void setPostInsertAction(PostInsertAction action) { _postInsertAction = action; }

	public void setPostUpdateAction(PostUpdateAction action) { _postUpdateAction = action; }
}
