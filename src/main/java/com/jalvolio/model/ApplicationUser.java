/*
 * User business object whose definition builds mdm.ApplicationUser instances, so every loaded user
 * is that subclass. Status is held as the strings Active and Suspended, and type as a string
 * tested by prefix; static helpers build queries and dotted contact paths.
 */
package com.jalvolio.model;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Path;
import com.jalvolio.or.Persistent;

import java.util.Locale;

public class ApplicationUser extends Persistent {
	public enum UserType { Internal_User, External_User, Internal_Contact, External_Contact }

	public static final BusinessObjectDefinition<ApplicationUser> DEFINITION =
		new BusinessObjectDefinition<ApplicationUser>("application_user", com.jalvolio.model.mdm.ApplicationUser.class);
	public static final Path TYPE = new Path("type");

	static {
		// Registers on the shared definition; the mdm subclass adds supplier and organization to
		// the same one.
		DEFINITION.reference("applicationAccount", ApplicationAccount.class);
		DEFINITION.reference("contact", Contact.class);
	}

	public static class UserPath extends Path {
		public UserPath(String name) { super(name); }

		/**
		 * Example: new UserPath("createdBy").contact().email() gives path
		 * "createdBy.contact.email".
		 */
		public Contact.ContactPath contact() { return new Contact.ContactPath(getName() + ".contact"); }
	}

	public static ObjectQuery<ApplicationUser> select() {
		return DEFINITION.select();
	}

	public static Contact.ContactPath contact() {
		return new Contact.ContactPath("contact");
	}

	public static ApplicationUser findByUsername(String username) throws RMException {
		ObjectList<ApplicationUser> users = select().where(new Path("username").isEqualTo(username)).execute();
		// Not a known key, so the message text is this literal string; with several matches the
		// first is returned.
		if (users.isEmpty()) throw new RMException(new Message("User not found: " + username));
		return users.get(0);
	}

	@Override
	public Long getId() { return (Long) super.getId(); }

	public ApplicationAccount getApplicationAccount() { return (ApplicationAccount) getValue("applicationAccount"); }

	public String getDisplayName() { return (String) getValue("name"); }

	public Locale getLocale() {
		String language = (String) getValue("language");
		// No language gives Locale.ROOT, so only the base messages bundle is searched.
		return language == null ? Locale.ROOT : Language.getLocaleFromString(language);
	}

	public boolean isActive() { return "Active".equals(getValue("status")); }

	public boolean isSuspended() { return "Suspended".equals(getValue("status")); }

	/**
	 * False writes Suspended, so setActive(false) makes isSuspended true.
	 */
	public void setActive(boolean active) { setValue("status", active ? "Active" : "Suspended"); }

	public boolean isAdminUser() { return Boolean.TRUE.equals(getValue("adminUser")); }

	/**
	 * A null type reads as "null", so such a user is neither internal nor external;
	 * Internal_Contact counts as internal.
	 */
	public boolean isInternal() { return String.valueOf(getValue("type")).startsWith("Internal"); }

	public boolean isExternal() { return String.valueOf(getValue("type")).startsWith("External"); }

	/**
	 * Same test as isExternal, so External_Contact users also qualify.
	 */
	public boolean isExternalUser() { return isExternal(); }
}
