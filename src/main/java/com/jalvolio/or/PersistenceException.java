/*
 * The checked error that Persistent.commit raises, carrying its cause as a Message.
 */
package com.jalvolio.or;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

public class PersistenceException extends RMException {
	public PersistenceException(Message message) {
		super(message);
	}
}
