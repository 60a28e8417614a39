/*
 * An action bound to a form; setForm must run before doAction if the action uses getForm.
 */
package com.jalvolio.ui.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.ui.form.BaseForm;

public abstract class DataAction {
	private BaseForm _form;

	public void setForm(BaseForm form) {
		_form = form;
	}

	public BaseForm getForm() {
		return _form;
	}

	public abstract void doAction() throws RMException;
}
