/*
 * Account business object stored in application_account, whose aa_id column becomes the String
 * attribute id.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

public class ApplicationAccount extends Persistent {
	public static final BusinessObjectDefinition<ApplicationAccount> DEFINITION =
		new BusinessObjectDefinition<ApplicationAccount>("application_account", "aa_id", ApplicationAccount.class);

	@Override
	public String getId() { return (String) super.getId(); }

	/**
	 * Writes attribute id, the same one getId reads.
	 */
	public void setId(String id) { setValue("id", id); }

	public String getCompanyName() { return (String) getValue("companyName"); }
}
