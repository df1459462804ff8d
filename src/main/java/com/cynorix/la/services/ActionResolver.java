package com.cynorix.la.services;

import com.cynorix.la.multiplayer.NewMultiplayerUser;

import java.util.ArrayList;

//Interface where platform action resolvers implement the necessary native functionalities
public interface ActionResolver 
{
	public void showToastAndroid(String message);
	
	//Get Unique Device ID
	public String getUniqueDeviceID();
	
	//Downloading new Deluxe Levels
	public boolean performDownloadCheck();
	public void getAllOnlineLevelsAndFiles();
	
	//Facebook
	public boolean isLoggedIn();
	public void shareFB(String statusString);
	public void loginFB();
	public void logoutFB();
	/**
	 * Expected to call user.setProfilePictureURL when the URL is known. Until then, the user falls
	 * back to the default image at timeout.
	 */
	public void fetchProfilePictureForMultiplayerUser(NewMultiplayerUser user);

	//Tracking
	public void sendTrackingEvent(String eventName);
	
	//Leaderboards
	public void sendScore(int score);
	public void sendMultiplayerScore(int score);
	public void fetchNScores();
	public void fetchNScoresMultiplayer();
	
	//News
	public ArrayList<String> getNews();
	
	//Push Notifications
	public void registerForPush(String email);
	
	//Ads
	public void applyCouponCode(String couponCode);
	public void showInterstitial();	
	public void showVideoAd();
	
	//Game Version
	public int getAppVersionCode();
	public void getIsDownTimeOn();
	public void getMinimumVersionCode();
	public void showUIAlert(String message);

	public boolean isProhibitedAppFound();
}
