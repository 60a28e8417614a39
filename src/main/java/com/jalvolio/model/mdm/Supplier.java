/*
 * Supplier business object whose definition adds a row-level rule for external users; it also
 * carries path constants, a score attribute written by setScore, and references to legal address
 * and data source.
 */
package com.jalvolio.model.mdm;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Path;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;

public class Supplier extends Persistent {
	/** An external user of the active application sees only their own supplier. */
	public static final BusinessObjectDefinition<Supplier> DEFINITION =
		new BusinessObjectDefinition<Supplier>("supplier", Supplier.class) {
			@Override
			public Expression getRowLevelSecurityRule() {
				Application app = Application.getApplication();
				// No active application or a non-external user: no filter, so every row passes.
				if (app == null || !app.getApplicationUser().isExternal()) return null;
				// The cast relies on the user definition creating mdm.ApplicationUser instances.
				Supplier own = ((ApplicationUser) app.getApplicationUser()).getSupplier();
				// ID is declared later, but this runs only during a query, after class
				// initialization has set it.
				return ID.isEqualTo(own == null ? null : own.getId());
			}
		};
	public static final Path ID = new Path("id");
	public static final Path COMPANY_NAME = new Path("companyName");
	/** Set by matching, never stored. */
	public static final Path SCORE = new Path("score");

	static {
		DEFINITION.reference("legalAddress", Address.class);
		DEFINITION.reference("dataSource", DataSource.class);
	}

	public static ObjectQuery<Supplier> select() {
		return DEFINITION.select();
	}

	public static DataSource.DataSourcePath dataSource() {
		// Example: dataSource().name() gives "dataSource.name".
		return new DataSource.DataSourcePath("dataSource");
	}

	@Override
	public Long getId() { return (Long) super.getId(); }

	public String getCompanyName() { return (String) getValue("companyName"); }

	public String getLegalName() { return (String) getValue("legalName"); }

	public Address getLegalAddress() { return (Address) getValue("legalAddress"); }

	public void setScore(int score) { setValue(SCORE.getName(), score); }

	@Override
	public String toString() { return getCompanyName(); }
}
