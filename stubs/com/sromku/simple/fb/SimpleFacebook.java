// Stand-in for Simple Facebook for Android (com.sromku.simple.fb), a Facebook sign-in service:
// the service. Login always succeeds, as a local user whose name and id come from settings (Java
// system properties, read at each request):
//   facebook.user.name     default "Local Player"
//   facebook.user.id       default "10000000001"
//   facebook.user.picture  URL of the user's picture (e.g. a local http URL); default: none
// Profile requests answer that user (id, name, picture or null); a profile request for any other
// user id fails. A publish by the logged-in user succeeds and is kept in memory. Requests made
// while logged out fail. Listeners are called before the call returns.
package com.sromku.simple.fb;

import android.app.Activity;

import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleFacebook {

	private static SimpleFacebook instance;

	private boolean loggedIn;
	private final List<Feed> published = new ArrayList<>();

	private SimpleFacebook() {
	}

	public static synchronized SimpleFacebook getInstance(Activity activity) {
		if (instance == null) instance = new SimpleFacebook();
		return instance;
	}

	public void login(OnLoginListener listener) {
		loggedIn = true;
		System.out.println("Simple Facebook stand-in: " + userName() + " logged in");
		listener.onLogin();
	}

	public void logout(OnLogoutListener listener) {
		loggedIn = false;
		listener.onLogout();
	}

	public void publish(Feed feed, boolean withDialog, OnPublishListener listener) {
		if (!loggedIn) {
			listener.onFail("not logged in");
			return;
		}
		published.add(feed);
		System.out.println("Simple Facebook stand-in: published for " + userName() + ": " + feed);
		listener.onComplete(userId() + "_" + published.size());
	}

	public void getProfile(Profile.Properties properties, OnProfileListener listener) {
		getProfile(userId(), properties, listener);
	}

	public void getProfile(String entityId, Profile.Properties properties, OnProfileListener listener) {
		if (!loggedIn) {
			listener.onFail("not logged in");
			return;
		}
		if (entityId == null || !entityId.equals(userId())) {
			listener.onFail("no profile for id " + entityId);
			return;
		}
		listener.onComplete(new Profile(userId(), userName(), userPicture()));
	}

	private static String userName() {
		return System.getProperty("facebook.user.name", "Local Player");
	}

	private static String userId() {
		return System.getProperty("facebook.user.id", "10000000001");
	}

	private static String userPicture() {
		String picture = System.getProperty("facebook.user.picture", "").trim();
		return picture.isEmpty() ? null : picture;
	}
}
