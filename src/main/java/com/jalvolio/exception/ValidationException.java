/*
 * Checked RMException subtype, so catching RMException also catches it.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

public class ValidationException extends RMException {
	public ValidationException(Message message) {
		super(message);
	}
}
