/*
 * Builds the workflow-enabled edit form for a request: header controls first, then the requestor
 * and tracking groups and a related-suppliers tab. It also drops request type options for
 * applications that are not installed. The constructor lays out the controls. setObject then
 * adapts them to the loaded request: it locks fields, hides editing, attaches the currency
 * listener once and fills the last-comment text. doSubmit marks the request submitted and commits
 * it, and validateObject adds a supplier visibility check for service requests. setObject writes
 * to the control made in createAdditionalGroups, so that method must run before any object is set.
 */
package com.jalvolio.app.mdm.request;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.pm.WorkflowEnabledForm;
import com.jalvolio.app.pm.supplier.RelatedSupplierTab;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.Currency;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ObjectUtil;

import nextapp.echo2.app.event.ActionEvent;

public class RequestForm extends WorkflowEnabledForm {
	/**
	 * Read-only text control that setObject fills with the request's latest comment as "[date]
	 * user: text". It stays null until createAdditionalGroups runs.
	 */
	private FormControl _lastComment;
	/**
	 * Set during construction from the installed-applications property; subclasses can read it to
	 * tell whether the sourcing type option was kept.
	 */
	protected boolean _sourcingAppInstalled = false;
	protected boolean _contractAppInstalled = false;
	/**
	 * setObject can run many times on one form; this flag makes it attach the currency listener
	 * only on the first call.
	 */
	private boolean _listeningToCurrencyControl;

	protected RequestForm() {
		// The type argument is not read by the constructor body, so passing null changes nothing
		// here.
		this(null);
	}

