package com.tf.common.net.login;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * abstract login class.
 * 고객 특화 로그인을 위한 기본 클래스. 각 로그인 이벤트 전후로 listener 를 실행한다. 실제 로그인 구현은 sub class 에서 진행하여야 한다.
 * 
 *
 */
abstract public class AbstractLogin {

	/**
	 * Login 의 각 stage 에서 이벤트를 관리하는 리스너
	 * 
	 *
	 */
	public interface Listener {

		/**
		 * before login
		 * 
		 * @throws LogInOutException if something wrong occured
		 */
		public void beforeLogin() throws LogInOutException;

		/**
		 * after login
		 * 
		 * @param e event from login. e.wasSuccess() holds information
		 */
		public void afterLogin(LoginEvent e);

		/**
		 * beforelogout
		 * 
		 * @param reservedLogin login that is about to log out
		 * @throws LogInOutException if something wrong occured
		 */
		public void beforeLogout(AbstractLogin reservedLogin) throws LogInOutException;

		/**
		 * afterLogout
		 * 
		 * @param e event from logout. e.wasSuccess() holds information
		 */
		public void afterLogout(LoginEvent e);
	}

	/**
	 * login server
	 */
	private String loginServer;

	/**
	 * ID
	 */
	public String account;
	
	/**
	 * password
	 */
	public String password;

	/**
	 * listener set
	 */
	private ArrayList<Listener> listeners = new ArrayList<Listener>();

	/**
	 * Constructor
	 * @param url login server
	 */
	public AbstractLogin(String url) {
		this.loginServer = url;
	}

	/**
	 * add login listener
	 * @param listener add listener
	 */
	public synchronized final void addListener(Listener listener) {
		// Duplicates are not checked, so a listener added twice is called twice per stage.
		listeners.add(listener);
	}

	/**
	 * log in
	 */
	public synchronized final void login() {
		// Listeners run in registration order while this object's lock is held. The first
		// LogInOutException stops the loop and skips both loginImpl and every afterLogin, so no
		// listener hears an outcome.
		try {
			for (Iterator<Listener> iter = listeners.iterator(); iter.hasNext();) {
				Listener listener = iter.next();
				listener.beforeLogin();
			}
		} catch (LogInOutException exc) {
			System.err.println(exc.getMessage());
			return;
		}
		LoginEvent e = loginImpl();
		// Every listener receives the same event object, whether the login succeeded or failed.
		for (Iterator<Listener> iter = listeners.iterator(); iter.hasNext();) {
			Listener listener = iter.next();
			listener.afterLogin(e);
		}
	}

	/**
	 * log out
	 * @param showPrompt not used here
	 */
	public synchronized final void logout(boolean showPrompt) {
		// Same veto rule for logout: the first exception returns before logoutImpl, and the
		// session is left as it was.
		try {
			for (Iterator<Listener> iter = listeners.iterator(); iter.hasNext();) {
				Listener listener = iter.next();
				listener.beforeLogout(this);
			}
			
		} catch (LogInOutException exc) {
			System.err.println(exc.getMessage());
			return;
		}
		LoginEvent e = logoutImpl();
		for (Iterator<Listener> iter = listeners.iterator(); iter.hasNext();) {
			Listener listener = iter.next();
			listener.afterLogout(e);
		}
	}

	/**
	 * login function impl. 실제 login 구현이 여기에 해당한다.
	 * 
	 * @return LoginEvent 로그인 이벤트 정보
	 */
	abstract protected LoginEvent loginImpl();

	/**
	 * logoutfunction impl.
	 * 
	 * @return LoginEvent 로그아웃 이벤트 정보
	 */
	abstract protected LoginEvent logoutImpl();

	/**
	 * current login status
	 * 
	 * @return true if logged in
	 */
	abstract public boolean isLoggedIn();
}
