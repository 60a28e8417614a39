/*
 * A modal dialog titled Error that shows an exception's message with one OK button.
 */
package com.jalvolio.ui.dialog;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;

public class ErrorDialog extends MessageDialog {
	public ErrorDialog(Exception e) {
		super(new Message("Error"), new Message(e.getMessage()), Buttons.OK);
	}
}
