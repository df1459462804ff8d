// Stand-in for the App42 backend SDK (ShepHertz App42 for Android): the uploaded-file list, kept by
// the local server (App42LocalServer), whose URLs point at its loopback HTTP server. Calls answer
// synchronously; a list with no file is a success with an empty list.
package com.shephertz.app42.paas.sdk.android.upload;

import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42LocalServer;

import java.io.IOException;
import java.util.ArrayList;

public class UploadService {

	private final App42LocalServer server;

	public UploadService(App42LocalServer server) {
		this.server = server;
	}

	public void getAllFiles(App42CallBack callBack) {
		ArrayList<Upload.File> list = new ArrayList<>();
		try {
			for (App42LocalServer.StoredFile file : server.files()) list.add(new Upload.File(file.name, file.url));
		} catch (IOException e) {
			callBack.onException(new Exception("App42 stand-in: the file server could not start: " + e.getMessage(), e));
			return;
		}
		callBack.onSuccess(new Upload(list));
	}
}
