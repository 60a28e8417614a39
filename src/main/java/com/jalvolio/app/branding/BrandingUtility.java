/*
 * Looks up one attribute of the first Branding row whose applicationAccount equals the given
 * account id, giving null when the account has no row.
 */
package com.jalvolio.app.branding;

import com.jalvolio.model.mdm.branding.Branding;
import com.jalvolio.or.ObjectList;

public class BrandingUtility {
	public static String getProperty(String aaId, String name) {
		ObjectList<Branding> rows = Branding.DEFINITION.select().where(Branding.APPLICATION_ACCOUNT.isEqualTo(aaId)).execute();
		return rows.isEmpty() ? null : (String) rows.get(0).getValue(name);
	}
}
