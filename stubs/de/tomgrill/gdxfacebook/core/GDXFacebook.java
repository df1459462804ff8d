// Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), a Facebook sign-in service for libGDX:
// the service. Sign-in always succeeds, as a local user whose name and id come from settings (Java
// system properties, read at each sign-in):
//   facebook.user.name     default "Local Player"
//   facebook.user.id       default "10000000001"
//   facebook.user.picture  URL of the user's picture (e.g. a local http URL); default: none
// Graph requests answer that user:
//   "me" (needs a signed-in session and useCurrentAccessToken): {"name": ..., "id": ...};
//   "me/feed" POST (needs a session signed in for PUBLISH): the post is kept in memory and
//       {"id": "<user id>_<n>"} answers;
//   "<user id>/picture": {"data": {"url": ...}} for the local user when a picture is set; any other
//       user, or no picture, is an error answer (the caller then has no picture URL).
// Anything else is an error answer. Callbacks run before the call returns.
package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GDXFacebook {

	private final GDXFacebookConfig config;
	private boolean signedIn;
	private boolean canPublish;
	private final List<Map<String, String>> posts = new ArrayList<>();

	GDXFacebook(GDXFacebookConfig config) {
		this.config = config;
	}

	public void signIn(SignInMode mode, Array<String> permissions, GDXFacebookCallback<SignInResult> callback) {
		signedIn = true;
		if (mode == SignInMode.PUBLISH) canPublish = true;
		System.out.println("gdx-facebook stand-in: " + userName() + " signed in (" + mode + " " + permissions + ", app " + config.APP_ID + ")");
		callback.onSuccess(new SignInResult());
	}

	public void signOut() {
		signedIn = false;
		canPublish = false;
	}

	public void newGraphRequest(GDXFacebookGraphRequest request, GDXFacebookCallback<JsonResult> callback) {
		String node = request.node();
		boolean post = "POST".equalsIgnoreCase(request.method());
		if (node.equals("me") && !post) {
			if (!signedIn || !request.usesCurrentAccessToken()) {
				callback.onError(new GDXFacebookError("An active access token must be used to query information about the current user."));
				return;
			}
			JsonValue me = new JsonValue(JsonValue.ValueType.object);
			me.addChild("name", new JsonValue(userName()));
			me.addChild("id", new JsonValue(userId()));
			callback.onSuccess(new JsonResult(me));
		} else if (node.equals("me/feed") && post) {
			if (!signedIn || !canPublish || !request.usesCurrentAccessToken()) {
				callback.onError(new GDXFacebookError("Publishing needs a session signed in with publish permission."));
				return;
			}
			posts.add(request.fields());
			System.out.println("gdx-facebook stand-in: posted to the feed of " + userName() + ": " + request.fields());
			JsonValue answer = new JsonValue(JsonValue.ValueType.object);
			answer.addChild("id", new JsonValue(userId() + "_" + posts.size()));
			callback.onSuccess(new JsonResult(answer));
		} else if (node.endsWith("/picture") && !post) {
			String id = node.substring(0, node.length() - "/picture".length());
			String picture = userPicture();
			if (!id.equals(userId()) || picture == null) {
				callback.onError(new GDXFacebookError("No picture for user " + id + "."));
				return;
			}
			JsonValue data = new JsonValue(JsonValue.ValueType.object);
			data.addChild("url", new JsonValue(picture));
			JsonValue answer = new JsonValue(JsonValue.ValueType.object);
			answer.addChild("data", data);
			callback.onSuccess(new JsonResult(answer));
		} else {
			callback.onError(new GDXFacebookError("Unsupported request: " + request.method() + " " + node));
		}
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
