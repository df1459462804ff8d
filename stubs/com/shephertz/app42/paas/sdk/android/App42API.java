// Stand-in for the App42 backend SDK (ShepHertz App42 for Android): the entry point that builds the
// services. Every service talks to one local in-memory server (App42LocalServer), so all of them
// share the same documents, scores and files.
package com.shephertz.app42.paas.sdk.android;

import android.content.Context;

import com.shephertz.app42.paas.sdk.android.game.ScoreBoardService;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;
import com.shephertz.app42.paas.sdk.android.upload.UploadService;

public final class App42API {

	private static StorageService storageService;
	private static ScoreBoardService scoreBoardService;
	private static UploadService uploadService;

	private App42API() {
	}

	/** The keys are only kept for the log: the local server asks for no account. The context may be null. */
	public static void initialize(Context context, String apiKey, String secretKey) {
		App42LocalServer.get();
		System.out.println("App42 stand-in: initialized with api key " + apiKey);
	}

	public static synchronized StorageService buildStorageService() {
		if (storageService == null) storageService = new StorageService(App42LocalServer.get());
		return storageService;
	}

	public static synchronized ScoreBoardService buildScoreBoardService() {
		if (scoreBoardService == null) scoreBoardService = new ScoreBoardService(App42LocalServer.get());
		return scoreBoardService;
	}

	public static synchronized UploadService buildUploadService() {
		if (uploadService == null) uploadService = new UploadService(App42LocalServer.get());
		return uploadService;
	}

	/** The local server keeps no sessions; the name is only logged. */
	public static void setLoggedInUser(String user) {
		System.out.println("App42 stand-in: logged-in user is " + user);
	}
}
