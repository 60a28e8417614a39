/*
 * Unchecked exception carrying a plain, untranslated message string.
 */
package com.jalvolio.exception;

public class RMRuntimeException extends RuntimeException {
	public RMRuntimeException(String message) {
		super(message);
	}
}
