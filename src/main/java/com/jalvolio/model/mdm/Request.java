/*
 * Request business object whose static Path constants name its attributes, some flagged read-only
 * or required, and register its references on the definition. A new Request starts Incomplete;
 * setSubmitted moves it to Submitted, and isClosed and isFullyExecuted test two further status
 * strings.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Currency;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.Path;
import com.jalvolio.or.Persistent;

public class Request extends Persistent {
	/**
	 * Must stay first: later field initializers call DEFINITION.reference, which would hit null
	 * before this is set.
	 */
	public static final BusinessObjectDefinition<Request> DEFINITION =
		new BusinessObjectDefinition<Request>("request", Request.class);
	public static final Path ID = new Path("id").readOnly();
	public static final Path TYPE = new Path("type", null, "Sourcing Event", "Contract", "Supplier").required();
	public static final Path STATUS = new Path("status").readOnly();
	public static final Path SUPPLIER = DEFINITION.reference("supplier", Supplier.class);
	public static final Path SUPPLIER_NAME = new Path("supplierName");
	public static final Path REQUESTED_DUE_DATE = new Path("requestedDueDate");
	public static final Path CATEGORY = new Path("category");
	public static final Path DESCRIPTION = new Path("description").required();
	/**
	 * reference registers the attribute and returns its path, and readOnly is then applied to that
	 * path.
	 */
	public static final Path CREATED_BY = DEFINITION.reference("createdBy", ApplicationUser.class).readOnly();
	public static final Path CREATION_DATE = new Path("creationDate").readOnly();
	public static final Path LAST_COMMENT = DEFINITION.reference("lastComment", FieldTracking.class);
	public static final Path ASSIGNED_USER = DEFINITION.reference("assignedUser", ApplicationUser.class);
	public static final Path INITIAL_ASSIGNMENT_DATE = new Path("initialAssignmentDate");
	public static final Path START_DATE = new Path("startDate");
	public static final Path ACTUAL_COMPLETION_DATE = new Path("actualCompletionDate");
	public static final Path CURRENCY = DEFINITION.reference("currency", Currency.class);
	public static final Path SOURCING_EVENT_CODE = new Path("sourcingEventCode");

	public Request() {
		// Runs for every instance the definition creates too, since newInstance calls this
		// constructor.
		setValue(STATUS.getName(), "Incomplete");
	}

	public static ApplicationUser.UserPath createdBy() {
		// Example: createdBy().contact().email() gives "createdBy.contact.email".
		return new ApplicationUser.UserPath(CREATED_BY.getName());
	}

	public String getStatus() { return (String) getValue(STATUS.getName()); }

	public void setSubmitted() { setValue(STATUS.getName(), "Submitted"); }

	public boolean isClosed() { return "Closed".equals(getStatus()); }

	public boolean isFullyExecuted() { return "Fully Executed".equals(getStatus()); }

	public Supplier getSupplier() { return (Supplier) getValue(SUPPLIER.getName()); }

	public FieldTracking getLastComment() { return (FieldTracking) getValue(LAST_COMMENT.getName()); }
}
