/*
 * Carries the outcome of a translation call: a result map the caller fills through its getter, a
 * success flag, and optional response and error messages.
 */
package com.jalvolio.rest.model;

import java.util.HashMap;
import java.util.Map;

public class TranslationResponse {
	private final Map<String, String> translationMap = new HashMap<String, String>();
	/**
	 * Starts true; only setSuccess(false) marks a failure.
	 */
	private boolean success = true;
	private String responseMessage;
	private String errorMessage;

	public Map<String, String> getTranslationMap() { return translationMap; }

	public boolean isSuccess() { return success; }

	public void setSuccess(boolean success) { this.success = success; }

	public String getResponseMessage() { return responseMessage; }

	public void setResponseMessage(String responseMessage) { this.responseMessage = responseMessage; }

	public String getErrorMessage() { return errorMessage; }

	public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
}
