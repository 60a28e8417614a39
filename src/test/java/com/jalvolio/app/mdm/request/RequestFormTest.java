/*
 * Checks the request form against the TestData store, which is reset before each test, with an
 * application signed in as an internal user. Most tests build a form from a null argument and then
 * load a request into it. They check that the type options follow the "suite.apps.installed"
 * system property, that choosing a supplier fills the supplier name, and that loading a saved
 * request locks the type, sets whether the edit action shows and shows the last comment. They also
 * check that submit stores the request and confirms it, and that supplier validation in a web
 * service request accepts only selectable suppliers. tearDown undoes the session, the service
 * context and the property, so no test sees another's state.
 */
package com.jalvolio.app.mdm.request;

import static com.jalvolio.TestData.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.model.*;
import com.jalvolio.model.mdm.*;
import com.jalvolio.security.UserId;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.*;

import java.sql.Timestamp;
import java.util.*;

import nextapp.echo2.app.*;

import org.junit.*;

public class RequestFormTest {
	private Application _app;
	/**
	 * A data source row named "Master", made again for each test; the supplier tests point a
	 * supplier at it to make that supplier one the form may offer.
	 */
	private com.jalvolio.model.DataSource _master;

	@Before
	public void setUp() throws Exception {
		reset();
		_master = row(com.jalvolio.model.DataSource.DEFINITION, "name", "Master");
		// The form and submit run inside this signed-in application; doInit must come before the
		// submit test asks for the default window.
		_app = Application.createAuthenticatedInstance(new UserId("1", null, user("carl", "Internal_User").getId(), null, null));
		_app.doInit();
	}

	@After
	public void tearDown() {
		// Ends the service request context that the validation test starts, and clears the
		// property that the type test sets, so that later tests see all three type options again.
		_app.dispose();
		ServiceRequestContext.endWebServiceRequest();
		System.clearProperty("suite.apps.installed");
	}

	/**
	 * setObject is what decides, per the lock test, whether the type stays editable and whether
	 * the edit action shows.
	 */
	private static RequestForm form(Request request) {
		RequestForm form = new RequestForm(null);
		form.setObject(request);
		return form;
	}

	/**
	 * A fresh form is built on each call, so the options reflect the system property as it is at
	 * that moment; the option codes are collected in display order.
	 */
	private static List<Object> typeOptions() {
		SelectControl type = (SelectControl) new RequestForm(null).getControl(Request.TYPE);
		List<Object> codes = new ArrayList<Object>();
		for (int i = 0; i < type.getOptionCount(); i++) codes.add(((SelectOption) type.getOption(i)).getCode());
		return codes;
	}

	@Test
	public void typeOptionsFollowTheInstalledApps() {
		// With no property set, all three types are offered; dropping ECM from the list, from
		// "VSM,ECM" to "VSM", also drops Contract.
		assertEquals(asList("Sourcing Event", "Contract", "Supplier"), typeOptions());
		System.setProperty("suite.apps.installed", "VSM,ECM");
		assertEquals(asList("Contract", "Supplier"), typeOptions());
		System.setProperty("suite.apps.installed", "VSM");
		assertEquals(asList("Supplier"), typeOptions());
	}

	@Test
	public void choosingAMasterSupplierFillsItsName() throws Exception {
		// Only this supplier has a data source (Master) and a legal name; the second row has
		// neither.
		Supplier acme = row(Supplier.DEFINITION, "companyName", "Acme", "legalName", "Acme Inc", "dataSource", _master);
		row(Supplier.DEFINITION, "companyName", "Elsewhere");
		RequestForm form = form(new Request());
		SelectControl supplier = (SelectControl) form.getControl(Request.SUPPLIER);
		// Two options are expected for the two supplier rows; below, index 1 must yield the master
		// supplier's legal name and index 0 a null name.
		assertEquals(2, supplier.getOptionCount());
		SelectField field = (SelectField) supplier.getComponent();
		// processInput with INPUT_ACTION fires the field's action listeners as a client action
		// would, and the form reacts to that event. Selecting the named supplier first and then
		// index 0 also checks that the earlier name does not stay behind.
		for (Object expected : asList("Acme Inc", null)) {
			field.setSelectedIndex(expected == null ? 0 : 1);
			field.processInput(SelectField.INPUT_ACTION, null);
			assertEquals(expected, form.getControl(Request.SUPPLIER_NAME).getValue());
		}
	}

