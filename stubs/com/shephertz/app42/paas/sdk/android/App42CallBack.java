// Stand-in for the App42 backend SDK (ShepHertz App42 for Android): the callback every service
// call reports to. In the stand-in every call answers synchronously, before the call returns.
package com.shephertz.app42.paas.sdk.android;

public interface App42CallBack {

	void onSuccess(Object response);

	void onException(Exception ex);
}
