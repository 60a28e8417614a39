/*
 * A language plus a map of texts keyed by name, exposed through getters only.
 */
package com.jalvolio.rest.model;

import java.util.Map;

public class TranslationRequest {
	private String language;
	private Map<String, String> translationMap;

	public String getLanguage() { return language; }

	public Map<String, String> getTranslationMap() { return translationMap; }
}
