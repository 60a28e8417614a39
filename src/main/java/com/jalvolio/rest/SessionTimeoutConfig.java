/*
 * Serves the session-timeout settings as JSON for the authenticated caller: the suite application
 * URLs, the timing values and the translated texts. get() resolves the user from the principal and
 * sets up per-request persistence and an application instance, without a ServiceRequestContext. It
 * then fills SessionTimeoutProperties from three helpers and disposes of the per-request state in
 * finally.
 */
package com.jalvolio.rest;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.SecurityContext;

@Path("/session-timeout-config")
public class SessionTimeoutConfig
{
    @Context private SecurityContext securityContext;

    /**
     * The VSM base URL always comes first. It is followed by each installed app the user has
     * enabled, with PGM excluded.
     */
    private List<String> getSuiteAppUrls(ApplicationUser user)
    {
        List<String> ret = new ArrayList<String>();
        ret.add(SuiteApplicationDefinition.getBaseUrl("VSM"));
        List<String> installedAppNames = SuiteApplicationsProperty.getInstance().getInstalledAppNames();
        for (String appName : installedAppNames) {
            // ECM is kept for internal users, and for external users only when the gateway allows
            // it. For example, an external user with ECM enabled is left out when
            // isECMAccessEnabledForExternalUsers is false.
            if (user.isSuiteAppEnabled(appName) &&
                !"PGM".equals(appName) &&
                (!"ECM".equals(appName) ||
                 !user.isExternalUser() ||
                 GatewayProperties.isECMAccessEnabledForExternalUsers()))
            {
                ret.add(SuiteApplicationDefinition.getBaseUrl(appName));
            }
        }
        return ret;
    }

    private Map<String,Integer> getProperties()
    {
        Map<String,Integer> ret = new HashMap<String,Integer>();

        int idleSeconds = ApplicationProperties.MAX_INACTIVE_INTERVAL;
        ret.put("timeout", idleSeconds);
        ret.put("countdown", GatewayProperties.getInactivityTimeoutCountdown());

        // Set heartbeat to half of timeout, with ten minutes max.
        int heartbeat = Math.min(idleSeconds/2, 600);
        ret.put("heartbeat", heartbeat);

        return ret;
    }

    private Map<String,String> getMessages(ApplicationUser user)
    {
        Map<String,String> ret = new HashMap<String,String>();
        // The literal "000" is passed as the argument so that its position in the translated text
        // can be found. The text is then split around it, and the client can put a live countdown
        // between the two parts.
        String message = MessageVSM.INACTIVITY_TIMEOUT_MESSAGE.args("000").getTranslatedText(user);
        int placeholderIndex = message.indexOf("000");
        // If a translation drops the placeholder, the whole text goes into message_pre and
        // message_post becomes a single space.
        if (placeholderIndex == -1) {
            ret.put("message_pre", message);
            ret.put("message_post", " ");
        } else {
            ret.put("message_pre", message.substring(0, placeholderIndex));
            // The 3 is the length of "000". For example, "Logout in 000 s" splits into "Logout in
            // " and " s".
            ret.put("message_post", message.substring(placeholderIndex + 3));
        }
        ret.put("message_link", MessageVSM.INACTIVITY_TIMEOUT_LINK.getTranslatedText(user));
        ret.put("message_done", MessageVSM.LOGIN_SCREEN_TIMEOUT.getTranslatedText(user));
        return ret;
    }

    /**
     * Holds the three parts returned by get(). The private constructor means only this class
     * creates instances, and the getters are the only access to the values.
     */
    public static class SessionTimeoutProperties {
        private List<String> suiteAppUrls;
        private Map<String,Integer> properties;
        private Map<String,String> messages;

        private SessionTimeoutProperties(List<String> suiteAppUrls,
                                         Map<String,Integer> properties,
                                         Map<String,String> messages) {
            this.suiteAppUrls = suiteAppUrls;
            this.properties = properties;
            this.messages = messages;
        }

        public List<String> getSuiteAppUrls() { return suiteAppUrls; }

        public Map<String,Integer> getProperties() { return properties; }

        public Map<String,String> getMessages() { return messages; }
    }

    @GET
    @Produces("application/json")
    public SessionTimeoutProperties get()
    {
        Application appInstance = null;
        try {
            // Verify that an authenticated user is making the request
            String username = null;
            if ((securityContext != null) && (securityContext.getUserPrincipal() != null)) {
                username = securityContext.getUserPrincipal().getName();
            }
            if (username == null) throw new RMException(new Message("Missing User Principal!"));

            // Initialize for this request.
            PersistenceService.setInstance(new PersistenceService());
            appInstance = DoAction.createApplicationInstance(username); // Create the Application instance...

            // Get the applicable user for multi-language support
            ApplicationUser user = (ApplicationUser) appInstance.getApplicationUser();

            // Gather and return the properties to the caller
            return new SessionTimeoutProperties(
                getSuiteAppUrls(user),
                getProperties(),
                getMessages(user));
        }
        catch (RMException e) {
            // A failure here is rethrown unchecked rather than returned as text, so no JSON body
            // is produced.
            throw new RMRuntimeException(e.getMessage());
        }
        finally {
            // Clean up.
            if (appInstance != null) { appInstance.dispose(); }
            // Releases the persistence service that was installed for this request.
            PersistenceService.clearInstance();
        }
    }
}
