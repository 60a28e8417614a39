/*
 * Branding business object with path constants for the applicationAccount column that
 * BrandingUtility filters on, and for the productNameSsm and browserTitleSsm attributes.
 */
package com.jalvolio.model.mdm.branding;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Path;
import com.jalvolio.or.Persistent;

public class Branding extends Persistent {
	public static final BusinessObjectDefinition<Branding> DEFINITION =
		new BusinessObjectDefinition<Branding>("branding", Branding.class);
	public static final Path APPLICATION_ACCOUNT = new Path("applicationAccount");
	public static final Path PRODUCT_NAME_SSM = new Path("productNameSsm");
	public static final Path BROWSER_TITLE_SSM = new Path("browserTitleSsm");
}
