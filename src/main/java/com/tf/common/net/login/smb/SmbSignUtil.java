package com.tf.common.net.login.smb;

import com.tf.common.net.login.TicketException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the login server of the online storage. The server is the base URL in the system
 * property "tfo.online.login.host" (e.g. http://127.0.0.1:8080); when it is not set every call
 * fails as a connection that could not be made. Each call is an HTTP POST of form fields whose
 * answer is the XML that the parsers of this package read:
 * <pre>
 *   /login   id, password                  -> &lt;login>&lt;vkey/>&lt;domain_list>&lt;domain>...&lt;/domain>&lt;/domain_list>&lt;/login>
 *   /signin  account, vkey, uid, did       -> &lt;signin>&lt;uid/>&lt;did/>&lt;connection_id/>&lt;/signin>
 *   /logout  account, vkey, connection_id  -> any 2xx answer
 * </pre>
 * A failure is a TicketException whose code is the HTTP status of the answer, or -1 when no answer
 * came.
 */
public final class SmbSignUtil {

	public static final String HOST_PROPERTY = "tfo.online.login.host";

	private SmbSignUtil() {
	}

	/**
	 * @return the base URL of the login server, or null when none is set
	 */
	public static String getLoginHost() {
		return System.getProperty(HOST_PROPERTY);
	}

	/**
	 * Fetches the validation key and the domains that the account may sign in to.
	 */
	public static SmbLoginDataStructure getLoginData(String account, String password) throws TicketException {
		String xml = post("/login", "id", account, "password", password);
		try {
			return SmbLoginDataXMLParser.getLoginDataStructure(xml);
		} catch (Exception e) {
			throw new TicketException("bad login data: " + e, 0);
		}
	}

	/**
	 * Signs in to one domain with the key from getLoginData.
	 */
	public static SmbSessionInfo domainSignin(String account, String validationKey, LoginDomain domain) throws TicketException {
		if (domain == null) {
			throw new TicketException("no login domain", 0);
		}
		String xml = post("/signin", "account", account, "vkey", validationKey,
				"uid", String.valueOf(domain.uid), "did", String.valueOf(domain.did));
		SmbDomainLoginDataStruct data;
		try {
			data = SmbDomainLoginDataXMLParser.getDomainLoginDataStructure(xml);
		} catch (Exception e) {
			throw new TicketException("bad sign-in data: " + e, 0);
		}
		return new SmbSessionInfo(account, account, validationKey, domain, data.connectionID);
	}

	public static void domainLogout(SmbSessionInfo info) throws IOException {
		if (info == null) {
			return;
		}
		post("/logout", "account", info.userID, "vkey", info.getValidationKey(),
				"connection_id", info.getConnectionID());
	}

	/**
	 * @param fields names and values, alternating
	 */
	private static String post(String path, String... fields) throws TicketException {
		String host = getLoginHost();
		if (host == null || host.length() == 0) {
			throw new TicketException("no login host: set the system property " + HOST_PROPERTY, -1);
		}
		int code = -1;
		HttpURLConnection con = null;
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i + 1 < fields.length; i += 2) {
				if (form.length() > 0) form.append('&');
				form.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
			}
			con = (HttpURLConnection) new URL(host + path).openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = con.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			code = con.getResponseCode();
			if (code / 100 != 2) {
				throw new TicketException("login server answered " + code, code);
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (TicketException e) {
			throw e;
		} catch (IOException e) {
			throw new TicketException(e.toString(), code);
		} finally {
			if (con != null) con.disconnect();
		}
	}
}
