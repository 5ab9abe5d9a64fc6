package com.tf.common.net.login;

import java.io.IOException;

/**
 * validation ticket 을 획득하지 못했을 때 발생하는 exeception
 *
 */
public final class TicketException extends IOException {
	private static final long serialVersionUID = -3718737977628120841L;

	private int resCode = -1;

	/**
	 * @param msg exception message
	 * @param resCode result code from response 
	 */
	public TicketException(String msg, int resCode) {
		super(msg);
		// SmbLogin passes this code to listeners as FAIL_RESULT when a domain sign-in fails.
		this.resCode = resCode;
	}

	/**
	 * @return Returns the resCode.
	 */
	public final int getResCode() {
		return resCode;
	}
}
