/*
 * Tracked-change record in field_tracking with creation date, description and creator.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

import java.util.Date;

public class FieldTracking extends Persistent {
	public static final BusinessObjectDefinition<FieldTracking> DEFINITION =
		new BusinessObjectDefinition<FieldTracking>("field_tracking", FieldTracking.class);

	static {
		// Registered as the mdm subclass; getCreatedBy returns it through its model superclass
		// type.
		DEFINITION.reference("createdBy", com.jalvolio.model.mdm.ApplicationUser.class);
	}

	public Date getCreationDate() { return (Date) getValue("creationDate"); }

	public ApplicationUser getCreatedBy() { return (ApplicationUser) getValue("createdBy"); }

	public String getDescription() { return (String) getValue("description"); }
}
