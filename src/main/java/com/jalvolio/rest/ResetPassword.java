package com.jalvolio.rest;

import com.jalvolio.app.user.ResetPasswordAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;

import java.io.IOException;

import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

/**
 * This service initiates a reset password flow for a member database user.
 */
@Path("/resetPassword")
public class ResetPassword
{
    @Context
    private SecurityContext securityContext;

    @POST
    public Response resetPassword(@FormParam("username") String username)
            throws IOException
    {
        Application appInstance = null;
        try {
            // Verify that an authenticated user is making the request
            String actorName = null;
            if ((securityContext != null) && (securityContext.getUserPrincipal() != null)) {
                actorName = securityContext.getUserPrincipal().getName();
            }
            if (actorName == null) throw new RMException(new Message("Missing User Principal!"));

            // Initialize for this request.
            PersistenceService.setInstance(new PersistenceService());
            appInstance = DoAction.createApplicationInstance(actorName); // Create the Application instance...
            ServiceRequestContext.startWebServiceRequest();

            // Make sure the actor is allowed to administer the user whose password they are attempting to reset
            ApplicationUser actor = (ApplicationUser) appInstance.getApplicationUser();
            ApplicationUser user = (ApplicationUser) ApplicationUser.findByUsername(username);
            if (!DoAction.canActorAdministerUser(actor, user)) {
                // Otherwise allow the reset if the actor has the ESP suite application enabled
                boolean enabledForSourcing = false;
                for (SuiteApplication suiteApplication : actor.getApplications()) {
                    if ("ESP".equals(suiteApplication.getName()) &&
                        Boolean.TRUE.equals(suiteApplication.isEnabled()))
                    {
                        enabledForSourcing = true;
                        break;
                    }
                }
                if (!enabledForSourcing) {
                    throw new RMException(new Message("User: " + actorName + " is not authorized to administer: "
                            + username));
                }
            }

            // Reset the password if the user is active
            if (user.isActive()) {
                BaseForm form = DoAction.createForm(ApplicationUser.DEFINITION);
                form.setObject(user);
                DataAction action = new ResetPasswordAction();
                action.setForm(form);
                action.doAction();
            }

            // Return a successful response
            return Response.ok().entity("OK").type(MediaType.TEXT_PLAIN_TYPE).build();
        }
        catch (RMException e) {
            return Response.ok().entity(e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
        }
        finally {
            try {
                // Clean up.
                if (appInstance != null) { appInstance.dispose(); }
                PersistenceService.clearInstance();
            } finally {
                // Close the application context.
                ServiceRequestContext.endWebServiceRequest();
            }
        }
    }

}
