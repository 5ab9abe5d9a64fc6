package com.tf.common.net.login.smb;

import java.util.List;

/**
 * login data from server
 * username, password 로 사용할 수 있는 domain 목록을 획득하여 저장한다.
 * 
 */
public final class SmbLoginDataStructure {

	/**
	 * Null, not empty, when the XML has no domain_list or no usable domain entries.
	 */
	public List<LoginDomain> domainList;

	/**
	 * Package-private and read by SmbLogin.loginImpl as the validation key. Null when the XML has
	 * no vkey element.
	 */
	String vkey;

	public SmbLoginDataStructure(String vkey, List<LoginDomain> domainList) {
		this.vkey = vkey;
		this.domainList = domainList;
	}
}
