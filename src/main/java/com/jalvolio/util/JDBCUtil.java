/*
 * Runs parameterized SQL on the connection that PersistenceService gives the current thread.
 * Queries build the project's ResultSet inside the try block, while the JDBC result set is still
 * open, and rethrow SQL errors unchecked. Updates pass SQLException on to the caller.
 */
package com.jalvolio.util;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.or.PersistenceService;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class JDBCUtil {
	public static ResultSet executeQuery(String sql, Object[] params) {
		try (PreparedStatement statement = prepare(sql, params);
			 java.sql.ResultSet rs = statement.executeQuery()) {
			return new ResultSet(rs);
		} catch (SQLException e) {
			throw new RMRuntimeException(e.getMessage());
		}
	}

	public static int executeUpdate(String sql, Object[] params) throws SQLException {
		try (PreparedStatement statement = prepare(sql, params)) {
			return statement.executeUpdate();
		}
	}

	private static PreparedStatement prepare(String sql, Object[] params) throws SQLException {
		PreparedStatement statement = PersistenceService.getInstance().getConnection().prepareStatement(sql);
		// JDBC parameters count from 1, so params[0] binds the first question mark.
		for (int i = 0; i < params.length; i++) statement.setObject(i + 1, params[i]);
		return statement;
	}
}
