/*
 * Starts the game on Android and acts as its ActionResolver, the bridge LineAttack uses to reach
 * the platform. onCreate builds the backend and Facebook helpers, installs a purchase manager and
 * registers this activity before initialize. It then queues the remote settings reads for the
 * render thread. Most calls forward to DatabaseManager or FacebookManager, and anything that
 * touches Android views is moved to the UI thread with runOnUiThread.
 */
package com.cynorix.la.android;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.stub.UnpaidPurchaseManager;
import com.cynorix.la.LineAttack;
import com.cynorix.la.multiplayer.NewMultiplayerUser;
import com.cynorix.la.services.ActionResolver;
import com.cynorix.la.services.PreferenceHandler;
import com.sromku.simple.fb.SimpleFacebook;

import java.util.ArrayList;

/**
 * The Android start. Toasts and alerts go to the UI thread, Facebook through FacebookManager and
 * the backend through DatabaseManager. Tracking, ads and push are stand-ins that only log.
 */
public class AndroidLauncher extends AndroidApplication implements ActionResolver {

	private static final String TAG = "AndroidLauncher";

	private DatabaseManager databaseManager;
	private FacebookManager facebookManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		databaseManager = new DatabaseManager(this);
		facebookManager = new FacebookManager(SimpleFacebook.getInstance(this));
		// The purchase manager and the resolver are set before initialize so that both are in
		// place when LineAttack.create runs on the game's thread.
		PurchaseSystem.setManager(new UnpaidPurchaseManager());
		LineAttack.setActionResolver(this);
		initialize(new LineAttack(), new AndroidApplicationConfiguration());
		// The backend settings are read once the game has been created, since create resets them.
		Gdx.app.postRunnable(this::fetchRemoteSettings);
	}

	/**
	 * Fires seven backend reads in a fixed order, and DatabaseManager handles their results.
	 * Unlike the desktop list, this one also reads the package names that isProhibitedAppFound
	 * checks.
	 */
	private void fetchRemoteSettings() {
		databaseManager.getMinimumVersionCode();
		databaseManager.getIsDownTimeOn();
		databaseManager.getOnlineAssetsIteration();
		databaseManager.getCarnageLevelList();
		databaseManager.getShopDiscount();
		databaseManager.getAdSkipLimit();
		databaseManager.getLuckyPatcherPackageNames();
	}

	@Override
	public void showToastAndroid(final String message) {
		// Android toasts must be shown from the UI thread, while the game calls this from its
		// render thread.
		runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
	}

	@Override
	public String getUniqueDeviceID() {
		// The same ANDROID_ID also identifies the device to the coupon backend in applyCouponCode.
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@Override
	public boolean performDownloadCheck() {
		return databaseManager.performDownloadCheck();
	}

	@Override
	public void getAllOnlineLevelsAndFiles() {
		databaseManager.fetchOnlineLevelParameters();
	}

	@Override
	public boolean isLoggedIn() {
		// A local Derby profile counts once NewMultiplayerScreen has set its name with isLoginProcessFB false.
		return facebookManager.isLoggedIn() || (!LineAttack.isLoginProcessFB && LineAttack.getCurrentNameAndID() != null);
	}

	@Override
	public void shareFB(String statusString) {
		facebookManager.postFeedFB(this, statusString);
	}

	@Override
	public void loginFB() {
		facebookManager.loginFB(this);
	}

	@Override
	public void logoutFB() {
		facebookManager.logoutFB(this);
	}

	@Override
	public void fetchProfilePictureForMultiplayerUser(NewMultiplayerUser user) {
		facebookManager.fetchProfilePictureForMultiplayerUser(this, user);
	}

	@Override
	public void sendTrackingEvent(String eventName) {
		Log.i(TAG, "tracking event " + eventName);
	}

	@Override
	public void sendScore(int score) {
		// Without a current name and ID there is nothing to attach the score to, so nothing is
		// sent.
		if (LineAttack.getCurrentNameAndID() != null)
			databaseManager.addFacebookScore(LineAttack.getCurrentNameAndID(), score);
	}

	@Override
	public void sendMultiplayerScore(int score) {
		databaseManager.addMultiplayerScore(LineAttack.getCurrentNameAndID(), score);
	}

	@Override
	public void fetchNScores() {
		// The solo list passes 10 to DatabaseManager and the multiplayer list passes 1000.
		databaseManager.fetchNScores(10);
	}

	@Override
	public void fetchNScoresMultiplayer() {
		databaseManager.fetchNScoresMultiplayer(1000);
	}

	@Override
	public ArrayList<String> getNews() {
		return databaseManager.getNews();
	}

	@Override
	public void registerForPush(String email) {
		Log.i(TAG, "push registration for " + email);
	}

	@Override
	public void applyCouponCode(String couponCode) {
		databaseManager.sendCouponCode(couponCode, getUniqueDeviceID());
	}

	@Override
	public void showInterstitial() {
		Log.i(TAG, "no interstitial ad to show");
	}

	@Override
	public void showVideoAd() {
		Log.i(TAG, "no video ad available");
	}

	@Override
	public int getAppVersionCode() {
		try {
			// If the package manager cannot find this app's own package, 0 is returned as the
			// version code.
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	@Override
	public void getIsDownTimeOn() {
		databaseManager.getIsDownTimeOn();
	}

	@Override
	public void getMinimumVersionCode() {
		databaseManager.getMinimumVersionCode();
	}

	@Override
	public void showUIAlert(final String message) {
		// The dialog has one OK button with no listener, so tapping it only closes the dialog. It
		// is built on the UI thread for the same reason as the toast.
		runOnUiThread(() -> new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show());
	}

	@Override
	public boolean isProhibitedAppFound() {
		// The names come from the preference that fetchRemoteSettings fills, separated by '&', and
		// empty pieces, such as the one an empty preference gives, are skipped. getPackageInfo
		// throws NameNotFoundException for a package that is not installed, so the first name that
		// resolves returns true and a pass with no match ends in false.
		for (String packageName : PreferenceHandler.getLuckyPatcherPackageNames().split("&")) {
			if (packageName.isEmpty())
				continue;
			try {
				getPackageManager().getPackageInfo(packageName, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return false;
	}
}
