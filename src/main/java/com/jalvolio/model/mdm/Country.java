/*
 * Country business object in table country with name and country code attributes.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

public class Country extends Persistent {
	public static final BusinessObjectDefinition<Country> DEFINITION =
		new BusinessObjectDefinition<Country>("country", Country.class);

	public String getName() { return (String) getValue("name"); }

	public String getCountryCode() { return (String) getValue("countryCode"); }
}
