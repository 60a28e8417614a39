/*
 * Organization business object forming a tree through its parent reference, with a recursive
 * descendant lookup.
 */
package com.jalvolio.model.org;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Path;
import com.jalvolio.or.Persistent;

import java.util.ArrayList;
import java.util.List;

public class Organization extends Persistent {
	public static final BusinessObjectDefinition<Organization> DEFINITION =
		new BusinessObjectDefinition<Organization>("organization", Organization.class);
	public static final Path PARENT = DEFINITION.reference("parent", Organization.class);

	@Override
	public Long getId() { return (Long) super.getId(); }

	public List<Organization> getDescendants() {
		List<Organization> descendants = new ArrayList<Organization>();
		// Each child comes before its own descendants: A with children B and C, and B with child
		// D, gives [B, D, C] when the query returns B first. One query runs per node, and parent
		// links must not form a cycle.
		for (Organization child : DEFINITION.select().where(PARENT.isEqualTo(getId())).execute()) {
			descendants.add(child);
			descendants.addAll(child.getDescendants());
		}
		return descendants;
	}
}
