/*
 * Looks texts up in the messages properties bundle for a locale, giving the key itself when no
 * text exists.
 */
package com.jalvolio.i18n;

import com.jalvolio.model.ApplicationAccount;

import java.util.Locale;
import java.util.ResourceBundle;

public class TextManager {
	private final ResourceBundle _bundle;

	private TextManager(ResourceBundle bundle) {
		_bundle = bundle;
	}

	public static TextManager getInstance(Locale locale, ApplicationAccount account) {
		// No-fallback control: de_CH tries messages_de_CH, messages_de, then messages, never the
		// JVM default locale.
		return new TextManager(ResourceBundle.getBundle("messages", locale,
			ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES)));
	}

	public String getText(String key) {
		return _bundle.containsKey(key) ? _bundle.getString(key) : key;
	}
}
