/*
 * Shared Message constants for inactivity timeout texts; call args() for a copy with arguments.
 */
package com.jalvolio.i18n;

public interface MessageVSM {
	Message INACTIVITY_TIMEOUT_MESSAGE = new Message("INACTIVITY_TIMEOUT_MESSAGE");
	Message INACTIVITY_TIMEOUT_LINK = new Message("INACTIVITY_TIMEOUT_LINK");
	Message LOGIN_SCREEN_TIMEOUT = new Message("LOGIN_SCREEN_TIMEOUT");
}
