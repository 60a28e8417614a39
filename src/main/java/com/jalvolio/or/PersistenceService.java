/*
 * Keeps one lazily opened JDBC connection per service and binds a service to the current thread.
 * setInstance binds one, and getInstance falls back to a shared default when none is bound.
 * clearInstance unbinds the thread's service and closes that service's connection; it leaves the
 * default's connection open.
 */
package com.jalvolio.or;

import com.jalvolio.config.ApplicationProperties;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** A request's database connection, closed by clearInstance; code outside a request shares a default. */
public class PersistenceService {
	private static final ThreadLocal<PersistenceService> s_current = new ThreadLocal<PersistenceService>();
	private static final PersistenceService s_default = new PersistenceService();
	private Connection _connection;

	public static void setInstance(PersistenceService service) {
		s_current.set(service);
	}

	public static PersistenceService getInstance() {
		PersistenceService service = s_current.get();
		return service != null ? service : s_default;
	}

	public static void clearInstance() {
		PersistenceService service = s_current.get();
		// Unbinding first means later getInstance calls on this thread get the default.
		s_current.remove();
		if (service != null && service._connection != null) {
			try {
				service._connection.close();
			} catch (SQLException e) {
				// the connection is gone either way
			}
		}
	}

	public synchronized Connection getConnection() throws SQLException {
		// A closed connection is replaced rather than reused; the method is synchronized because
		// the default instance is shared across threads.
		if (_connection == null || _connection.isClosed()) {
			_connection = DriverManager.getConnection(ApplicationProperties.get("jdbc.url"));
		}
		return _connection;
	}
}
