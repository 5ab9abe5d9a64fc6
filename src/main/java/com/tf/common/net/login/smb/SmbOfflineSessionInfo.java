/*
 * Base session record of user ID and domain name, which SmbSessionInfo extends with connection
 * details.
 */
package com.tf.common.net.login.smb;

/**
 * offlineMode에서 사용되는 정보만 포함하는 class.
 * 
 *
 */
public class SmbOfflineSessionInfo {

	protected String userID;

	protected String domainName;

	public SmbOfflineSessionInfo(String userID, String domainName) {
		this.userID = userID;
		this.domainName = domainName;
	}
}
