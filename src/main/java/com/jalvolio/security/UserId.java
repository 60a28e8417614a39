package com.jalvolio.security;

public class UserId {
	private final String _accountId;
	private final String _companyName;
	private final Long _userId;
	private final String _username;
	private final String _sessionId;

	public UserId(String accountId, String companyName, Long userId, String username, String sessionId) {
		_accountId = accountId;
		_companyName = companyName;
		_userId = userId;
		_username = username;
		_sessionId = sessionId;
	}

	public Long getUserId() { return _userId; }
}
