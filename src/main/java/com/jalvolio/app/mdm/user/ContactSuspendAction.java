package com.jalvolio.app.mdm.user;

import com.jalvolio.exception.RMException;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;

public class ContactSuspendAction extends DataAction {
	public void doAction() throws RMException {
		((ApplicationUser) getForm().getObject()).setActive(false);
		getForm().save();
	}
}
