// Stand-in for the App42 backend SDK (ShepHertz App42 for Android): the JSON document store, kept by
// the local server (App42LocalServer). Calls answer synchronously. A find or delete that matches no
// document reports onException, as the real service does; onSuccess always carries at least one
// document.
package com.shephertz.app42.paas.sdk.android.storage;

import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42LocalServer;
import com.shephertz.app42.paas.sdk.android.App42Response;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps documents only in the memory of the shared App42LocalServer, so they last until the
 * process ends, unlike the App42 cloud store, which keeps them on its servers; each document is
 * matched by comparing its stored top-level value with the given value as text.
 */
public class StorageService {

	private final App42LocalServer server;

	public StorageService(App42LocalServer server) {
		this.server = server;
	}

	public void insertJSONDocument(String dbName, String collectionName, JSONObject json, App42CallBack callBack) {
		if (blank(dbName) || blank(collectionName) || json == null) {
			callBack.onException(new Exception("App42 stand-in: db name, collection name and document are required"));
			return;
		}
		App42LocalServer.Document doc = server.insert(dbName, collectionName, json.toString());
		List<App42LocalServer.Document> docs = new ArrayList<>();
		docs.add(doc);
		callBack.onSuccess(storage(dbName, collectionName, docs));
	}

	public void findDocumentByKeyValue(String dbName, String collectionName, String key, String value, App42CallBack callBack) {
		List<App42LocalServer.Document> docs = server.find(dbName, collectionName, key, value);
		if (docs.isEmpty()) {
			callBack.onException(new Exception("App42 stand-in: no document in " + dbName + "/" + collectionName
					+ " with " + key + " = " + value));
			return;
		}
		callBack.onSuccess(storage(dbName, collectionName, docs));
	}

	public void findAllDocuments(String dbName, String collectionName, App42CallBack callBack) {
		List<App42LocalServer.Document> docs = server.findAll(dbName, collectionName);
		if (docs.isEmpty()) {
			callBack.onException(new Exception("App42 stand-in: no document in " + dbName + "/" + collectionName));
			return;
		}
		callBack.onSuccess(storage(dbName, collectionName, docs));
	}

	public void deleteDocumentsByKeyValue(String dbName, String collectionName, String key, String value, App42CallBack callBack) {
		int deleted = server.delete(dbName, collectionName, key, value);
		if (deleted == 0) {
			callBack.onException(new Exception("App42 stand-in: no document in " + dbName + "/" + collectionName
					+ " with " + key + " = " + value));
			return;
		}
		callBack.onSuccess(new App42Response("{\"success\":true,\"deleted\":" + deleted + "}") {
		});
	}

	private static Storage storage(String dbName, String collectionName, List<App42LocalServer.Document> docs) {
		ArrayList<Storage.JSONDocument> list = new ArrayList<>();
		for (App42LocalServer.Document doc : docs) list.add(new Storage.JSONDocument(doc.id, doc.json));
		return new Storage(dbName, collectionName, list);
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