	@Test
	public void setObjectLocksTheTypeHidesEditAndShowsTheLastComment() throws Exception {
		FieldTracking comment = row(FieldTracking.DEFINITION, "creationDate", Timestamp.valueOf("2026-12-01 09:30:00"),
			"createdBy", user("ann", "Internal_User", "name", "Ann Lee"), "description", "Add the tax form");
		// The request is fetched again by id, so the form gets it as read from the store rather
		// than the row object just built.
		RequestForm form = form(Request.DEFINITION.findById(row(Request.DEFINITION, "type", "Supplier", "lastComment", comment).getId()));
		assertFalse(form.getControl(Request.TYPE).isEditable());
		// A saved request with no status set keeps the edit action visible, while the Closed
		// request below hides it.
		assertTrue(form.getEditAction().isVisible());
		String lastComment = null;
		// The control is found by its label; its value is the formatted comment text.
		for (FormControl control : form.getControls()) {
			if ("Last Comment".equals(control.getLabel())) lastComment = (String) control.getValue();
		}
		// Only the start (creation time to the minute) and the end ("] creator name: description")
		// are checked, so whatever the form writes between the minute and the bracket is left
		// open.
		assertTrue(lastComment, lastComment.startsWith("[2026-12-01 09:30 ") && lastComment.endsWith("] Ann Lee: Add the tax form"));
		assertFalse(form(row(Request.DEFINITION, "type", "Contract", "status", "Closed")).getEditAction().isVisible());
		assertTrue(form(new Request()).getControl(Request.TYPE).isEditable());
	}

	@Test
	public void submitStoresTheRequestAndConfirms() throws Exception {
		RequestForm form = form(new Request());
		// The form is placed in the window content, so that submit can remove it from its parent
		// and add the confirmation dialog there.
		Component content = _app.getDefaultWindow().getContent();
		content.add(form);
		// The first submit has no description and must leave the request unsaved; only after a
		// description is set does the second submit store it with status "Submitted".
		form.submit();
		assertFalse(form.getObject().isSaved());
		form.getControl(Request.DESCRIPTION).setValue("Onboard Acme");
		form.submit();
		assertEquals("Submitted", Request.DEFINITION.findById(form.getObject().getId()).getStatus());
		assertNull(form.getParent());
		// The dialog is expected as the content's last child, added after the form was removed.
		MessageDialog dialog = (MessageDialog) content.getComponent(content.getComponentCount() - 1);
		assertEquals("Request Submitted", dialog.getTitle());
	}

	@Test
	public void validateSupplierAcceptsOnlySelectableSuppliersInServiceRequests() throws Exception {
		Supplier master = row(Supplier.DEFINITION, "companyName", "Acme", "dataSource", _master);
		Supplier other = row(Supplier.DEFINITION, "companyName", "Elsewhere");
		// Validation is run inside a web service request; tearDown ends it.
		ServiceRequestContext.startWebServiceRequest();
		// A request with no supplier passes, and so does one whose supplier is in the Master data
		// source; a supplier without that data source raises a ValidationException whose message
		// carries that supplier's id.
		form(new Request()).validateSupplier();
		form(row(Request.DEFINITION, "supplier", master)).validateSupplier();
		try {
			form(row(Request.DEFINITION, "supplier", other)).validateSupplier();
			fail();
		} catch (ValidationException e) {
			assertEquals("No supplier with the ID " + other.getId() + " can be chosen.", e.getMessage());
		}
	}
}
