/*
 * Stand-in for the online storage's login server and file server ("webtop"), which cannot be had
 * here. It runs on 127.0.0.1 in the JVM of a test or the launcher and speaks the protocol that
 * com.tf.common.net.login.smb.SmbSignUtil (login) and
 * com.tf.thinkdroid.manager.action.online.tf.TFOnlineRequest (files) document. Each account's
 * files are a real folder tree in a temporary directory. Point the code at it with
 * System.setProperty("tfo.online.login.host", server.start()).
 */
package stubs.webtop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Login: POST /login (id, password) answers a validation key and one domain whose url is this
 * server; a wrong id or password answers 401. POST /signin (account, vkey, uid, did) opens a
 * session; POST /logout (account, vkey, connection_id) ends it.
 * Files: /files/&lt;id>[/&lt;verb>] with the session's "vkey" and "connection_id" headers (else 401);
 * "m" is the account's root folder, other ids are numbers that stay with a file across rename and
 * move. An unknown id answers 404; a name already taken, or a folder copied or moved into itself,
 * 409; a bad name, or a verb on the wrong kind of file, 400; an upload above the set limit, 413.
 * An upload replaces a file of the same name.
 */
public final class WebtopServer {

	/** One share request as the server received it. */
	public static final class Share {
		public final String account;
		public final File file;
		public final List<String> emails;
		public final String message;

		Share(String account, File file, List<String> emails, String message) {
			this.account = account;
			this.file = file;
			this.emails = emails;
			this.message = message;
		}
	}

	private HttpServer server;
	private File dir;
	private String base;
	private long maxUploadSize = Long.MAX_VALUE;
	private int nextId = 1;
	private final Map<String, String> passwords = new LinkedHashMap<String, String>();
	/** vkey -> account, issued by /login */
	private final Map<String, String> keys = new HashMap<String, String>();
	/** connection id -> vkey, opened by /signin */
	private final Map<String, String> sessions = new HashMap<String, String>();
	/** file id -> absolute path (ids other than the roots) */
	private final Map<String, String> paths = new HashMap<String, String>();
	private final Set<String> shared = new HashSet<String>();
	private final List<Share> shares = Collections.synchronizedList(new ArrayList<Share>());

	/**
	 * Starts the server on an ephemeral port.
	 *
	 * @return the base URL, e.g. http://127.0.0.1:40123
	 */
	public synchronized String start() throws IOException {
		dir = Files.createTempDirectory("webtop").toFile();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				WebtopServer.this.handle(ex);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		for (String account : passwords.keySet()) {
			folderOf(account).mkdirs();
		}
		return base;
	}

