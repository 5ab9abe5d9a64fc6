package com.tf.thinkdroid.manager.action.online.google;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.LoginEvent;
import com.tf.gdata.client.docs.DocsService;
import com.tf.gdata.client.spreadsheet.SpreadsheetService;

import java.io.IOException;

/**
 * Google sign-in: gives the account and password to the documents and the spreadsheet service.
 */
public final class GoogleLogin extends AbstractLogin {
	private final DocsService docsService;
	private final SpreadsheetService spreadsheetService;
	private boolean loggedIn;

	public GoogleLogin(DocsService docsService, SpreadsheetService spreadsheetService) {
		// The services know where they sign in.
		super(null);
		this.docsService = docsService;
		this.spreadsheetService = spreadsheetService;
	}

	@Override
	protected LoginEvent loginImpl() {
		try {
			docsService.setUserCredentials(account, password);
			spreadsheetService.setUserCredentials(account, password);
			loggedIn = true;
		} catch (IOException e) {
			e.printStackTrace();
			loggedIn = false;
		}
		return new LoginEvent(this, loggedIn);
	}

	@Override
	protected LoginEvent logoutImpl() {
		loggedIn = false;
		return new LoginEvent(this, true);
	}

	@Override
	public boolean isLoggedIn() {
		return loggedIn;
	}
}
