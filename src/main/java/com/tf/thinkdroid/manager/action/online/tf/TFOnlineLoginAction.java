package com.tf.thinkdroid.manager.action.online.tf;

import com.tf.common.net.login.LoginEvent;
import com.tf.common.net.login.TicketException;
import com.tf.common.net.login.smb.SmbLogin;
import com.tf.common.net.login.smb.SmbLoginDataStructure;
import com.tf.common.net.login.smb.SmbSignUtil;
import com.tf.thinkdroid.manager.action.online.LoginAction;

/**
 * Login to the online storage: fetches the login data (validation key and domains) for the id and
 * password, signs in to the first domain through SmbLogin, and turns SmbLogin's "FAIL_RESULT"
 * (the server's status, -1 when none came) into the "errorCode" the listeners read.
 */
public final class TFOnlineLoginAction extends LoginAction {

	public TFOnlineLoginAction(SmbLogin login) {
		super(login);
	}

	@Override
	protected LoginEvent prepareLogin() {
		SmbLogin smb = (SmbLogin) login;
		try {
			SmbLoginDataStructure data = SmbSignUtil.getLoginData(id, password);
			smb.loginStruct = data;
			smb.domain = data.domainList == null ? null : data.domainList.get(0);
			return null;
		} catch (TicketException e) {
			LoginEvent event = new LoginEvent(login, false);
			event.setAttribute("FAIL_RESULT", Integer.valueOf(e.getResCode()));
			return event;
		}
	}

	@Override
	public void afterLogin(LoginEvent e) {
		Object result = e.getAttribute("FAIL_RESULT");
		if (result != null) {
			int code = ((Integer) result).intValue();
			e.setAttribute("errorCode", Integer.valueOf(code == -1 ? 1 : (code == 401 || code == 403) ? 3 : 0));
		}
		super.afterLogin(e);
	}
}
