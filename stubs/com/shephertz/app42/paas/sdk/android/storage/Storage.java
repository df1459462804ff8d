// Stand-in for the App42 backend SDK (ShepHertz App42 for Android): the answer of a storage call,
// the documents of one db and collection, each with its id and its JSON text as it was written.
package com.shephertz.app42.paas.sdk.android.storage;

import com.shephertz.app42.paas.sdk.android.App42Response;

import java.util.ArrayList;

public class Storage extends App42Response {

	public static class JSONDocument {
		/** The document's JSON text, exactly as it was inserted or seeded. */
		public String jsonDoc;
		private final String docId;

		JSONDocument(String docId, String jsonDoc) {
			this.docId = docId;
			this.jsonDoc = jsonDoc;
		}

		public String getDocId() {
			return docId;
		}

		public String getJsonDoc() {
			return jsonDoc;
		}
	}

	private final String dbName;
	private final String collectionName;
	private final ArrayList<JSONDocument> jsonDocList;

	Storage(String dbName, String collectionName, ArrayList<JSONDocument> jsonDocList) {
		super(describe(dbName, collectionName, jsonDocList));
		this.dbName = dbName;
		this.collectionName = collectionName;
		this.jsonDocList = jsonDocList;
	}

	private static String describe(String db, String collection, ArrayList<JSONDocument> docs) {
		StringBuilder text = new StringBuilder("Storage " + db + "/" + collection + ":");
		for (JSONDocument doc : docs) text.append(' ').append(doc.jsonDoc);
		return text.toString();
	}

	public String getDbName() {
		return dbName;
	}

	public String getCollectionName() {
		return collectionName;
	}

	public ArrayList<JSONDocument> getJsonDocList() {
		return jsonDocList;
	}
}
