/*
 * Echo2 application instance for one signed-in user, showing the default form for a Request.
 * createAuthenticatedInstance loads the user and activates the instance. init, run by Echo2, opens
 * the Request whose id setRequestId stored, or a new one when no id was stored. dispose releases
 * the thread's active instance.
 */
package com.jalvolio.ui.app;

import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.security.UserId;
import com.jalvolio.ui.form.BaseForm;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.app.Window;

public class Application extends ApplicationInstance {
	private ApplicationUser _user;
	private String _requestId;

	/** The new instance is the active one of this thread. */
	public static Application createAuthenticatedInstance(UserId userId) {
		Application app = new Application();
		app._user = ApplicationUser.DEFINITION.findById(userId.getUserId());
		setActive(app);
		return app;
	}

	public static Application getApplication() {
		ApplicationInstance active = getActive();
		// Null when no instance is active or when the active one is another ApplicationInstance
		// type.
		return active instanceof Application ? (Application) active : null;
	}

	public ApplicationUser getApplicationUser() {
		return _user;
	}

	public void setRequestId(String requestId) {
		_requestId = requestId;
	}

	@Override
	public Window init() {
		Window window = new Window();
		BaseForm form = FormManager.getFormManager(Request.DEFINITION).createDefaultForm();
		form.setObject(_requestId == null ? Request.DEFINITION.newInstance()
			: Request.DEFINITION.findById(Long.valueOf(_requestId)));
		window.setTitle(form.getTitle());
		window.getContent().add(form);
		return window;
	}

	@Override
	public void dispose() {
		// The active instance is cleared only if it is this one, so disposing a different instance
		// leaves the current one in place.
		if (getActive() == this) setActive(null);
		super.dispose();
	}
}
