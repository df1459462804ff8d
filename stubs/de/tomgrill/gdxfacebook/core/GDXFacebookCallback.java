// Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), a Facebook sign-in service for libGDX:
// the callback of sign-in and graph requests. The stand-in answers before the call returns.
package de.tomgrill.gdxfacebook.core;

public interface GDXFacebookCallback<T> {

	void onSuccess(T result);

	void onError(GDXFacebookError error);

	void onFail(Throwable t);

	void onCancel();
}
