/*
 * Reads an app's base URL from key suite.app.<name>.url; for example "crm" reads
 * suite.app.crm.url.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.ApplicationProperties;

public class SuiteApplicationDefinition {
	public static String getBaseUrl(String appName) {
		return ApplicationProperties.get("suite.app." + appName + ".url");
	}
}
