/*
 * Address business object; state and country are registered references read back as State and
 * Country objects.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

public class Address extends Persistent {
	public static final BusinessObjectDefinition<Address> DEFINITION =
		new BusinessObjectDefinition<Address>("address", Address.class);

	static {
		DEFINITION.reference("state", State.class);
		DEFINITION.reference("country", Country.class);
	}

	/**
	 * A column street_1 would map to street1, since the underscore rule upper-cases the digit
	 * unchanged.
	 */
	public String getStreet1() { return (String) getValue("street1"); }

	public String getStreet2() { return (String) getValue("street2"); }

	public String getCity() { return (String) getValue("city"); }

	public State getState() { return (State) getValue("state"); }

	public Country getCountry() { return (Country) getValue("country"); }

	public String getPostalCode() { return (String) getValue("postalCode"); }
}
