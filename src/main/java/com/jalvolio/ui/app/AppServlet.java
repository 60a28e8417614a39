package com.jalvolio.ui.app;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.rest.DoAction;

import javax.servlet.http.HttpServletRequest;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.webcontainer.WebContainerServlet;

public class AppServlet extends WebContainerServlet {
	@Override
	public ApplicationInstance newApplicationInstance() {
		HttpServletRequest request = getActiveConnection().getRequest();
		try {
			Application app = DoAction.createApplicationInstance(request.getUserPrincipal().getName());
			app.setRequestId(request.getParameter("request"));
			return app;
		} catch (RMException e) {
			throw new RMRuntimeException(e.getMessage());
		}
	}
}
