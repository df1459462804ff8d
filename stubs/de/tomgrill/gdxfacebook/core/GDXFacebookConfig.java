// Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), a Facebook sign-in service for libGDX:
// the settings handed to GDXFacebookSystem.install. The stand-in keeps them but needs none of them.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookConfig {

	public String APP_ID;
	public String PREF_FILENAME;
	public String GRAPH_API_VERSION;
}
