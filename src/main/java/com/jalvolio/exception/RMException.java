/*
 * Checked exception whose text is the Message translated when constructed.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

public class RMException extends Exception {
	public RMException(Message message) {
		super(message.toString());
	}
}
