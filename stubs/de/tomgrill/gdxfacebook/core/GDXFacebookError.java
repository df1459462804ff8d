// Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), a Facebook sign-in service for libGDX:
// an error answer of the service.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookError {

	private final String errorMessage;

	GDXFacebookError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
