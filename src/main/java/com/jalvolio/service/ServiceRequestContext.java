/*
 * Marks the current thread as serving a web-service request between the start and end calls;
 * isServiceRequest is false when nothing is set.
 */
package com.jalvolio.service;

public class ServiceRequestContext {
	private static final ThreadLocal<Boolean> s_serviceRequest = new ThreadLocal<Boolean>();

	public static void startWebServiceRequest() {
		s_serviceRequest.set(Boolean.TRUE);
	}

	public static void endWebServiceRequest() {
		s_serviceRequest.remove();
	}

	public static boolean isServiceRequest() {
		return Boolean.TRUE.equals(s_serviceRequest.get());
	}
}
