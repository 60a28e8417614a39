package com.jalvolio.app.user;

import com.jalvolio.exception.RMException;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;

import java.util.UUID;

/** Stores a new one-time reset token on the user; the e-mail that carries it is sent elsewhere. */
public class ResetPasswordAction extends DataAction {
	private static final Logger s_log = Logger.getLogger(ResetPasswordAction.class.getName());

	public void doAction() throws RMException {
		ApplicationUser user = (ApplicationUser) getForm().getObject();
		user.setValue("passwordResetToken", UUID.randomUUID().toString());
		getForm().save();
		s_log.info("Password reset started for user " + user.getValue("username"));
	}
}
