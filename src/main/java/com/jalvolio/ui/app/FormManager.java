/*
 * Chooses the form for a business-object definition. Definitions in the fixed map get their own
 * form class; any other definition gets a plain BaseForm titled with the definition's name. Each
 * createDefaultForm call builds a new form.
 */
package com.jalvolio.ui.app;

import com.jalvolio.app.mdm.request.RequestForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.ui.form.BaseForm;

import java.util.Map;
import java.util.function.Supplier;

public class FormManager {
	/**
	 * Suppliers give a new form on each call; Map.of makes the table immutable.
	 */
	private static final Map<BusinessObjectDefinition<?>, Supplier<BaseForm>> s_forms =
		Map.of(Request.DEFINITION, () -> new RequestForm(null));
	private final BusinessObjectDefinition<?> _definition;

	private FormManager(BusinessObjectDefinition<?> definition) {
		_definition = definition;
	}

	public static FormManager getFormManager(BusinessObjectDefinition<?> definition) {
		return new FormManager(definition);
	}

	public BaseForm createDefaultForm() {
		Supplier<BaseForm> form = s_forms.get(_definition);
		return form != null ? form.get() : new BaseForm(_definition, new Message(_definition.getName()));
	}
}
