/*
 * Marks the form's user suspended by setting status "Suspended", then saves the form.
 */
package com.jalvolio.app.user;

import com.jalvolio.exception.RMException;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;

public class SuspendUserAction extends DataAction {
	public void doAction() throws RMException {
		((ApplicationUser) getForm().getObject()).setActive(false);
		getForm().save();
	}
}
