// Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), a Facebook sign-in service for libGDX:
// install gives the service. It validates nothing and needs no Gdx.app, so it can run while a class
// loads, before the application exists.
package de.tomgrill.gdxfacebook.core;

public final class GDXFacebookSystem {

	private GDXFacebookSystem() {
	}

	public static GDXFacebook install(GDXFacebookConfig config) {
		return new GDXFacebook(config);
	}
}
