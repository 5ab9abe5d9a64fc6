package com.tf.common.net.login.smb;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.LoginEvent;
import com.tf.common.net.login.TicketException;

import java.io.IOException;

/**
 * SMB 에서 사용하는 login 구현 클래스
 * 
 *
 */
public final class SmbLogin extends AbstractLogin {

    /** logged in data */
    public SmbSessionInfo loginInfo;
	public LoginDomain domain;

	public SmbLoginDataStructure loginStruct;

	/**
	 * constructor with default url
	 */
	public SmbLogin() {
		this(SmbSignUtil.getLoginHost());
	}

	/**
	 * constructor with custom host url
	 * @param customURL custom smb host url
	 */
	public SmbLogin(String customURL) {
		super(customURL);
	}

    /**
     * {@inheritDoc}
     */
    public final boolean isLoggedIn() {
        return (this.loginInfo != null);
    }

    /**
     * prepared login을 이용하여 smb 로그인을 시도한다.
     * 
     * {@inheritDoc}
     */
    protected final LoginEvent loginImpl() {
        // Cleared first so a failed sign-in makes isLoggedIn false instead of keeping the previous
        // session.
        this.loginInfo = null;

        String userAccount = this.account;
        int resultCode = -1;
        // loginStruct must be set before login(). Otherwise this throws a NullPointerException
        // that escapes login() before any afterLogin call.
        String validationKey = this.loginStruct.vkey;
		LoginDomain dom = this.domain;

		try {
			this.loginInfo = SmbSignUtil.domainSignin(userAccount, validationKey, dom);
		} catch (TicketException e) {
			e.printStackTrace();
			resultCode = e.getResCode();
		}

		// TicketException 이 발생하지 않을 경우의 boolean 값.
        boolean result = false;
        if(this.loginInfo != null){
            result = true;
        }

        LoginEvent le = new LoginEvent(this, result);

		// 실패할 경우에만 추가한다. 성공할 경우엔 결과값이 의미가 없다.
		if (result == false) {
            // FAIL_RESULT is -1 when no server code was received.
            le.setAttribute("FAIL_RESULT", new Integer(resultCode));
        }

        return le;
    }

    /**
     * {@inheritDoc}
     */
    protected final LoginEvent logoutImpl() {
        // Runs when either field is set, so domainLogout can receive a null loginInfo when only
        // loginStruct is present.
        if (this.loginInfo != null || this.loginStruct != null) {
            try {
 				SmbSignUtil.domainLogout(this.loginInfo);
			} catch (IOException e) {
				e.printStackTrace();
			}
            this.loginInfo = null;
            this.loginStruct = null;
        }
        // Always reports success, even if domainLogout threw, because the local state has already
        // been cleared.
        return new LoginEvent(this, true);
    }


}
