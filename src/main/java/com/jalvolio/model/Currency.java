/*
 * Currency business object in table currency, with only its definition and the default id column.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

public class Currency extends Persistent {
	public static final BusinessObjectDefinition<Currency> DEFINITION =
		new BusinessObjectDefinition<Currency>("currency", Currency.class);
}
