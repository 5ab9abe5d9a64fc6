/*
 * Plain holder for one login domain from server XML: two numeric ids, a name, a login URL and a
 * sync URL.
 */
package com.tf.common.net.login.smb;

/**
 * login domain structure
 * 
 *
 */
public final class LoginDomain {
	public int uid;
	public int did;

	String name;
	
	public String url;

	public String syncURL;

	public LoginDomain(int uid, int did, String name, String url, String syncURL) {
		this.uid = uid;
		this.did = did;
		this.name = name;
		this.url = url;
		this.syncURL = syncURL;
	}
}
