// Stand-in for Simple Facebook for Android (com.sromku.simple.fb), a Facebook sign-in service:
// the listener of a publish; a caller overrides only what it needs.
package com.sromku.simple.fb.listeners;

public abstract class OnPublishListener {

	public void onComplete(String postId) {
	}

	public void onThinking() {
	}

	public void onException(Throwable throwable) {
	}

	public void onFail(String reason) {
	}
}
