// Stand-in for the App42 backend SDK (ShepHertz App42 for Android). This class is no App42 type:
// it is the stand-in's own server, which the services of App42API share. It holds
//  - JSON documents per db and collection, each kept as the exact JSON text it was written with;
//  - scores per game;
//  - the list of uploaded files, served over HTTP by a loopback server (JDK com.sun.net.httpserver,
//    bound to 127.0.0.1 only) that starts on the first file listing.
// It starts from a seed file (the server content: settings documents, news, online-level lists,
// leaderboard scores, the names of the uploaded files); nothing else is built in.
//
// Settings (Java system properties):
//  app42.seed   path of the seed JSON file, or "none" to start empty. Default: the classpath
//               resource app42seed/seed.json, else the file stubs/app42seed/seed.json under the
//               working directory, else empty.
//  app42.files  folder the uploaded files are read from. Default: the folder "files" beside the seed
//               file (stubs/app42seed/files), or the classpath folder app42seed/files/.
//  app42.port   port of the loopback file server. Default 0: any free port.
package com.shephertz.app42.paas.sdk.android;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class App42LocalServer {

	/** A stored document: its id and its JSON text, as written. */
	public static final class Document {
		public final String id;
		public final String json;

		Document(String id, String json) {
			this.id = id;
			this.json = json;
		}
	}

	/** A saved score. */
	public static final class ScoreEntry {
		public final String id;
		public final String userName;
		public final BigDecimal value;
		public final Date createdOn;

		ScoreEntry(String id, String userName, BigDecimal value, Date createdOn) {
			this.id = id;
			this.userName = userName;
			this.value = value;
			this.createdOn = createdOn;
		}
	}

	/** An uploaded file: its name and the URL the loopback server serves it at. */
	public static final class StoredFile {
		public final String name;
		public final String url;

		StoredFile(String name, String url) {
			this.name = name;
			this.url = url;
		}
	}

	private static final String SEED_RESOURCE = "app42seed/seed.json";
	private static final String FILES_RESOURCE = "app42seed/files/";
	private static final String SEED_FILE = "stubs/app42seed/seed.json";

	private static App42LocalServer instance;

	private final Map<String, List<Document>> collections = new LinkedHashMap<>();
	private final Map<String, List<ScoreEntry>> scores = new LinkedHashMap<>();
	private final List<String> fileNames = new ArrayList<>();
	private Path filesDir;              // where uploaded files are read from, or null: the classpath
	private long lastId;
	private HttpServer http;

	public static synchronized App42LocalServer get() {
		if (instance == null) {
			instance = new App42LocalServer();
			instance.loadSeed();
		}
		return instance;
	}

	private App42LocalServer() {
	}

	// ---------------------------------------------------------------- documents

	public synchronized Document insert(String db, String collection, String json) {
		Document doc = new Document(newId(), json);
		collections.computeIfAbsent(key(db, collection), k -> new ArrayList<>()).add(doc);
		return doc;
	}

	/** All documents of the collection, in the order they were written. */
	public synchronized List<Document> findAll(String db, String collection) {
		List<Document> docs = collections.get(key(db, collection));
		return docs == null ? new ArrayList<>() : new ArrayList<>(docs);
	}

	/** The documents whose top-level key holds the value (compared as text). */
	public synchronized List<Document> find(String db, String collection, String key, String value) {
		List<Document> found = new ArrayList<>();
		for (Document doc : findAll(db, collection)) {
			if (matches(doc, key, value)) found.add(doc);
		}
		return found;
	}

	/** Deletes the documents find would give back and says how many there were. */
	public synchronized int delete(String db, String collection, String key, String value) {
		List<Document> docs = collections.get(key(db, collection));
		if (docs == null) return 0;
		int before = docs.size();
		docs.removeIf(doc -> matches(doc, key, value));
		return before - docs.size();
	}

	private static boolean matches(Document doc, String key, String value) {
		Object stored = new JSONObject(doc.json).opt(key);
		return stored != null && stored != JSONObject.NULL && value != null && stored.toString().equals(value);
	}

	private static String key(String db, String collection) {
		return db + "\n" + collection;
	}

	// ---------------------------------------------------------------- scores

	public synchronized ScoreEntry saveScore(String game, String userName, BigDecimal value) {
		ScoreEntry entry = new ScoreEntry(newId(), userName, value, new Date());
		scores.computeIfAbsent(game, k -> new ArrayList<>()).add(entry);
		return entry;
	}

	/** Every score saved for the game, oldest first. */
	public synchronized List<ScoreEntry> scores(String game) {
		List<ScoreEntry> list = scores.get(game);
		return list == null ? new ArrayList<>() : new ArrayList<>(list);
	}

	// ---------------------------------------------------------------- files

	/** The uploaded files that can be served, with their URLs. Starts the loopback server if needed. */
	public synchronized List<StoredFile> files() throws IOException {
		List<StoredFile> list = new ArrayList<>();
		List<String> missing = new ArrayList<>();
		for (String name : fileNames) {
			if (fileExists(name)) list.add(new StoredFile(name, baseUrl() + name));
			else missing.add(name);
		}
		if (!missing.isEmpty())
			System.err.println("App42 stand-in: seeded files not found in " + filesPlace() + ", left out of the list: " + missing);
		return list;
	}

	private String baseUrl() throws IOException {
		if (http == null) startHttp();
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/files/";
	}

	private void startHttp() throws IOException {
		int port = Integer.parseInt(System.getProperty("app42.port", "0").trim());
		final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/files/", this::serve);
		// The server's dispatcher thread takes the daemon state of the thread that starts it: started
		// from a daemon thread, it does not keep the JVM alive after the game ends.
		Thread starter = new Thread(server::start, "App42 stand-in file server start");
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		http = server;
		System.out.println("App42 stand-in: serving files from " + filesPlace() + " at http://127.0.0.1:"
				+ server.getAddress().getPort() + "/files/");
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String name = exchange.getRequestURI().getPath().substring("/files/".length());
			byte[] body = null;
			if (("GET".equals(exchange.getRequestMethod()) || "HEAD".equals(exchange.getRequestMethod()))
					&& isListed(name)) {
				try (InputStream in = openFile(name)) {
					if (in != null) body = in.readAllBytes();
				}
			}
			if (body == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
			boolean head = "HEAD".equals(exchange.getRequestMethod());
			exchange.sendResponseHeaders(200, head ? -1 : body.length);
			if (!head) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		} finally {
			exchange.close();
		}
	}

	private synchronized boolean isListed(String name) {
		return fileNames.contains(name);
	}

	private boolean fileExists(String name) {
		if (filesDir != null) return Files.isRegularFile(filesDir.resolve(name));
		return App42LocalServer.class.getClassLoader().getResource(FILES_RESOURCE + name) != null;
	}

	private InputStream openFile(String name) throws IOException {
		if (filesDir != null) {
			Path file = filesDir.resolve(name);
			return Files.isRegularFile(file) ? Files.newInputStream(file) : null;
		}
		return App42LocalServer.class.getClassLoader().getResourceAsStream(FILES_RESOURCE + name);
	}

	private String filesPlace() {
		return filesDir != null ? filesDir.toAbsolutePath().toString() : "classpath:" + FILES_RESOURCE;
	}

	/** Plain file names only: no folders, nothing hidden. */
	private static boolean isPlainName(String name) {
		return name.matches("[A-Za-z0-9_][A-Za-z0-9._-]*");
	}

	// ---------------------------------------------------------------- seed

	private void loadSeed() {
		String seedSetting = System.getProperty("app42.seed");
		String filesSetting = System.getProperty("app42.files");
		String text = null;
		String from = null;
		try {
			if ("none".equals(seedSetting)) {
				from = "nothing (app42.seed=none)";
			} else if (seedSetting != null) {
				Path seed = Paths.get(seedSetting);
				text = Files.readString(seed, StandardCharsets.UTF_8);
				from = seed.toAbsolutePath().toString();
				filesDir = seed.toAbsolutePath().getParent().resolve("files");
			} else {
				URL resource = App42LocalServer.class.getClassLoader().getResource(SEED_RESOURCE);
				if (resource != null) {
					try (InputStream in = resource.openStream()) {
						text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					}
					from = resource.toString();
					filesDir = null;
				} else if (Files.isRegularFile(Paths.get(SEED_FILE))) {
					Path seed = Paths.get(SEED_FILE).toAbsolutePath();
					text = Files.readString(seed, StandardCharsets.UTF_8);
					from = seed.toString();
					filesDir = seed.getParent().resolve("files");
				} else {
					from = "nothing (no " + SEED_RESOURCE + " on the classpath, no " + SEED_FILE + ")";
					filesDir = Paths.get(SEED_FILE).toAbsolutePath().getParent().resolve("files");
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("App42 stand-in: cannot read the seed file " + seedSetting, e);
		}
		if (filesSetting != null) filesDir = Paths.get(filesSetting).toAbsolutePath();
		if (text != null) applySeed(new JSONObject(text));
		System.out.println("App42 stand-in: server content loaded from " + from);
	}

	/**
	 * Seed format: {"storage": {db: {collection: [document, ...]}}, "scores": {game: [{"userName":
	 * name, "value": number}, ...]}, "files": [name, ...]}. Each document is stored as its compact
	 * JSON text, in the order given; each score is saved as saveUserScore would save it.
	 */
	private void applySeed(JSONObject seed) {
		JSONObject storage = seed.optJSONObject("storage");
		if (storage != null) {
			for (Iterator<String> dbs = storage.keys(); dbs.hasNext();) {
				String db = dbs.next();
				JSONObject dbContent = storage.getJSONObject(db);
				for (Iterator<String> colls = dbContent.keys(); colls.hasNext();) {
					String collection = colls.next();
					JSONArray docs = dbContent.getJSONArray(collection);
					for (int i = 0; i < docs.length(); i++)
						insert(db, collection, docs.getJSONObject(i).toString());
				}
			}
		}
		JSONObject scoreSeed = seed.optJSONObject("scores");
		if (scoreSeed != null) {
			for (Iterator<String> games = scoreSeed.keys(); games.hasNext();) {
				String game = games.next();
				JSONArray entries = scoreSeed.getJSONArray(game);
				for (int i = 0; i < entries.length(); i++)
					saveScore(game, entries.getJSONObject(i).getString("userName"), BigDecimal.valueOf(entries.getJSONObject(i).getLong("value")));
			}
		}
		JSONArray files = seed.optJSONArray("files");
		if (files != null) {
			for (int i = 0; i < files.length(); i++) {
				String name = files.getString(i);
				if (isPlainName(name)) fileNames.add(name);
				else System.err.println("App42 stand-in: seed file name ignored (not a plain file name): " + name);
			}
		}
	}

	private String newId() {
		return String.format("%024x", ++lastId);
	}
}
