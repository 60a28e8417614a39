/*
 * Checks the user administration REST resources and DoAction.canActorAdministerUser. setUp resets
 * the store and adds an internal user with the adminUser flag, named "admin", who makes most
 * calls. Each resource answers with a plain entity, "OK" or a refusal text, which the tests
 * compare directly; changes are read back from the store. The last test walks through who may
 * administer whom: the admin flag, organization trees, suppliers (own or reached through a suite
 * application row), internal and external users, and application accounts.
 */
package com.jalvolio.rest;

import static com.jalvolio.TestData.*;
import static com.jalvolio.rest.DoAction.canActorAdministerUser;
import static org.junit.Assert.*;

import com.jalvolio.model.Contact;
import com.jalvolio.model.mdm.*;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.suiteapplication.SuiteApplication;

import javax.ws.rs.core.Response;

import org.junit.*;

public class UserServicesTest {
	@Before
	public void setUp() throws Exception {
		reset();
		user("admin", "Internal_User", "adminUser", true);
	}

	/**
	 * The entity is the message the resource answers with, whether it succeeds or refuses.
	 */
	private static Object text(Response response) {
		return response.getEntity();
	}

	@Test
	public void servicesChangeTheUser() throws Exception {
		ApplicationUser sam = user("sam", "Internal_User");
		// The contact's email is stored in mixed case, while the service below is called with it
		// in lower case, so the lookup ignores case.
		ApplicationUser ines = user("ines", "Internal_Contact", "contact", row(Contact.DEFINITION, "email", "Ines@Example.com"));
		assertEquals("OK", text(signedIn(new SuspendUser(), "admin").suspendUser("sam")));
		// reload reads the stored state, as the resource changes the stored user and not this
		// in-memory object.
		assertTrue(reload(sam).isSuspended());
		assertEquals("OK", text(signedIn(new ActivateUser(), "admin").activateUser("sam")));
		assertTrue(reload(sam).isActive());
		assertEquals("OK", text(signedIn(new SuspendContact(), "admin").suspendContact("ines@example.com")));
		assertTrue(reload(ines).isSuspended());
		assertEquals("OK", text(signedIn(new ResetPassword(), "admin").resetPassword("sam")));
		// A password reset shows up as a stored "passwordResetToken" value.
		assertNotNull(reload(sam).getValue("passwordResetToken"));
	}

	@Test
	public void servicesAnswerRefusals() throws Exception {
		ApplicationUser clerk = user("clerk", "Internal_User");
		// A resource that is not signed in refuses before it looks up the user.
		assertEquals("Missing User Principal!", text(new ActivateUser().activateUser("clerk")));
		assertEquals("User not found: nobody", text(signedIn(new SuspendUser(), "admin").suspendUser("nobody")));
		// An internal user without admin rights is refused, and both user names appear in the
		// message.
		assertEquals("User: clerk is not authorized to administer: admin",
			text(signedIn(new SuspendUser(), "clerk").suspendUser("admin")));
		assertEquals("Contact not found with email address: x@y", text(signedIn(new SuspendContact(), "admin").suspendContact("x@y")));
		assertEquals("User: clerk is not authorized to administer: admin",
			text(signedIn(new ResetPassword(), "clerk").resetPassword("admin")));
		// Once the clerk has an enabled ESP application row, the same password reset that was
		// refused before succeeds, while suspending the admin is still refused as shown above.
		row(SuiteApplication.DEFINITION, "user", clerk.getId(), "name", "ESP", "enabled", true);
		assertEquals("OK", text(signedIn(new ResetPassword(), "clerk").resetPassword("admin")));
	}

	@Test
	public void whoMayAdministerWhom() throws Exception {
		// The department's parent is the head organization; the third organization is unrelated.
		Organization head = row(Organization.DEFINITION, "name", "Head");
		Organization department = row(Organization.DEFINITION, "name", "Department", "parent", head);
		Organization other = row(Organization.DEFINITION, "name", "Other");
		Supplier own = row(Supplier.DEFINITION, "companyName", "Own");
		Supplier viaApp = row(Supplier.DEFINITION, "companyName", "Via App");
		ApplicationUser manager = user("manager", "Internal_User", "organization", head, "canAdministerUsers", true);
		ApplicationUser vendorAdmin = user("vendorAdmin", "External_User", "supplier", own, "canAdministerUsers", true);
		// This row links the vendor admin to a second supplier through an ECM application; the
		// enabled flag is not set.
		row(SuiteApplication.DEFINITION, "user", vendorAdmin.getId(), "name", "ECM", "supplier", viaApp);
		// The adminUser flag allows administration even for an external actor.
		assertTrue(canActorAdministerUser(user("admin2", "External_User", "adminUser", true), manager));
		// Nobody may administer themselves, even with canAdministerUsers set.
		assertFalse(canActorAdministerUser(manager, manager));
		// A manager of the head organization reaches users of its child department, but not users
		// of an unrelated organization or external users.
		assertTrue(canActorAdministerUser(manager, user("d", "Internal_User", "organization", department)));
		assertFalse(canActorAdministerUser(manager, user("o", "Internal_User", "organization", other)));
		assertFalse(canActorAdministerUser(manager, user("e", "External_User", "supplier", own)));
		// A vendor admin reaches external users of its own supplier and of the supplier linked
		// through its application row, but not those of any other supplier, nor internal users.
		assertTrue(canActorAdministerUser(vendorAdmin, user("v1", "External_User", "supplier", own)));
		assertTrue(canActorAdministerUser(vendorAdmin, user("v2", "External_User", "supplier", viaApp)));
		assertFalse(canActorAdministerUser(vendorAdmin, user("v3", "External_User", "supplier",
			row(Supplier.DEFINITION, "companyName", "Foreign"))));
		assertFalse(canActorAdministerUser(vendorAdmin, user("i", "Internal_User", "organization", head)));
		// A user in another application account ("2") is refused, even inside the manager's
		// department tree.
		ApplicationUser otherAccount = user("x", "Internal_User", "organization", department, "applicationAccount", "2");
		assertFalse(canActorAdministerUser(manager, otherAccount));
		// A user of the head organization without canAdministerUsers is refused as well.
		assertFalse(canActorAdministerUser(user("plain", "Internal_User", "organization", head), reload(otherAccount)));
	}
}
