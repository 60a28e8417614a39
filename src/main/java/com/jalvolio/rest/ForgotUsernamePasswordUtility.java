/*
 * Sets response headers that tell browsers and proxies not to cache or store the page.
 */
package com.jalvolio.rest;

import javax.servlet.http.HttpServletResponse;

public class ForgotUsernamePasswordUtility {
	public static void resetCache(HttpServletResponse response) {
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
	}
}
