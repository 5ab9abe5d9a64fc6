package com.tf.thinkdroid.manager.action.online.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.common.net.login.smb.SmbSessionInfo;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.online.tf.TFOnlineFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One HTTP exchange with the storage server of the signed-in domain. A file is addressed as
 * &lt;domain url>/files/&lt;id> (the root is "m"); every request carries the session's "vkey" and
 * "connection_id" as headers:
 * <pre>
 *   GET  &lt;file>                     list a folder
 *   GET  &lt;file>/content             a file's bytes
 *   POST &lt;file>/&lt;verb> form fields  copy|move (to), rename (name), folder (name), share (email..., message), delete
 *   POST &lt;folder>/upload?name=n     body = the file's bytes
 * </pre>
 * Answers that describe files are &lt;files>&lt;file>&lt;id/>&lt;name/>&lt;directory/>&lt;size/>&lt;modified/>
 * &lt;created/>&lt;creator/>&lt;shared/>&lt;/file>...&lt;/files> (times in ms). A failure is a Failure whose
 * code is the one the listeners read: 1 no connection, 2 session gone (401), 404 no such file,
 * 7 too large (413), 0 anything else.
 */
final class TFOnlineRequest {

	static final class Failure extends IOException {
		final int code;

		Failure(String msg, int code) {
			super(msg);
			this.code = code;
		}
	}

	private final SmbSessionInfo session;
	private HttpURLConnection con;

	TFOnlineRequest(SmbLogin login) throws Failure {
		session = login == null ? null : login.loginInfo;
		if (session == null) {
			throw new Failure("not logged in", 2);
		}
	}

	static int codeOf(IOException e) {
		return e instanceof Failure ? ((Failure) e).code : 1;
	}

	String fileUrl(String id) {
		return session.getLoginDomain().url + "/files/" + id;
	}

	/** Opens the request; fields are names and values, alternating, sent as a form. */
	HttpURLConnection open(String method, String url, String... fields) throws IOException {
		con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod(method);
		con.setRequestProperty("vkey", session.getValidationKey());
		con.setRequestProperty("connection_id", session.getConnectionID());
		if (fields.length > 0) {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i + 1 < fields.length; i += 2) {
				if (form.length() > 0) form.append('&');
				form.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
			}
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = con.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
		}
		return con;
	}

	/** The answer's body, after checking its status. */
	InputStream answer() throws IOException {
		int status = con.getResponseCode();
		if (status / 100 != 2) {
			int code = status == 401 ? 2 : status == 404 ? 404 : status == 413 ? 7 : 0;
			throw new Failure("server answered " + status, code);
		}
		return con.getInputStream();
	}

	void close() {
		if (con != null) con.disconnect();
	}

	/** Sends a request and reads the files of the answer, each with the given parent. */
	ArrayList<IFile> files(TFOnlineFile parent, String method, String url, String... fields) throws IOException {
		try {
			open(method, url, fields);
			return read(parent);
		} finally {
			close();
		}
	}

	/** Like files(), for an answer that describes one file. */
	TFOnlineFile file(TFOnlineFile parent, String url, String... fields) throws IOException {
		return first(files(parent, "POST", url, fields));
	}

	/** Sends a request whose answer carries no file. */
	void send(String url, String... fields) throws IOException {
		try {
			open("POST", url, fields);
			answer().close();
		} finally {
			close();
		}
	}

	/** Uploads a local file into a folder; returns the new file. */
	TFOnlineFile upload(TFOnlineFile dir, File src) throws IOException {
		try {
			open("POST", dir.getUrl() + "/upload?name=" + URLEncoder.encode(src.getName(), "UTF-8"));
			con.setDoOutput(true);
			con.setFixedLengthStreamingMode(src.length());
			con.setRequestProperty("Content-Type", "application/octet-stream");
			InputStream in = new FileInputStream(src);
			OutputStream out = con.getOutputStream();
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			return first(read(dir));
		} finally {
			close();
		}
	}

	private static TFOnlineFile first(ArrayList<IFile> files) throws Failure {
		if (files.isEmpty()) {
			throw new Failure("no file in the answer", 0);
		}
		return (TFOnlineFile) files.get(0);
	}

	private ArrayList<IFile> read(TFOnlineFile parent) throws IOException {
		InputStream in = answer();
		ArrayList<IFile> files = new ArrayList<IFile>();
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			NodeList nodes = root.getElementsByTagName("file");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				TFOnlineFile f = new TFOnlineFile();
				f.id = text(e, "id");
				f.name = text(e, "name");
				f.directory = Boolean.parseBoolean(text(e, "directory"));
				f.size = text(e, "size").length() > 0 ? text(e, "size") : "0";
				f.lastModified = number(text(e, "modified"));
				f.createdTime = number(text(e, "created"));
				f.creatorName = text(e, "creator");
				f.shared = Boolean.parseBoolean(text(e, "shared"));
				f.url = fileUrl(f.id);
				f.parent = parent;
				files.add(f);
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new Failure("bad answer: " + e, 0);
		} finally {
			in.close();
		}
		return files;
	}

	private static String text(Element e, String name) {
		NodeList l = e.getElementsByTagName(name);
		return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
	}

	private static long number(String s) {
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
