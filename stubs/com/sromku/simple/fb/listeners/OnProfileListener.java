// Stand-in for Simple Facebook for Android (com.sromku.simple.fb), a Facebook sign-in service:
// the listener of a profile request; a caller overrides only what it needs.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public abstract class OnProfileListener {

	public void onComplete(Profile response) {
	}

	public void onThinking() {
	}

	public void onException(Throwable throwable) {
	}

	public void onFail(String reason) {
	}
}
