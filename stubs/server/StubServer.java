/*
 * StubServer: a stand-in for the product's web service, for local runs and tests. It is not the
 * real service. Over HTTPS on this machine it answers the app's SOAP 1.1 calls (sign-in, sign-out,
 * password change, sync, book list, download and reading-progress reports, profile) from the
 * accounts and books in stubs/server/data/, and serves the books' covers and zips from there.
 * State changes (signed-in devices, passwords, downloads, progress, profiles) live in memory for
 * the life of the process.
 *
 * Run: java stubs/server/StubServer.java <port> <pkcs12-keystore> <storepass> [data-dir]
 * Port 0 picks a free port. Prints "READY <port>" once it listens. -Dstub.log=true prints each
 * call and its reply.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

public class StubServer {

	/** The SOAP methods that each service path answers. */
	static final Map<String, Set<String>> SERVICES = Map.of(
			"/Websr_ICDLepubApp/", Set.of("loginICDL", "signoutICDL", "ICDL_updateuserpassword",
					"sync", "getbooks", "bookdownloaded"),
			"/ebook/eBook_Service.asmx", Set.of("saveUserInfo"),
			"/EpubService/", Set.of("updatebookdownloadedinfo"));

	static final boolean LOG = Boolean.getBoolean("stub.log");

	static class Account {
		String email, password, id, status;
		int maxDevices;
		Set<String> devices = new LinkedHashSet<>();
		List<String> bookIds = new ArrayList<>();
		Map<String, String> profile = new HashMap<>();
	}

	static class Book {
		String id, title, author, password, format, lang, cover, file, rdate, expiry, idautosub;
	}

	final Path dataDir;
	final Map<String, Account> accounts = new LinkedHashMap<>(); // by user id
	final Map<String, Book> books = new LinkedHashMap<>(); // by book id
	final Map<String, String> downloaded = new HashMap<>(); // "userid/idautosub" -> expiry sent
	final Map<String, String> progress = new HashMap<>(); // "userid/idautosub" -> "percent,minutes"
	int port;

	StubServer(Path dataDir) throws IOException {
		this.dataDir = dataDir;
		// accounts.tsv: email, password, user id, status, allowed devices, signed-in devices, book ids
		for (String[] f : readTable("accounts.tsv", 7)) {
			Account a = new Account();
			a.email = f[0];
			a.password = f[1];
			a.id = f[2];
			a.status = f[3];
			if (!Set.of("active", "inactive", "expired", "deactivated", "contact").contains(a.status)) {
				throw new IOException("accounts.tsv: unknown status " + a.status);
			}
			a.maxDevices = Integer.parseInt(f[4]);
			a.devices.addAll(list(f[5]));
			a.bookIds.addAll(list(f[6]));
			accounts.put(a.id, a);
		}
		// books.tsv: id, title, author, zip password, itemformat, lang, cover, zip, rdate, expiry, idautosub
		for (String[] f : readTable("books.tsv", 11)) {
			Book b = new Book();
			b.id = f[0];
			b.title = f[1];
			b.author = f[2];
			b.password = f[3];
			b.format = f[4];
			b.lang = f[5];
			b.cover = f[6];
			b.file = f[7];
			b.rdate = f[8];
			b.expiry = f[9];
			b.idautosub = f[10];
			books.put(b.id, b);
		}
	}

	List<String[]> readTable(String name, int columns) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(dataDir.resolve(name), StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\t", -1);
			if (f.length != columns) {
				throw new IOException(name + ": " + columns + " columns expected: " + line);
			}
			rows.add(f);
		}
		return rows;
	}

	static List<String> list(String field) {
		List<String> items = new ArrayList<>();
		for (String s : field.split(",")) {
			if (!s.isBlank()) {
				items.add(s.trim());
			}
		}
		return items;
	}

	Account byEmail(String email) {
		for (Account a : accounts.values()) {
			if (a.email.equalsIgnoreCase(email)) {
				return a;
			}
		}
		return null;
	}

	/** The book with that subscription id among the ones the user owns, or null. */
	Book owned(Account a, String idautosub) {
		for (String id : a.bookIds) {
			Book b = books.get(id);
			if (b != null && b.idautosub.equals(idautosub)) {
				return b;
			}
		}
		return null;
	}

	// ---- SOAP methods; each returns the escaped content of <methodResult> ----

	synchronized String call(String method, Map<String, String> p) {
		Account a = accounts.get(arg(p, method.equals("sync") ? "id" : "userid"));
		String device = arg(p, "device_id");
		switch (method) {
		case "loginICDL": {
			Account u = byEmail(arg(p, "username"));
			if (u == null) {
				return "0";
			}
			if (!u.password.equals(arg(p, "password"))) {
				return "-1";
			}
			switch (u.status) {
			case "inactive": return "-2";
			case "expired": return "-4";
			case "deactivated": return "-5";
			case "contact": return "-6";
			}
			if (!u.devices.contains(device)) {
				if (u.devices.size() >= u.maxDevices) {
					return "-3";
				}
				u.devices.add(device);
			}
			return u.id;
		}
		case "signoutICDL":
			if (a == null) {
				return "0";
			}
			return a.devices.remove(device) ? "1" : "no_device";
		case "ICDL_updateuserpassword":
			if (a == null) {
				return "0";
			}
			if (!a.password.equals(arg(p, "oldpassword"))) {
				return "invalid_password";
			}
			a.password = arg(p, "newpassword");
			return "password_changed";
		case "sync":
			if (a == null) {
				return "sync_no_user";
			}
			if (!a.status.equals("active")) {
				return "sync_not_allowed";
			}
			return a.devices.contains(device) ? "sync_allowed" : "sign_out";
		case "getbooks":
			return getbooks(a);
		case "bookdownloaded": {
			Book b = a == null ? null : owned(a, arg(p, "bookidautosub"));
			if (b == null) {
				return "unsuccessful";
			}
			downloaded.put(a.id + "/" + b.idautosub, b.expiry);
			return esc(b.expiry);
		}
		case "saveUserInfo":
			if (a == null) {
				return "0";
			}
			for (String k : List.of("firstname", "lastname", "birthdate", "countrycode", "password")) {
				a.profile.put(k, arg(p, k));
			}
			return "1";
		case "updatebookdownloadedinfo": {
			Book b = a == null ? null : owned(a, arg(p, "bookidautosub"));
			if (b == null) {
				return "0";
			}
			progress.put(a.id + "/" + b.idautosub, arg(p, "percent_read") + "," + arg(p, "time_read"));
			return "1";
		}
		}
		throw new IllegalArgumentException(method);
	}

	String getbooks(Account a) {
		if (a == null || a.bookIds.isEmpty()) {
			return "<Book><msg>" + (a == null ? "No such user" : "No books") + "</msg></Book>";
		}
		StringBuilder sb = new StringBuilder();
		String base = "http://localhost:" + port;
		for (String id : a.bookIds) {
			Book b = books.get(id);
			sb.append("<Book>");
			field(sb, "id", b.id);
			field(sb, "title", b.title);
			field(sb, "author", b.author);
			field(sb, "password", b.password);
			field(sb, "ImagePath", base + "/covers/" + b.cover);
			field(sb, "Url", base + "/books/" + b.file);
			field(sb, "itemformat", b.format);
			field(sb, "rdate", b.rdate);
			field(sb, "lang", b.lang);
			field(sb, "expiry", b.expiry);
			field(sb, "idautosub", b.idautosub);
			sb.append("</Book>");
		}
		return sb.toString();
	}

	static void field(StringBuilder sb, String name, String value) {
		sb.append('<').append(name).append('>').append(esc(value)).append("</").append(name).append('>');
	}

	static String arg(Map<String, String> p, String name) {
		String v = p.get(name);
		return v == null ? "" : v;
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---- HTTP ----

	void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (ex.getRequestMethod().equals("GET")) {
				serveFile(ex, path);
				return;
			}
			if (!path.endsWith("/") && !path.endsWith(".asmx")) {
				path += "/";
			}
			Set<String> methods = SERVICES.get(path);
			if (methods == null || !ex.getRequestMethod().equals("POST")) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String method = null;
			Map<String, String> params = new HashMap<>();
			try {
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				f.setNamespaceAware(true);
				f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				DocumentBuilder db = f.newDocumentBuilder();
				db.setErrorHandler(new DefaultHandler());
				Document doc = db.parse(ex.getRequestBody());
				NodeList bodies = doc.getElementsByTagNameNS("*", "Body");
				Element call = bodies.getLength() == 0 ? null : firstElement(bodies.item(0).getFirstChild());
				if (call != null) {
					method = call.getLocalName();
					for (Element e = firstElement(call.getFirstChild()); e != null; e = firstElement(e.getNextSibling())) {
						params.putIfAbsent(e.getLocalName(), e.getTextContent());
					}
				}
			} catch (Exception e) {
				fault(ex, "soap:Client", "Unreadable request: " + e.getMessage());
				return;
			}
			String action = ex.getRequestHeaders().getFirst("SOAPAction");
			if (method == null && action != null) {
				action = action.replace("\"", "");
				method = action.substring(action.lastIndexOf('/') + 1);
			}
			if (method == null || !methods.contains(method)) {
				fault(ex, "soap:Client", "Unknown method: " + method);
				return;
			}
			String result = call(method, params);
			if (LOG) {
				System.out.println(method + " " + params + " -> " + result);
			}
			send(ex, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"http://tempuri.org/\"><"
					+ method + "Result>" + result + "</" + method + "Result></" + method + "Response>"));
		} catch (RuntimeException e) {
			fault(ex, "soap:Server", String.valueOf(e));
		} finally {
			ex.close();
		}
	}

	static Element firstElement(Node n) {
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	/** Serves only the covers and zips that books.tsv names. */
	void serveFile(HttpExchange ex, String path) throws IOException {
		for (Book b : books.values()) {
			Path file = path.equals("/covers/" + b.cover) ? dataDir.resolve("covers").resolve(b.cover)
					: path.equals("/books/" + b.file) ? dataDir.resolve("books").resolve(b.file) : null;
			if (file != null && Files.isRegularFile(file)) {
				send(ex, 200, path.endsWith(".png") ? "image/png" : "application/zip", Files.readAllBytes(file));
				return;
			}
		}
		send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	static byte[] envelope(String body) {
		return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
	}

	static void fault(HttpExchange ex, String code, String text) throws IOException {
		send(ex, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>"
				+ esc(text) + "</faultstring></soap:Fault>"));
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("usage: java StubServer.java <port> <pkcs12-keystore> <storepass> [data-dir]");
			System.exit(2);
		}
		StubServer stub = new StubServer(Path.of(args.length > 3 ? args[3] : "stubs/server/data"));
		char[] pass = args[2].toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Path.of(args[1]))) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", stub::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		stub.port = server.getAddress().getPort();
		System.out.println("READY " + stub.port);
		System.out.flush();
	}
}
