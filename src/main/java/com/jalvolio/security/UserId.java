/*
 * Holds the numeric user id that Application.createAuthenticatedInstance uses to look up the user.
 */
package com.jalvolio.security;

public class UserId {
	private final Long _userId;

	public UserId(String accountId, String companyName, Long userId, String username, String sessionId) {
		_userId = userId;
	}

	public Long getUserId() { return _userId; }
}
