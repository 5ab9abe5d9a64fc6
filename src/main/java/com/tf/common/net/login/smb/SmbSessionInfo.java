package com.tf.common.net.login.smb;

/**
 * 로그인된 세션 정보를 담는 클래스.
 * 
 *
 */
public final class SmbSessionInfo extends SmbOfflineSessionInfo {

	/**
	 * logged in domain
	 */
	protected LoginDomain domain;

	protected String userName;

	protected String validationKey;

	protected String connectionID;

	/**
	 * userID comes before userName. Both are plain strings, so swapped arguments compile silently.
	 */
	public SmbSessionInfo(String userID, String userName, String validationKey, LoginDomain domain, String connectionID) {
		// domain must not be null. Its name is read for the superclass, so a null domain throws
		// before any field is set.
		super(userID, domain.name);

		this.domain = domain;
		this.userName = userName;
		this.validationKey = validationKey;
		this.connectionID = connectionID;
	}

	/**
	 * current domain
	 * 
	 * @return LoginDomain
	 */
	public final LoginDomain getLoginDomain() {
		return this.domain;
	}

	/**
	 * current username
	 * 
	 * @return user name
	 */
	public final String getUserName() {
		return this.userName;
	}

	/**
	 * current key
	 * 
	 * @return validation key
	 */
	public final String getValidationKey() {
		return this.validationKey;
	}

	/**
	 * get connection id
	 * 
	 * @return connection id
	 */
	public final String getConnectionID() {
		return this.connectionID;
	}
}
