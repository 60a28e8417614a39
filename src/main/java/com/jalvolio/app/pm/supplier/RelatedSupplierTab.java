/*
 * Column listing the supplier held by the form's current object, rebuilt during validate only when
 * that supplier changes.
 */
package com.jalvolio.app.pm.supplier;

import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.ui.form.BaseForm;

import java.util.Objects;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Label;

public class RelatedSupplierTab extends Column {
	private final BaseForm _form;
	private boolean _stateful = true;
	/**
	 * Starts as the tab itself so the first validate rebuilds even when the supplier is null,
	 * since null never equals it.
	 */
	private Object _shown = this;

	public RelatedSupplierTab(BaseForm form) {
		_form = form;
	}

	public void setStateful(boolean stateful) {
		_stateful = stateful;
	}

	/** Echo2 validates every component before rendering; the list follows the object then. */
	@Override
	public void validate() {
		super.validate();
		Object supplier = _form.getObject() == null ? null : _form.getObject().getValue("supplier");
		// Same supplier as last time: keep the existing labels.
		if (Objects.equals(supplier, _shown)) return;
		_shown = supplier;
		removeAll();
		add(new Label("Related Suppliers"));
		if (supplier != null) {
			Supplier s = (Supplier) supplier;
			// Example: company Acme with legal name Acme Ltd gives "Acme (Acme Ltd)".
			add(new Label(s.getCompanyName() + " (" + s.getLegalName() + ")"));
		}
	}
}
