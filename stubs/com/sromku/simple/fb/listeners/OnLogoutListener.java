// Stand-in for Simple Facebook for Android (com.sromku.simple.fb), a Facebook sign-in service:
// the listener of a logout.
package com.sromku.simple.fb.listeners;

public interface OnLogoutListener {

	void onLogout();

	void onThinking();

	void onException(Throwable throwable);

	void onFail(String reason);
}
