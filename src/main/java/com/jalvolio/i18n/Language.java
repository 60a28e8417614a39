/*
 * Turns "en_US" into tag "en-US" and its Locale; null throws NullPointerException.
 */
package com.jalvolio.i18n;

import java.util.Locale;

public class Language {
	public static Locale getLocaleFromString(String language) {
		return Locale.forLanguageTag(language.replace('_', '-'));
	}
}
