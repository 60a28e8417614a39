/*
 * Contact business object with a path helper: new ContactPath("contact").email() gives
 * "contact.email", and phone() likewise gives "contact.phone".
 */
package com.jalvolio.model;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Path;
import com.jalvolio.or.Persistent;

public class Contact extends Persistent {
	public static final BusinessObjectDefinition<Contact> DEFINITION =
		new BusinessObjectDefinition<Contact>("contact", Contact.class);

	public static class ContactPath extends Path {
		public ContactPath(String name) { super(name); }

		public Path email() { return new Path(getName() + ".email"); }

		public Path phone() { return new Path(getName() + ".phone"); }
	}
}
