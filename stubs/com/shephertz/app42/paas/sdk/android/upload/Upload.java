// Stand-in for the App42 backend SDK (ShepHertz App42 for Android): the answer of an upload call,
// a list of uploaded files with the URLs they can be fetched from.
package com.shephertz.app42.paas.sdk.android.upload;

import com.shephertz.app42.paas.sdk.android.App42Response;

import java.util.ArrayList;

public class Upload extends App42Response {

	public static class File {
		private final String name;
		private final String url;

		File(String name, String url) {
			this.name = name;
			this.url = url;
		}

		public String getName() {
			return name;
		}

		public String getUrl() {
			return url;
		}
	}

	private final ArrayList<File> fileList;

	Upload(ArrayList<File> fileList) {
		super("Upload: " + fileList.size() + " file(s)");
		this.fileList = fileList;
	}

	public ArrayList<File> getFileList() {
		return fileList;
	}
}
