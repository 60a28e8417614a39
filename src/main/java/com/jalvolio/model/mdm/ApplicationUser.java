/*
 * User subclass adding supplier and organization references and per-user suite application checks.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.model.org.Organization;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.ObjectList;

import java.util.Objects;

public class ApplicationUser extends com.jalvolio.model.ApplicationUser {
	static {
		// Runs when this class is first initialized, after the superclass block, adding to the
		// inherited shared DEFINITION.
		DEFINITION.reference("supplier", Supplier.class);
		DEFINITION.reference("organization", Organization.class);
	}

	public Supplier getSupplier() { return (Supplier) getValue("supplier"); }

	public Organization getOrganization() { return (Organization) getValue("organization"); }

	public ObjectList<SuiteApplication> getApplications() {
		return SuiteApplication.DEFINITION.select().where(SuiteApplication.USER.isEqualTo(getId())).execute();
	}

	public boolean isSuiteAppEnabled(String appName) {
		for (SuiteApplication app : getApplications()) {
			// Needs an exact name match and enabled exactly TRUE, so null counts as disabled; each
			// call queries again.
			if (appName.equals(app.getName()) && Boolean.TRUE.equals(app.isEnabled())) return true;
		}
		return false;
	}

	public boolean canAdministerUsers(ApplicationUser user) {
		// Two users without an account pass the account check, since Objects.equals(null, null) is
		// true.
		return Boolean.TRUE.equals(getValue("canAdministerUsers"))
			&& Objects.equals(getApplicationAccount(), user.getApplicationAccount());
	}
}
