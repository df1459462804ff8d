// Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), a Facebook sign-in service for libGDX:
// the permission kind a sign-in asks for.
package de.tomgrill.gdxfacebook.core;

public enum SignInMode {
	READ, PUBLISH
}
