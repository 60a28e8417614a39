/*
 * State business object in table state, exposing only its short name attribute.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

public class State extends Persistent {
	public static final BusinessObjectDefinition<State> DEFINITION =
		new BusinessObjectDefinition<State>("state", State.class);

	public String getShortName() { return (String) getValue("shortName"); }
}
