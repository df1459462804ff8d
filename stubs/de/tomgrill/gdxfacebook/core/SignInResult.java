// Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), a Facebook sign-in service for libGDX:
// the answer of a successful sign-in.
package de.tomgrill.gdxfacebook.core;

public class SignInResult {

	SignInResult() {
	}
}
