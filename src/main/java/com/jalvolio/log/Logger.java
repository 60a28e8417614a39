/*
 * Thin wrapper forwarding debug, info and error calls to the log4j logger of the same name; each
 * getLogger call makes a new wrapper.
 */
package com.jalvolio.log;

/** The project's logger, written through log4j. */
public class Logger {
	private final org.apache.log4j.Logger _log;

	private Logger(String name) {
		_log = org.apache.log4j.Logger.getLogger(name);
	}

	public static Logger getLogger(String name) {
		return new Logger(name);
	}

	public void debug(Object message) { _log.debug(message); }

	public void info(Object message) { _log.info(message); }

	public void error(Object message, Throwable t) { _log.error(message, t); }
}
