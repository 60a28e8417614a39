/*
 * Checks two REST resources on a reset TestData store. The session timeout config, taken as a
 * signed-in external user whose language is French, lists suite application URLs, gives the
 * timeout and heartbeat properties, and splits the warning text around the seconds. The
 * translation resource resolves the requested keys from the message bundles and the branding row,
 * sets a no-cache header, and reports a failure when the request has no language.
 */
package com.jalvolio.rest;

import static com.jalvolio.TestData.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.branding.Branding;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.rest.model.TranslationRequest;
import com.jalvolio.rest.model.TranslationResponse;

import java.lang.reflect.Proxy;
import java.util.*;

import javax.servlet.http.HttpServletResponse;

import org.junit.*;

public class SessionAndTranslationTest {
	@Before
	public void setUp() throws Exception {
		reset();
	}

	@Test
	public void timeoutConfigListsTheUsersAppsAndSplitsTheMessage() throws Exception {
		ApplicationUser jean = user("jean", "External_User", "language", "fr");
		for (String app : new String[] { "ESP", "ECM", "PGM" }) {
			// Three enabled application rows for the user, yet only ESP is listed by default: ECM
			// and PGM are left out, and VSM is listed without a row.
			row(SuiteApplication.DEFINITION, "user", jean.getId(), "name", app, "enabled", true);
		}
		SessionTimeoutConfig.SessionTimeoutProperties config = signedIn(new SessionTimeoutConfig(), "jean").get();
		assertEquals(asList(url("VSM"), url("ESP")), config.getSuiteAppUrls());
		assertEquals(Integer.valueOf(1800), config.getProperties().get("timeout"));
		assertEquals(Integer.valueOf(600), config.getProperties().get("heartbeat"));
		// The text comes in two parts, so that the client can put the seconds left between
		// "message_pre" and "message_post".
		assertEquals("Votre session se terminera dans ", config.getMessages().get("message_pre"));
		assertEquals(" secondes pour cause d'inactivité.", config.getMessages().get("message_post"));
		// The property is set in a try and cleared in finally, so that no other test sees ECM
		// access for external users; with it on, ECM joins the list after ESP.
		System.setProperty("gateway.ecmAccessForExternalUsers", "true");
		try {
			assertEquals(asList(url("VSM"), url("ESP"), url("ECM")), signedIn(new SessionTimeoutConfig(), "jean").get().getSuiteAppUrls());
		} finally {
			System.clearProperty("gateway.ecmAccessForExternalUsers");
		}
	}

	/**
	 * Expected URLs come from the same definition the resource uses, so the test does not depend
	 * on configured hosts.
	 */
	private static String url(String app) {
		return SuiteApplicationDefinition.getBaseUrl(app);
	}

	@Test
	public void translationUsesTheBundlesAndTheBranding() throws Exception {
		// A branding row for account "1", from which the PRODUCT_NAME key is answered.
		row(Branding.DEFINITION, "applicationAccount", "1", "productNameSsm", "Acme Supplier Manager");
		Map<String, Object> headers = new HashMap<String, Object>();
		// Every call on this proxy is taken as a header set and stored as args[0] to args[1], so
		// only two-argument header calls of the resource can be checked.
		HttpServletResponse servletResponse = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> headers.put((String) args[0], args[1]));
		// Each entry maps a key of the response to a message key: one known key, one unknown key,
		// and PRODUCT_NAME, which the branding answers.
		TranslationRequest request = new ObjectMapper().readValue("{\"language\": \"fr_FR\", \"translationMap\": "
			+ "{\"A\": \"INACTIVITY_TIMEOUT_LINK\", \"B\": \"NO_SUCH_KEY\", \"PRODUCT_NAME\": \"PRODUCT_NAME\"}}", TranslationRequest.class);
		TranslationResponse response = new TranslationResource().translate(servletResponse, request);
		assertEquals("Rester connecté", response.getTranslationMap().get("A"));
		// An unknown message key comes back unchanged instead of failing the request.
		assertEquals("NO_SUCH_KEY", response.getTranslationMap().get("B"));
		assertEquals("Acme Supplier Manager", response.getTranslationMap().get("PRODUCT_NAME"));
		assertTrue(response.isSuccess());
		assertEquals("no-cache", headers.get("Pragma"));

		// The same resource, given a request without a language, answers with success false and an
		// error message instead of throwing.
		request = new ObjectMapper().readValue("{\"translationMap\": {}}", TranslationRequest.class);
		response = new TranslationResource().translate(servletResponse, request);
		assertFalse(response.isSuccess());
		assertEquals("Failed to translate", response.getErrorMessage());
	}
}
