// Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), a Facebook sign-in service for libGDX:
// a graph request: a node ("me", "me/feed", "<user id>/picture"), a method and fields.
package de.tomgrill.gdxfacebook.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class GDXFacebookGraphRequest {

	private String node = "";
	private String method = "GET";
	private boolean useCurrentAccessToken;
	private final Map<String, String> fields = new LinkedHashMap<>();

	public GDXFacebookGraphRequest setNode(String node) {
		this.node = node;
		return this;
	}

	public GDXFacebookGraphRequest useCurrentAccessToken() {
		this.useCurrentAccessToken = true;
		return this;
	}

	public GDXFacebookGraphRequest setMethod(String method) {
		this.method = method;
		return this;
	}

	public GDXFacebookGraphRequest putField(String key, String value) {
		fields.put(key, value);
		return this;
	}

	String node() {
		return node;
	}

	String method() {
		return method;
	}

	boolean usesCurrentAccessToken() {
		return useCurrentAccessToken;
	}

	Map<String, String> fields() {
		return fields;
	}
}
