package com.jalvolio.ui.form.control;

import com.jalvolio.model.Currency;
import com.jalvolio.or.Path;

/** An amount in the currency the form sets. */
public class CurrencyControl extends TextFieldControl {
	private Currency _currency;

	public CurrencyControl(Path path) {
		super(path);
	}

	public void setCurrency(Currency currency) {
		_currency = currency;
	}
}
