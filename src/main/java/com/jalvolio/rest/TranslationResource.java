package com.jalvolio.rest;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.mdm.branding.Branding;
import com.jalvolio.rest.model.TranslationRequest;
import com.jalvolio.rest.model.TranslationResponse;
import com.jalvolio.util.JDBCUtil;

import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

import org.apache.log4j.Logger;

/**
 * This service provides the translated language resource bundle to the clients calling this service
 */
@Path("/translationResource")
public class TranslationResource {
	
	private static final Logger s_log = Logger.getLogger(TranslationResource.class.getName());
	
	@POST
	@Consumes("application/json")
	@Produces("application/json")
	public TranslationResponse translate(@Context HttpServletResponse servletResponse, TranslationRequest translationRequest) {
		
		// Reset the response caching before building the response.
		ForgotUsernamePasswordUtility.resetCache(servletResponse);
		
		ApplicationAccount applicationAccount = constructApplicationAccount();
		String aa_id = applicationAccount.getId();
			
		TranslationResponse translationResponse = new TranslationResponse();
		try{
			// Locale is used for finding the translated messages from the resource bundle
			Locale locale = Language.getLocaleFromString(translationRequest.getLanguage());			
			
			// Get the TextManager for the locale
			TextManager textManager = TextManager.getInstance(locale, applicationAccount);
			
			Map<String, String> responseMap = translationResponse.getTranslationMap();
			for(Map.Entry<?, ?> text:translationRequest.getTranslationMap().entrySet()) {
				String key = (String)text.getKey();
				
				// For some messages we need to override the default messages from the resource bundle with the ones from the database
				if ("PRODUCT_NAME".equals(key)) {
					responseMap.put(key, BrandingUtility.getProperty(aa_id, Branding.PRODUCT_NAME_SSM.getName()));
					continue;
				} else if ("BROWSER_TITLE".equals(key)) {
					responseMap.put(key, BrandingUtility.getProperty(aa_id, Branding.BROWSER_TITLE_SSM.getName()));
					continue;
				}
				
				String value = (String)text.getValue();
				String translation = getTranslations(value, textManager);
				responseMap.put(key, translation);
			}

			translationResponse.setResponseMessage("Text has been translated");			
		} catch (Exception e) {
			s_log.error("An exception occured while trying to translate for locale "+translationRequest.getLanguage(), e);
			translationResponse.setSuccess(false);
			translationResponse.setErrorMessage("Failed to translate");			
		}
		
		return translationResponse;
	}
	
	/**
	 * Retrieve the translations for a given key using the TextManager
	 */
	private String getTranslations(String key, TextManager textManager) {			
		return new Message(key).getTranslatedText(textManager);
	}
	
	private ApplicationAccount constructApplicationAccount() {
        ResultSet rs = JDBCUtil.executeQuery(
                "SELECT aa_id FROM application_account WHERE company_name = ? AND record_state = 0",
                new Object[] { "Emptoris" });
        if (rs.getRowCount() == 1) {
        	ApplicationAccount aa = ApplicationAccount.DEFINITION.newInstance();
            aa.setId(rs.getRow(0).getString(0));
            return aa;
        }
        throw new RuntimeException("company_name [Emptoris] not found");
	}
}
