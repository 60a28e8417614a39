/*
 * Typed getters over gateway settings in ApplicationProperties; each call reads the setting anew,
 * with nothing cached here.
 */
package com.jalvolio.app.gateway;

import com.jalvolio.config.ApplicationProperties;

public class GatewayProperties {
	public static int getInactivityTimeoutCountdown() {
		return ApplicationProperties.getInt("gateway.inactivityTimeoutCountdown");
	}

	public static boolean isECMAccessEnabledForExternalUsers() {
		// Boolean.parseBoolean gives true only for "true" in any letter case, so an absent key
		// reads as false.
		return Boolean.parseBoolean(ApplicationProperties.get("gateway.ecmAccessForExternalUsers"));
	}

	public static String getRequestSubmittedMessage() {
		return ApplicationProperties.get("gateway.requestSubmittedMessage");
	}

	public static int getSupplierMatchingBoostAttributePercentageScore() {
		return ApplicationProperties.getInt("gateway.supplierMatching.boostAttributePercentageScore");
	}
}
