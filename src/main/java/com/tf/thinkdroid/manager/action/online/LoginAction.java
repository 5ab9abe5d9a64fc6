package com.tf.thinkdroid.manager.action.online;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.LogInOutException;
import com.tf.common.net.login.LoginEvent;

import java.util.Vector;

/**
 * Logs a service's AbstractLogin in and out on the calling thread and tells the listeners how it
 * went. A failed login's event carries the attribute "errorCode" (Integer: 1 connection refused,
 * 3 invalid login information, 0 or absent any other failure). After cancel() no listener hears
 * the outcome.
 */
public abstract class LoginAction implements AbstractLogin.Listener {

	public interface LoginListener {
		void loginStarted();

		void loginFinished();

		void loginFailed(LoginEvent event);

		void logoutStarted();

		void logoutFinished(LoginEvent event);

		void logoutFailed();
	}

	protected final AbstractLogin login;
	protected String id;
	protected String password;
	protected volatile boolean canceled;
	private final Vector<LoginListener> listeners = new Vector<LoginListener>();

	protected LoginAction(AbstractLogin login) {
		this.login = login;
		login.addListener(this);
	}

	/**
	 * Work that must come before the sign-in itself, e.g. fetching the login data.
	 *
	 * @return null when the sign-in may go on, else the failure event to report
	 */
	protected abstract LoginEvent prepareLogin();

	public void addLoginListener(LoginListener l) {
		if (l != null) listeners.add(l);
	}

	public void removeLoginListener(LoginListener l) {
		listeners.remove(l);
	}

	public void clearLoginListeners() {
		listeners.clear();
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void cancel() {
		canceled = true;
	}

	private LoginListener[] listeners() {
		return listeners.toArray(new LoginListener[0]);
	}

	public void login() {
		canceled = false;
		for (LoginListener l : listeners()) l.loginStarted();
		login.account = id;
		login.password = password;
		LoginEvent failure = prepareLogin();
		if (failure != null) {
			afterLogin(failure);
			return;
		}
		if (!canceled) login.login();
	}

	public void logout() {
		canceled = false;
		for (LoginListener l : listeners()) l.logoutStarted();
		login.logout(false);
	}

	public void beforeLogin() throws LogInOutException {
	}

	public void afterLogin(LoginEvent e) {
		if (canceled) return;
		for (LoginListener l : listeners()) {
			if (e.wasSuccess()) l.loginFinished();
			else l.loginFailed(e);
		}
	}

	public void beforeLogout(AbstractLogin reservedLogin) throws LogInOutException {
	}

	public void afterLogout(LoginEvent e) {
		if (canceled) return;
		for (LoginListener l : listeners()) {
			if (e.wasSuccess()) l.logoutFinished(e);
			else l.logoutFailed();
		}
	}
}
