/*
 * Per-user suite application record: user, name, enabled flag and a supplier reference.
 */
package com.jalvolio.model.suiteapplication;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.Path;
import com.jalvolio.or.Persistent;

public class SuiteApplication extends Persistent {
	public static final BusinessObjectDefinition<SuiteApplication> DEFINITION =
		new BusinessObjectDefinition<SuiteApplication>("suite_application", SuiteApplication.class);
	/**
	 * Compared against a user's id by mdm.ApplicationUser.getApplications.
	 */
	public static final Path USER = new Path("user");

	static {
		DEFINITION.reference("supplier", Supplier.class);
	}

	public String getName() { return (String) getValue("name"); }

	/**
	 * Boxed, so null when unset; callers compare with Boolean.TRUE.
	 */
	public Boolean isEnabled() { return (Boolean) getValue("enabled"); }

	public Supplier getSupplier() { return (Supplier) getValue("supplier"); }
}
