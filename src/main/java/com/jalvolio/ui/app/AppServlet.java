/*
 * Echo2 entry servlet that opens the request form for the signed-in user. On every call, process
 * saves the request parameter in the HTTP session. newApplicationInstance then builds an instance
 * for the principal's name and passes it that saved id.
 */
package com.jalvolio.ui.app;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.rest.DoAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.webcontainer.WebContainerServlet;

public class AppServlet extends WebContainerServlet {
	/** The address's "request" parameter is kept for the instance, which Echo2 makes on a later call. */
	@Override
	protected void process(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		if (request.getParameter("request") != null) request.getSession().setAttribute("request", request.getParameter("request"));
		super.process(request, response);
	}

	@Override
	public ApplicationInstance newApplicationInstance() {
		HttpServletRequest request = getActiveConnection().getRequest();
		try {
			// Requires an authenticated request: with no principal, getUserPrincipal returns null
			// and getName fails.
			Application app = DoAction.createApplicationInstance(request.getUserPrincipal().getName());
			app.setRequestId((String) request.getSession().getAttribute("request"));
			return app;
		} catch (RMException e) {
			// newApplicationInstance cannot declare checked exceptions, so the failure is rethrown
			// unchecked, keeping its message.
			throw new RMRuntimeException(e.getMessage());
		}
	}
}