	public RequestForm(String type) {
		super(Request.DEFINITION, MessagePGM.REQUEST_DETAILS, Request.TYPE);

		setPrefersMaximized(true);

		addControl(Request.ID);
		FormControl supplier = addControl(Request.SUPPLIER, ControlType.POPUP_LIST);

		// The supplier restriction is set only when the control is a popup list; validateSupplier
		// later reuses this same query to count matches.
		if (supplier instanceof PopupListControl) {
			PopupListControl popup = (PopupListControl) supplier;
			// Only suppliers from the master data source can be picked
			ObjectQuery<Supplier> rls = Supplier.DEFINITION.getRowLevelSecurity().and(Supplier.dataSource().name().isEqualTo("Master"));
			popup.setRowLevelSecurity(rls);
		}
		// Each supplier pick copies that supplier's legal name into the supplier name control.
		supplier.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doSupplierChanged();
			}
		});

		addControl(Request.STATUS);

		addControl(Request.SUPPLIER_NAME);

		addControl(Request.REQUESTED_DUE_DATE);
		addControl(Request.CATEGORY);

		startNewRow(false);
		addControl(Request.DESCRIPTION);
		startNewRow(true);

		// Both option pruners cast getControl(Request.TYPE) to SelectControl, so a type control of
		// another kind would throw here.
		initializeSourcingEventTypeOption();
		initializeContractTypeOption();
		// A subclass returning true must call createAdditionalGroups itself before setObject, or
		// the last-comment control is still null when setObject writes to it.
		if (!deferCreatingAdditionalGroups())
			createAdditionalGroups();
	}

	protected boolean deferCreatingAdditionalGroups() {
		return false;
	}

	protected void createAdditionalGroups() {
		addGroup(MessagePGM.REQUESTOR);
		addControl(Request.CREATED_BY);
		addControl(Request.CREATION_DATE);
		// Phone and email are read through the creating user's contact, so they are shown but
		// never edited on this form.
		final FormControl phone = addControl(Request.createdBy().contact().phone());
		phone.setEditable(false);
		final FormControl email = addControl(Request.createdBy().contact().email());
		email.setEditable(false);

		startNewRow(false);
		// Built as a plain text control rather than bound to the field, so it can hold the
		// composed comment string.
		_lastComment = new TextFieldControl(Request.LAST_COMMENT.getFormLabel(), false);
		_lastComment.setEditable(false);
		addControl(_lastComment);

		addGroup(MessagePGM.REQUEST_TRACKING);
		addControl(Request.ASSIGNED_USER);
		addControl(Request.INITIAL_ASSIGNMENT_DATE);
		addControl(Request.START_DATE);
		addControl(Request.ACTUAL_COMPLETION_DATE);

		RelatedSupplierTab suppliersTab = new RelatedSupplierTab(this);
		suppliersTab.setStateful(false);
		addRelatedTab(suppliersTab);
	}

	/**
	 * Removes the sourcing event option of the request type when the sourcing application is not installed
	 */
	private void initializeSourcingEventTypeOption() {
		_sourcingAppInstalled = SuiteApplicationsProperty.getInstance().isAppInstalled("ESP");
		if (!_sourcingAppInstalled) {
			SelectControl sc = (SelectControl) this.getControl(Request.TYPE);
			int optionCount = sc.getOptionCount();

			Integer optionIndex = null;
			// Only the first matching option is removed, and it is removed after the loop, not
			// while iterating.
			for (int i = 0; i < optionCount; i++) {
				SelectOption so = (SelectOption) sc.getOption(i);
				if ("Sourcing Event".equals(so.getCode())) {
					optionIndex = i;
					break;
				}
			}
			// optionIndex stays null when no option has this code, and then the list is left as it
			// is.
			if (optionIndex != null) {
				sc.removeOption(optionIndex);
			}
		}
	}

	/**
	 * Removes the contract option of the request type when the contract application is not installed
	 */
	private void initializeContractTypeOption() {
		_contractAppInstalled = SuiteApplicationsProperty.getInstance().isAppInstalled("ECM");
		if (!_contractAppInstalled) {
			SelectControl sc = (SelectControl) this.getControl(Request.TYPE);
			int optionCount = sc.getOptionCount();

			Integer optionIndex = null;
			// Same search as for the sourcing event option; only the first option with the code
			// "Contract" is removed.
			for (int i = 0; i < optionCount; i++) {
				SelectOption so = (SelectOption) sc.getOption(i);
				if ("Contract".equals(so.getCode())) {
					optionIndex = i;
					break;
				}
			}
			if (optionIndex != null) {
				sc.removeOption(optionIndex);
			}
		}
	}

	private void doCurrencyChanged() {
		// A null currency is passed on to every currency control unchanged.
		Currency currency = (Currency) getControl(Request.CURRENCY).getValue();

		for (FormControl ctrl : this.getControls()) {
			if (ctrl instanceof CurrencyControl) {
				((CurrencyControl) ctrl).setCurrency(currency);
			}
		}
	}

	private void doSupplierChanged() {
		FormControl supplierNameCtrl = this.getControl(Request.SUPPLIER_NAME);
		// Does nothing on forms without a supplier name control; clearing the supplier also clears
		// the name.
		if (supplierNameCtrl != null) {
			Supplier supplier = (Supplier) this.getControl(Request.SUPPLIER).getValue();
			supplierNameCtrl.setValue(supplier == null ? null : supplier.getLegalName());
		}
	}

	@Override
	protected boolean isIncomplete(Persistent object) {
		return ObjectUtil.equals(((Request) object).getStatus(), "Incomplete");
	}

	@Override
	protected void doSubmit() {
		Request request = (Request) getObject();

		// The submitted mark is set before the commit, so the committed state includes it.
		request.setSubmitted();
		try {
			request.commit();
		} catch (PersistenceException e) {
			ErrorDialog dialog = new ErrorDialog(e);
			dialog.setVisible(true);
			return;
		}
		// The form closes only after a successful commit, and then a 500 by 300 dialog shows the
		// configured submitted message.
		this.close();
		Message submittedMsg = new Message(GatewayProperties.getRequestSubmittedMessage());
		MessageDialog dialog = new MessageDialog(MessagePGM.REQUEST_SUBMITTED_TITLE.args(new Object[] { Request.DEFINITION.getName() }), submittedMsg, Buttons.OK);
		dialog.setWidth(500);
		dialog.setHeight(300);
		dialog.setVisible(true);
	}

	@Override
	public void setObject(Persistent object) {
		// The superclass runs first, so getObject and the controls already reflect the new request
		// before the adjustments below.
		super.setObject(object);
		Request request = (Request) object;

		FieldTracking lastComment = request.getLastComment();

		// The sourcing event code is locked for closed or fully executed requests, but only closed
		// ones lose the edit action.
		if (request.isClosed() || request.isFullyExecuted()) {
			FormControl sourcingEventCtrl = this.getControl(Request.SOURCING_EVENT_CODE);
			if (sourcingEventCtrl != null)
				sourcingEventCtrl.setEditable(false);
		}
		if (request.isClosed()) {
			getEditAction().setVisible(false);
		}

		// Once saved, a request's type can no longer be changed.
		if (request.isSaved())
			getControl(Request.TYPE).setEditable(false);

		if (!_listeningToCurrencyControl) {
			FormControl currency = this.getControl(Request.CURRENCY);
			if (currency != null) {
				currency.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent e) {
						doCurrencyChanged();
					}
				});
			}
			// The flag is set even when no currency control exists, so the lookup is not retried
			// on later calls.
			_listeningToCurrencyControl = true;
		}

		if (lastComment != null) {
			StringBuffer lastCommentText = new StringBuffer();
			lastCommentText.append("[");
			// The date goes in brackets, followed by the creator's display name and the comment
			// text, for example "[date] name: text".
			lastCommentText.append(DateUtil.formatDate(lastComment.getCreationDate(), true, false, true));
			lastCommentText.append("] ");
			lastCommentText.append(lastComment.getCreatedBy().getDisplayName());
			lastCommentText.append(": ");
			lastCommentText.append(lastComment.getDescription());

			_lastComment.setValue(lastCommentText.toString());
		} else {
			_lastComment.setValue(null);
		}
	}

	@Override
	protected void validateObject() throws ValidationException {
		super.validateObject();
		// Supplier visibility is checked only after the inherited validation passes.
		validateSupplier();
	}

	/**
	 * Validates, for service requests, that the request supplier ID matches exactly one visible supplier
	 * 
	 * @throws ValidationException
	 */
	public void validateSupplier() throws ValidationException {
		FormControl control = getControl(Request.SUPPLIER);
		// Applies only to service requests whose supplier control is a popup; a request without a
		// supplier passes.
		if (ServiceRequestContext.isServiceRequest() && (control instanceof PopupListControl)) {
			PopupListControl supplierControl = (PopupListControl) control;

			Request request = (Request) getObject();
			Supplier supplier = request.getSupplier();
			if (supplier == null) {
				return;
			}
			Long id = supplier.getId();

			ObjectQuery<? extends Persistent> query = supplierControl.getRowLevelSecurity();
			query = query.and(Supplier.ID.isEqualTo(id));

			// The count combines the popup's restriction with an id match. One match passes, while
			// several or none throw with the id; for example, id 42 matching no supplier gives the
			// does-not-exist message.
			int count = query.createCountQuery().execute().get(0);
			if (count > 1) {
				throw new ValidationException(MessagePGM.REQUEST_MULTIPLE_SUPPLIER_ID.args(new Object[] { id }));
			} else if (count == 0) {
				throw new ValidationException(MessagePGM.REQUEST_SUPPLIER_DOES_NOT_EXISTS_ID.args(new Object[] { id }));
			}
		}
	}
}
