package com.jalvolio.rest;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.ObjectList;
import com.jalvolio.security.UserId;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.DoNothingFormCloseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ws.rs.core.Application;

/**
 * All REST/JAX-RS applications must extend the
 *     javax.ws.rs.core.Application
 * abstract class and must be registered with the Java EE container.
 * The Java EE container essentially searches for a class that extends Application,
 * then instantiates and invokes that instance when incoming requests arrive.
 */
public class DoAction extends Application
{
    public Set<Class<?>> getClasses() {
        final Set<Class<?>> classes = new HashSet<Class<?>>();
        classes.add(SessionTimeoutConfig.class);
        classes.addAll(Arrays.asList(ActivateUser.class, SuspendUser.class, SuspendContact.class,
            ResetPassword.class, TranslationResource.class));
        return classes;
    }

    public static com.jalvolio.ui.app.Application createApplicationInstance(final String username)
        throws RMException
    {
        // Find the User entity that matches the given username
        ApplicationUser user = (ApplicationUser) ApplicationUser.findByUsername(username);

        // Create the Application instance for the specified user
        ApplicationAccount account = user.getApplicationAccount();
        UserId userId = new UserId(account.getId(), account.getCompanyName(), user.getId(), username, null);
        return com.jalvolio.ui.app.Application.createAuthenticatedInstance(userId);
    }

    public static ApplicationUser findContactByEmail(final String contactEmail) throws RMException
    {
        // Find the Contact entity that matches the given e-mail address
        ObjectList<com.jalvolio.model.ApplicationUser> contacts = ApplicationUser.select()
            .where(ApplicationUser.TYPE.isContainedIn(Arrays.asList(
                ApplicationUser.UserType.Internal_Contact.name(),
                ApplicationUser.UserType.External_Contact.name()))
               .and(ApplicationUser.contact().email().isEqualToIgnoreCase(contactEmail)))
            .execute();
        if (contacts.isEmpty()) {
            throw new RMException(new Message("Contact not found with email address: " + contactEmail));
        }
        else if (contacts.size() > 1) {
            throw new RMException(new Message("Multiple contacts found with email address: " + contactEmail));
        }

        // Return the non-null Contact entity result
        return (ApplicationUser) contacts.get(0);
    }

    public static BaseForm createForm(final BusinessObjectDefinition bod)
    {
        FormManager formManager = FormManager.getFormManager(bod);
        BaseForm form = formManager.createDefaultForm();
        form.setCloseHandler(new DoNothingFormCloseHandler());
        form.setPostInsertAction(BaseForm.PostInsertAction.DO_NOTHING);
        form.setPostUpdateAction(BaseForm.PostUpdateAction.DO_NOTHING);
        form.setSkipRequiredFieldsValidation(true);
        return form;
    }

    public static boolean canActorAdministerUser(final ApplicationUser actor, final ApplicationUser user)
    {
        // Check to see if the actor is an administrative user or is attempting
        // to administer themselves, or is attempting to administer another user..
        boolean canActorAdministerUser = false;
        if (actor.isAdminUser()) {
            // The actor is an administrative user so they can administer any user
            canActorAdministerUser = true;
        }
        else if (!actor.getId().equals(user.getId()) && actor.canAdministerUsers(user)) {
            if (actor.isExternal()) {
                // The actor is an external user attempting to administer another user.
                // Check to see if the actor is attempting to administer an external user.
                Supplier userSupplier = user.getSupplier();
                if (user.isExternal() && (userSupplier != null)) {
                    // Collect all the supplier IDs from the various authorized sources so that
                    // we can easily do the lookup when checking to see if the actor can administer
                    // any given user.
                    List<Long> supplierIds = new ArrayList<Long>();
                    // Add the parent supplier ID if the actor has a parent supplier
                    Supplier supplier = actor.getSupplier();
                    if (supplier != null) { supplierIds.add(supplier.getId()); }
                    // Add all suppler IDs corresponding to the various suite applications
                    // to which this actor has access.
                    for (SuiteApplication suiteApp : actor.getApplications()) {
                        supplier = suiteApp.getSupplier();
                        if (supplier != null)
                            supplierIds.add(supplier.getId());
                    }
                    // Finally check to see if the actor can administer the given supplier user
                    if (supplierIds.contains(userSupplier.getId())) {
                        canActorAdministerUser = true;
                    }
                }
            }
            else if (actor.isInternal()) {
                // The actor is an internal user attempting to administer another user.
                // Check to see if the actor is attempting to administer an internal user.
                Organization userOrganization = user.getOrganization();
                if (user.isInternal() && (userOrganization != null)) {
                    // Collect all the organization IDs from the various authorized sources so that
                    // we can easily do the lookup when checking to see if the actor can administer
                    // any given user.
                    List<Long> organizationIds = new ArrayList<Long>();
                    // Add all the departments within the actor's organization as well as that organization
                    // itself to the list of authorized organization IDs.
                    Organization organization = actor.getOrganization();
                    if (organization != null) {
                        organizationIds.add(organization.getId());
                        for (Organization childOrg : organization.getDescendants()) {
                            organizationIds.add(childOrg.getId());
                        }
                    }
                    // Finally check to see if the actor can administer the given internal user
                    if (organizationIds.contains(userOrganization.getId())) {
                        canActorAdministerUser = true;
                    }
                }
            }
        }

        // Return the actor administer check result
        return canActorAdministerUser;
    }
}
