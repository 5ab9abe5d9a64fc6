/*
 * Holds the uid, did and connection ID strings parsed from a domain login reply.
 */
package com.tf.common.net.login.smb;

public final class SmbDomainLoginDataStruct {

	private String uid;
	private String did;
	String connectionID;

	public SmbDomainLoginDataStruct(String uid, String did, String connectionID) {
		this.uid = uid;
		this.did = did;
		this.connectionID = connectionID;
	}
}
