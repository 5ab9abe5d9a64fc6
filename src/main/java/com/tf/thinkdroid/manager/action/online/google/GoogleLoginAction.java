package com.tf.thinkdroid.manager.action.online.google;

import com.tf.common.net.login.LoginEvent;
import com.tf.thinkdroid.manager.action.online.LoginAction;

/**
 * Login action of the "google" service; the sign-in needs no preparation.
 */
public final class GoogleLoginAction extends LoginAction {

	public GoogleLoginAction(GoogleLogin login) {
		super(login);
	}

	@Override
	protected LoginEvent prepareLogin() {
		return null;
	}
}
