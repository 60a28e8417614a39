/*
 * Checks the object layer on a store that is reset before each test. It covers queries that filter
 * through a reference path, order and count, and an id list that names a missing row. It also
 * checks that row level security limits an external user to their own supplier and can be switched
 * off per query. Last, it checks that commit updates a saved object instead of adding a second
 * row, and that a failed commit leaves the object unsaved.
 */
package com.jalvolio.or;

import static com.jalvolio.TestData.row;
import static com.jalvolio.TestData.user;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.jalvolio.TestData;
import com.jalvolio.model.DataSource;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.security.UserId;
import com.jalvolio.ui.app.Application;

import org.junit.*;

public class ObjectLayerTest {
	@Before
	public void setUp() throws Exception {
		TestData.reset();
	}

	@Test
	public void queriesFollowReferencesOrderAndCount() throws Exception {
		DataSource master = row(DataSource.DEFINITION, "name", "Master");
		Supplier beta = row(Supplier.DEFINITION, "companyName", "Beta", "dataSource", master);
		Supplier alpha = row(Supplier.DEFINITION, "companyName", "Alpha", "dataSource", master);
		row(Supplier.DEFINITION, "companyName", "Gamma", "dataSource", row(DataSource.DEFINITION, "name", "ERP"));
		// The filter follows the dataSource reference to its name, so the supplier in the ERP data
		// source is left out; ordering by company name puts the alpha supplier first although it
		// was inserted second.
		ObjectQuery<Supplier> query = Supplier.select().where(Supplier.dataSource().name().isEqualTo("Master"))
			.orderBy(Supplier.COMPANY_NAME);
		assertEquals(asList(alpha, beta), query.execute());
		// The count query yields a list whose first element is the row count, an Integer.
		assertEquals(Integer.valueOf(2), query.createCountQuery().execute().get(0));
		// The id 0 belongs to no row; it adds nothing, and it causes no error.
		assertEquals(asList(beta), Supplier.select().where(Supplier.ID.isContainedIn(asList(beta.getId(), 0L))).execute());
	}

	@Test
	public void rowLevelSecurityShowsAnExternalUserOnlyTheirSupplier() throws Exception {
		Supplier own = row(Supplier.DEFINITION, "companyName", "Own");
		row(Supplier.DEFINITION, "companyName", "Other");
		// An external user tied to the own supplier and an internal user run the same checks in
		// turn; each gets its own application, disposed in finally before the next one signs in.
		for (ApplicationUser user : asList(user("vendor", "External_User", "supplier", own), user("clerk", "Internal_User"))) {
			Application app = Application.createAuthenticatedInstance(new UserId("1", null, user.getId(), null, null));
			try {
				ObjectQuery<Supplier> all = Supplier.select();
				// The external user sees only the own supplier; for the internal user the secured
				// result equals a plain select.
				assertEquals(user.isExternal() ? asList(own) : all.execute(), Supplier.DEFINITION.getRowLevelSecurity().execute());
				// With security off, both suppliers come back for either user.
				all.setRowLevelSecurity(false);
				assertEquals(2, all.execute().size());
			} finally {
				app.dispose();
			}
		}
	}

	@Test
	public void commitInsertsNewAndUpdatesSavedObjects() throws Exception {
		Supplier supplier = row(Supplier.DEFINITION, "companyName", "Alpha");
		supplier.setValue("companyName", "Beta");
		supplier.commit();
		assertEquals("Beta", Supplier.DEFINITION.findById(supplier.getId()).getCompanyName());
		// After the update there is still only one row, so commit updated the saved object rather
		// than inserting it again.
		assertEquals(Integer.valueOf(1), Supplier.select().createCountQuery().execute().get(0));
		Supplier tooLong = Supplier.DEFINITION.newInstance();
		// A 300-character company name is expected to fail on commit with a PersistenceException
		// and leave the object unsaved.
		tooLong.setValue("companyName", "x".repeat(300));
		try {
			tooLong.commit();
			fail();
		} catch (PersistenceException e) {
			assertFalse(tooLong.isSaved());
		}
	}
}