	/** Stops the server and removes its files. */
	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		if (dir != null) {
			delete(dir);
		}
	}

	public synchronized void addAccount(String id, String password) {
		passwords.put(id, password);
		if (dir != null) {
			folderOf(id).mkdirs();
		}
	}

	/** The account's root folder ("m"): tests may put files there and look at what arrived. */
	public synchronized File folderOf(String account) {
		return new File(dir, account);
	}

	/** Shares received so far, oldest first. */
	public List<Share> shares() {
		synchronized (shares) {
			return new ArrayList<Share>(shares);
		}
	}

	/** True while the account has an open session. */
	public synchronized boolean isSignedIn(String account) {
		for (String vkey : sessions.values()) {
			if (account.equals(keys.get(vkey))) return true;
		}
		return false;
	}

	/** Ends the account's open sessions, as a session timeout on the server does. */
	public synchronized void expireSessions(String account) {
		for (Iterator<String> i = sessions.values().iterator(); i.hasNext();) {
			if (account.equals(keys.get(i.next()))) i.remove();
		}
	}

	/** Uploads larger than this many bytes answer 413. */
	public synchronized void setMaxUploadSize(long bytes) {
		maxUploadSize = bytes;
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		byte[] body = readAll(ex.getRequestBody());
		int status = 200;
		String answer = "";
		try {
			String path = ex.getRequestURI().getRawPath();
			if (path.startsWith("/files/")) {
				answer = files(ex, path.substring("/files/".length()).split("/"), body);
			} else if ("POST".equals(ex.getRequestMethod())) {
				answer = login(path, form(new String(body, "UTF-8")));
			} else {
				throw new Status(404);
			}
		} catch (Status s) {
			status = s.code;
			answer = "";
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			answer = "";
		}
		if (answer != null) {
			byte[] bytes = answer.getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			ex.getResponseBody().write(bytes);
		}
		ex.close();
	}

	private String login(String path, Map<String, List<String>> f) throws Status {
		if (path.equals("/login")) {
			String id = one(f, "id");
			if (!passwords.containsKey(id) || !passwords.get(id).equals(one(f, "password"))) {
				throw new Status(401);
			}
			String vkey = UUID.randomUUID().toString();
			keys.put(vkey, id);
			return "<login><vkey>" + vkey + "</vkey><domain_list><domain><uid>" + uid(id)
					+ "</uid><did>1</did><name>webtop</name><url>" + base + "</url></domain></domain_list></login>";
		} else if (path.equals("/signin")) {
			String account = one(f, "account");
			String vkey = one(f, "vkey");
			if (!account.equals(keys.get(vkey)) || !String.valueOf(uid(account)).equals(one(f, "uid"))
					|| !"1".equals(one(f, "did"))) {
				throw new Status(401);
			}
			String connection = UUID.randomUUID().toString();
			sessions.put(connection, vkey);
			return "<signin><uid>" + uid(account) + "</uid><did>1</did><connection_id>" + connection
					+ "</connection_id></signin>";
		} else if (path.equals("/logout")) {
			String connection = one(f, "connection_id");
			if (one(f, "vkey").equals(sessions.get(connection))) {
				sessions.remove(connection);
				keys.remove(one(f, "vkey"));
			}
			return "";
		}
		throw new Status(404);
	}

	private String files(HttpExchange ex, String[] parts, byte[] body) throws IOException {
		String vkey = ex.getRequestHeaders().getFirst("vkey");
		String connection = ex.getRequestHeaders().getFirst("connection_id");
		String account = vkey == null || !vkey.equals(sessions.get(connection)) ? null : keys.get(vkey);
		if (account == null) throw new Status(401);
		File root = folderOf(account);
		File file = resolve(parts[0], root);
		String verb = parts.length > 1 ? parts[1] : "";
		boolean get = "GET".equals(ex.getRequestMethod());
		if (get && verb.equals("")) {
			if (!file.isDirectory()) throw new Status(400);
			File[] children = file.listFiles();
			Arrays.sort(children);
			StringBuilder sb = new StringBuilder("<files>");
			for (File child : children) sb.append(describe(child, account));
			return sb.append("</files>").toString();
		}
		if (get && verb.equals("content")) {
			if (file.isDirectory()) throw new Status(400);
			ex.sendResponseHeaders(200, file.length() == 0 ? -1 : file.length());
			InputStream in = new FileInputStream(file);
			OutputStream out = ex.getResponseBody();
			try {
				in.transferTo(out);
			} finally {
				in.close();
			}
			return null;
		}
		if (get) throw new Status(405);
		if (verb.equals("upload")) {
			if (!file.isDirectory()) throw new Status(400);
			if (body.length > maxUploadSize) throw new Status(413);
			File dest = new File(file, name(query(ex, "name")));
			if (dest.isDirectory()) throw new Status(409);
			File part = File.createTempFile("upload", null, dir);
			OutputStream out = new FileOutputStream(part);
			try {
				out.write(body);
			} finally {
				out.close();
			}
			Files.move(part.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return "<files>" + describe(dest, account) + "</files>";
		}
		Map<String, List<String>> f = form(new String(body, "UTF-8"));
		if (verb.equals("copy") || verb.equals("move")) {
			File target = resolve(one(f, "to"), root);
			if (file.equals(root) || !target.isDirectory()) throw new Status(400);
			File dest = new File(target, file.getName());
			if (dest.exists() || (target.getPath() + File.separator).startsWith(file.getPath() + File.separator)) {
				throw new Status(409);
			}
			if (verb.equals("copy")) {
				copy(file, dest);
			} else {
				Files.move(file.toPath(), dest.toPath());
				relocate(file, dest);
			}
			return "<files>" + describe(dest, account) + "</files>";
		}
		if (verb.equals("rename")) {
			if (file.equals(root)) throw new Status(400);
			File dest = new File(file.getParentFile(), name(one(f, "name")));
			if (dest.exists()) throw new Status(409);
			Files.move(file.toPath(), dest.toPath());
			relocate(file, dest);
			return "";
		}
		if (verb.equals("folder")) {
			if (!file.isDirectory()) throw new Status(400);
			File dest = new File(file, name(one(f, "name")));
			if (dest.exists()) throw new Status(409);
			if (!dest.mkdir()) throw new Status(500);
			return "<files>" + describe(dest, account) + "</files>";
		}
		if (verb.equals("share")) {
			List<String> emails = f.get("email");
			if (emails == null || emails.isEmpty() || file.equals(root)) throw new Status(400);
			shares.add(new Share(account, file, emails, one(f, "message")));
			shared.add(idOf(file));
			return "";
		}
		if (verb.equals("delete")) {
			if (file.equals(root)) throw new Status(400);
			delete(file);
			for (Iterator<String> i = paths.values().iterator(); i.hasNext();) {
				String p = i.next();
				if (p.equals(file.getPath()) || p.startsWith(file.getPath() + File.separator)) i.remove();
			}
			return "";
		}
		throw new Status(404);
	}

	/** The file of an id, if it exists in the account's tree. */
	private File resolve(String id, File root) throws Status {
		File file = id.equals("m") ? root : paths.containsKey(id) ? new File(paths.get(id)) : null;
		if (file == null || !file.exists()
				|| !file.equals(root) && !file.getPath().startsWith(root.getPath() + File.separator)) {
			throw new Status(404);
		}
		return file;
	}

	private String describe(File file, String account) throws IOException {
		String id = idOf(file);
		long created = Files.readAttributes(file.toPath(), BasicFileAttributes.class).creationTime().toMillis();
		return "<file><id>" + id + "</id><name>" + escape(file.getName()) + "</name><directory>"
				+ file.isDirectory() + "</directory><size>" + (file.isDirectory() ? 0 : file.length())
				+ "</size><modified>" + file.lastModified() + "</modified><created>" + created
				+ "</created><creator>" + escape(account) + "</creator><shared>" + shared.contains(id)
				+ "</shared></file>";
	}

	private String idOf(File file) {
		for (Map.Entry<String, String> e : paths.entrySet()) {
			if (e.getValue().equals(file.getPath())) return e.getKey();
		}
		String id = String.valueOf(nextId++);
		paths.put(id, file.getPath());
		return id;
	}

	/** Keeps the ids of a moved or renamed file and of everything it holds. */
	private void relocate(File from, File to) {
		String prefix = from.getPath() + File.separator;
		for (Map.Entry<String, String> e : paths.entrySet()) {
			if (e.getValue().equals(from.getPath())) {
				e.setValue(to.getPath());
			} else if (e.getValue().startsWith(prefix)) {
				e.setValue(to.getPath() + File.separator + e.getValue().substring(prefix.length()));
			}
		}
	}

	private static void copy(File src, File dest) throws IOException {
		if (src.isDirectory()) {
			if (!dest.mkdir()) throw new IOException("cannot make " + dest);
			for (File child : src.listFiles()) copy(child, new File(dest, child.getName()));
		} else {
			Files.copy(src.toPath(), dest.toPath());
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) delete(child);
		}
		file.delete();
	}

	private int uid(String account) {
		return new ArrayList<String>(passwords.keySet()).indexOf(account) + 1;
	}

	private static String name(String name) throws Status {
		if (name.length() == 0 || name.equals(".") || name.equals("..") || name.indexOf('/') >= 0
				|| name.indexOf('\\') >= 0) {
			throw new Status(400);
		}
		return name;
	}

	private static String one(Map<String, List<String>> f, String key) throws Status {
		List<String> values = f.get(key);
		if (values == null) throw new Status(400);
		return values.get(0);
	}

	private static String query(HttpExchange ex, String key) throws IOException {
		List<String> values = form(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery()).get(key);
		if (values == null) throw new Status(400);
		return values.get(0);
	}

	private static Map<String, List<String>> form(String text) throws IOException {
		Map<String, List<String>> f = new HashMap<String, List<String>>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) continue;
			String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
			if (!f.containsKey(key)) f.put(key, new ArrayList<String>());
			f.get(key).add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return f;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		in.close();
		return out.toByteArray();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Ends a request with an HTTP status and no body. */
	private static final class Status extends IOException {
		final int code;

		Status(int code) {
			super("status " + code);
			this.code = code;
		}
	}
}
