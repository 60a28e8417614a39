/*
 * Data source business object whose definition creates mdm.DataSource instances, exposing a Long
 * id and a name.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

public class DataSource extends Persistent {
	public static final BusinessObjectDefinition<DataSource> DEFINITION =
		new BusinessObjectDefinition<DataSource>("data_source", com.jalvolio.model.mdm.DataSource.class);

	@Override
	public Long getId() { return (Long) super.getId(); }

	public String getName() { return (String) getValue("name"); }
}
