// Stand-in for the App42 backend SDK (ShepHertz App42 for Android): the common base of the answers
// the services hand to onSuccess. Its text form is the answer as the local server wrote it.
package com.shephertz.app42.paas.sdk.android;

public class App42Response {

	private final String text;

	protected App42Response(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
