/*
 * Marks the form's user active by setting status "Active", then saves the form.
 */
package com.jalvolio.app.user;

import com.jalvolio.exception.RMException;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;

public class ActivateUserAction extends DataAction {
	public void doAction() throws RMException {
		((ApplicationUser) getForm().getObject()).setActive(true);
		getForm().save();
	}
}
