/*
 * Shared instance from getInstance giving installed app names from the comma-separated
 * suite.apps.installed setting.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.ApplicationProperties;

import java.util.Arrays;
import java.util.List;

public class SuiteApplicationsProperty {
	private static final SuiteApplicationsProperty s_instance = new SuiteApplicationsProperty();

	public static SuiteApplicationsProperty getInstance() {
		return s_instance;
	}

	public List<String> getInstalledAppNames() {
		// " a , b,c " gives [a, b, c]; an empty value gives one empty name.
		return Arrays.asList(ApplicationProperties.get("suite.apps.installed").trim().split("\\s*,\\s*"));
	}

	public boolean isAppInstalled(String appName) {
		return getInstalledAppNames().contains(appName);
	}
}
