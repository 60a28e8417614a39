/*
 * Base for forms with a workflow Submit button: the constructor adds the button, then the type
 * control, and wires the button to submit. submit copies values and validates before the
 * subclass's doSubmit, and setObject shows the button only while isIncomplete holds for the new
 * object.
 */
package com.jalvolio.app.pm;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Path;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;

import nextapp.echo2.app.Button;

/** A form whose object goes through a workflow: its type leads the form, and Submit shows while it is incomplete. */
public abstract class WorkflowEnabledForm extends BaseForm {
	/**
	 * Field initializers run after the BaseForm constructor returns, so this button is added
	 * before the type control.
	 */
	private final Button _submit = addButton("Submit");

	protected WorkflowEnabledForm(BusinessObjectDefinition<?> definition, Message title, Path type) {
		super(definition, title);
		addControl(type);
		_submit.addActionListener(e -> submit());
	}

	protected abstract boolean isIncomplete(Persistent object);

	protected abstract void doSubmit();

	public void submit() {
		try {
			copyValues();
			validateObject();
			doSubmit();
		} catch (ValidationException e) {
			// A ValidationException from copyValues or validateObject lands here, so doSubmit is
			// skipped.
			new ErrorDialog(e).setVisible(true);
		}
	}

	@Override
	public void setObject(Persistent object) {
		super.setObject(object);
		// Runs after super.setObject so the visibility follows each newly set object.
		_submit.setVisible(isIncomplete(object));
	}
}
