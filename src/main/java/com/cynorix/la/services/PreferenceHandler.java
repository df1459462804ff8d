/*
 * Keeps the game's saved settings, progress counters, purchase flags and multiplayer statistics in
 * one libGDX Preferences store, with every key and every value passed through Encryption.encrypt
 * before writing and through Encryption.decrypt after reading. A static initializer runs once, on
 * first use of the class, and seeds each key that is not yet present with a default, so the
 * getters can parse stored values without checking whether they exist. All values are kept as
 * strings, and each getter converts them back to int, long, float, boolean, Color or String. Every
 * setter writes one key and flushes at once, so each change is persisted by its own call.
 */
package com.cynorix.la.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.cynorix.la.helpers.Attribute;

/**
 * Holds only static members and is never instantiated here, so every caller shares the single
 * prefs store. Lookups work only because the same plain key is encrypted again on every access, so
 * any key used here must be spelled exactly the same in its initializer, getter and setter.
 */
public class PreferenceHandler
{
	/**
	 * Highest music index that putLastMusicPlayedIndex will store; any larger value is wrapped
	 * back to 1 before it is saved.
	 */
	static private int numberOfGameMusics = 4;
	/**
	 * Assigned once in the static initializer and shared by every method; none of the accessors
	 * checks it for null because the initializer always runs before any static method can execute.
	 */
	static private Preferences prefs;
	
	/**
	 * Runs on first access to the class, so Gdx.app must already be set up by then or
	 * getPreferences cannot be called. Each block writes a default only when the encrypted key is
	 * missing, which leaves existing players' saved values untouched and fills in keys added to
	 * later builds.
	 */
	static
	{
		// setup the prefs
		prefs = Gdx.app.getPreferences("net.yantragroup.lineattack.prefs");
		
		// if the file has been setup then this will be true for the torque
		if(!prefs.contains(Encryption.encrypt("torque")))
		{
			// if it doesn't contain the preference then initialize it with its default value
			prefs.putString(Encryption.encrypt("torque"), Encryption.encrypt("9"));
		}
		
		// A stored value of "0" parses to 0 in getHighScore; every numeric key needs a parseable
		// default because the getters call Integer.parseInt or Long.parseLong directly and would
		// throw on anything else.
		if(!prefs.contains(Encryption.encrypt("highScore")))
		{
			prefs.putString(Encryption.encrypt("highScore"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("specialEffectsDisabledCount")))
		{
			prefs.putString(Encryption.encrypt("specialEffectsDisabledCount"), Encryption.encrypt("0"));
		}
		
		// The last-open and repair-time keys start at "0" and are read with Long.parseLong, so a
		// fresh install reports 0 for all of them until the matching put method stores a real
		// long.
		if(!prefs.contains(Encryption.encrypt("lastAppOpenTime")))
		{
			prefs.putString(Encryption.encrypt("lastAppOpenTime"), Encryption.encrypt("0"));
		}
		
		// There is one repair-time key per player variant (blue, yellow, red, green, HC yellow, HC
		// blue, dark, skeleton, rollcage 1 and rollcage 2), and each has its own getter and setter
		// further down.
		if(!prefs.contains(Encryption.encrypt("lastBlueRepairTime")))
		{
			prefs.putString(Encryption.encrypt("lastBlueRepairTime"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("lastYellowRepairTime")))
		{
			prefs.putString(Encryption.encrypt("lastYellowRepairTime"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("lastRedRepairTime")))
		{
			prefs.putString(Encryption.encrypt("lastRedRepairTime"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("lastGreenRepairTime")))
		{
			prefs.putString(Encryption.encrypt("lastGreenRepairTime"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("lastHCYellowRepairTime")))
		{
			prefs.putString(Encryption.encrypt("lastHCYellowRepairTime"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("lastHCBlueRepairTime")))
		{
			prefs.putString(Encryption.encrypt("lastHCBlueRepairTime"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("lastDarkRepairTime")))
		{
			prefs.putString(Encryption.encrypt("lastDarkRepairTime"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("lastSkeletonRepairTime")))
		{
			prefs.putString(Encryption.encrypt("lastSkeletonRepairTime"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("lastRollcage1RepairTime")))
		{
			prefs.putString(Encryption.encrypt("lastRollcage1RepairTime"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("lastRollcage2RepairTime")))
		{
			prefs.putString(Encryption.encrypt("lastRollcage2RepairTime"), Encryption.encrypt("0"));
		}
		
		// The control type is stored as free text; getControlType returns whatever string was last
		// written, and "twoButton" is what a new profile reads.
		if(!prefs.contains(Encryption.encrypt("controlType")))
		{
			prefs.putString(Encryption.encrypt("controlType"), Encryption.encrypt("twoButton"));
		}
		
		// The literal four-letter text "null" is stored here, not a Java null, so readers of
		// getLocalProfileNameAndID receive that string when no profile has been saved.
		if(!prefs.contains(Encryption.encrypt("localProfileNameAndID")))
		{
			prefs.putString(Encryption.encrypt("localProfileNameAndID"), Encryption.encrypt("null"));
		}
		
		if(!prefs.contains(Encryption.encrypt("highestLevelCleared")))
		{
			prefs.putString(Encryption.encrypt("highestLevelCleared"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("localProfileImageID")))
		{
			prefs.putString(Encryption.encrypt("localProfileImageID"), Encryption.encrypt("0"));
		}
		
		// The default is the text BLUE; putLastPlayerSelected later writes the enum constant's
		// toString text, so readers compare against that same spelling.
		if(!prefs.contains(Encryption.encrypt("lastPlayerSelected")))
		{
			prefs.putString(Encryption.encrypt("lastPlayerSelected"), Encryption.encrypt("BLUE"));
		}
		
		if(!prefs.contains(Encryption.encrypt("soundOn")))
		{
			prefs.putString(Encryption.encrypt("soundOn"), Encryption.encrypt("true"));
		}
		
		if(!prefs.contains(Encryption.encrypt("assistOn")))
		{
			prefs.putString(Encryption.encrypt("assistOn"), Encryption.encrypt("true"));
		}
		
		if(!prefs.contains(Encryption.encrypt("vibrationOn")))
		{
			prefs.putString(Encryption.encrypt("vibrationOn"), Encryption.encrypt("true"));
		}
		
		if(!prefs.contains(Encryption.encrypt("highQualityEnabled")))
		{
			prefs.putString(Encryption.encrypt("highQualityEnabled"), Encryption.encrypt("false"));
		}
		
		// Starting life values differ per player variant: 10 for blue, rollcage 1 and HC blue, 12
		// for green, yellow, rollcage 2, HC yellow and skeleton, and 15 for red and dark.
		if(!prefs.contains(Encryption.encrypt("playerBlueLife")))
		{
			prefs.putString(Encryption.encrypt("playerBlueLife"), Encryption.encrypt("10"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerRedLife")))
		{
			prefs.putString(Encryption.encrypt("playerRedLife"), Encryption.encrypt("15"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerGreenLife")))
		{
			prefs.putString(Encryption.encrypt("playerGreenLife"), Encryption.encrypt("12"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerYellowLife")))
		{
			prefs.putString(Encryption.encrypt("playerYellowLife"), Encryption.encrypt("12"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerRollcage1Life")))
		{
			prefs.putString(Encryption.encrypt("playerRollcage1Life"), Encryption.encrypt("10"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerRollcage2Life")))
		{
			prefs.putString(Encryption.encrypt("playerRollcage2Life"), Encryption.encrypt("12"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerHCBlueLife")))
		{
			prefs.putString(Encryption.encrypt("playerHCBlueLife"), Encryption.encrypt("10"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerDarkLife")))
		{
			prefs.putString(Encryption.encrypt("playerDarkLife"), Encryption.encrypt("15"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerHCYellowLife")))
		{
			prefs.putString(Encryption.encrypt("playerHCYellowLife"), Encryption.encrypt("12"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerSkeletonLife")))
		{
			prefs.putString(Encryption.encrypt("playerSkeletonLife"), Encryption.encrypt("12"));
		}
		
		// Starting currency is 250. addToBasicCurrency refuses an addition that would take the
		// total past 1500 unless launchCount has reached 20.
		if(!prefs.contains(Encryption.encrypt("basicCurrency")))
		{
			prefs.putString(Encryption.encrypt("basicCurrency"), Encryption.encrypt("250"));
		}
		
		// The level purchase cost starts at 200 and incrementLevelPurchaseCost raises it, but
		// never above 500.
		if(!prefs.contains(Encryption.encrypt("levelPurchaseCost")))
		{
			prefs.putString(Encryption.encrypt("levelPurchaseCost"), Encryption.encrypt("200"));
		}
		
		// The music index starts at 3, within the 1..numberOfGameMusics range that
		// putLastMusicPlayedIndex maintains.
		if(!prefs.contains(Encryption.encrypt("lastMusicPlayedIndex")))
		{
			prefs.putString(Encryption.encrypt("lastMusicPlayedIndex"), Encryption.encrypt("3"));
		}
		
		// Purchase flags are stored as the text "true" or "false"; the matching getters treat any
		// other decrypted text as false.
		if(!prefs.contains(Encryption.encrypt("yellowPlayerPurchased")))
		{
			prefs.putString(Encryption.encrypt("yellowPlayerPurchased"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("redPlayerPurchased")))
		{
			prefs.putString(Encryption.encrypt("redPlayerPurchased"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("rollcage1PlayerPurchased")))
		{
			prefs.putString(Encryption.encrypt("rollcage1PlayerPurchased"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("rollcage2PlayerPurchased")))
		{
			prefs.putString(Encryption.encrypt("rollcage2PlayerPurchased"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("HCBluePlayerPurchased")))
		{
			prefs.putString(Encryption.encrypt("HCBluePlayerPurchased"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("DarkPlayerPurchased")))
		{
			prefs.putString(Encryption.encrypt("DarkPlayerPurchased"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("HCYellowPlayerPurchased")))
		{
			prefs.putString(Encryption.encrypt("HCYellowPlayerPurchased"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("greenPlayerPurchased")))
		{
			prefs.putString(Encryption.encrypt("greenPlayerPurchased"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("skeletonPlayerPurchased")))
		{
			prefs.putString(Encryption.encrypt("skeletonPlayerPurchased"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerRepaired")))
		{
			prefs.putString(Encryption.encrypt("playerRepaired"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("currentLevelCleared")))
		{
			prefs.putString(Encryption.encrypt("currentLevelCleared"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("noads")))
		{
			prefs.putString(Encryption.encrypt("noads"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("iapkits")))
		{
			prefs.putString(Encryption.encrypt("iapkits"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("iapdouble")))
		{
			prefs.putString(Encryption.encrypt("iapdouble"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("GCMWithFB")))
		{
			prefs.putString(Encryption.encrypt("GCMWithFB"), Encryption.encrypt("false"));
		}
		
		// launchCount starts at 0 and is only changed through putLaunchCount; it also unlocks the
		// currency cap in addToBasicCurrency once it reaches 20.
		if(!prefs.contains(Encryption.encrypt("launchCount")))
		{
			prefs.putString(Encryption.encrypt("launchCount"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("timeoutCount")))
		{
			prefs.putString(Encryption.encrypt("timeoutCount"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("userLiked")))
		{
			prefs.putString(Encryption.encrypt("userLiked"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("lastCarnageTutorialShown")))
		{
			prefs.putString(Encryption.encrypt("lastCarnageTutorialShown"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("firstFBLogin")))
		{
			prefs.putString(Encryption.encrypt("firstFBLogin"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerBlueEndlessMode")))
		{
			prefs.putString(Encryption.encrypt("playerBlueEndlessMode"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerYellowEndlessMode")))
		{
			prefs.putString(Encryption.encrypt("playerYellowEndlessMode"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerHCBlueEndlessMode")))
		{
			prefs.putString(Encryption.encrypt("playerHCBlueEndlessMode"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerDarkEndlessMode")))
		{
			prefs.putString(Encryption.encrypt("playerDarkEndlessMode"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("enemiesDestroyed")))
		{
			prefs.putString(Encryption.encrypt("enemiesDestroyed"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("timesPlayed")))
		{
			prefs.putString(Encryption.encrypt("timesPlayed"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("shockwaveDeployed")))
		{
			prefs.putString(Encryption.encrypt("shockwaveDeployed"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("explosiveCollected")))
		{
			prefs.putString(Encryption.encrypt("explosiveCollected"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("shieldActivated")))
		{
			prefs.putString(Encryption.encrypt("shieldActivated"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("repairedActivated")))
		{
			prefs.putString(Encryption.encrypt("repairedActivated"), Encryption.encrypt("0"));
		}
		if(!prefs.contains(Encryption.encrypt("likeDialogCount")))
		{
			prefs.putString(Encryption.encrypt("likeDialogCount"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("carnageDialogCount")))
		{
			prefs.putString(Encryption.encrypt("carnageDialogCount"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("latestNewsRead")))
		{
			prefs.putString(Encryption.encrypt("latestNewsRead"), Encryption.encrypt("null"));
		}
		
		// The features string starts as "null&", and addFeatures appends "&" plus each new item,
		// so the stored queue always begins with that literal prefix.
		if(!prefs.contains(Encryption.encrypt("features")))
		{
			prefs.putString(Encryption.encrypt("features"), Encryption.encrypt("null&"));
		}
		
		if(!prefs.contains(Encryption.encrypt("powerPackActive")))
		{
			prefs.putString(Encryption.encrypt("powerPackActive"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("shieldPackActive")))
		{
			prefs.putString(Encryption.encrypt("shieldPackActive"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("killshotPackActive")))
		{
			prefs.putString(Encryption.encrypt("killshotPackActive"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("killshotPackTutShown")))
		{
			prefs.putString(Encryption.encrypt("killshotPackTutShown"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("showLowCurrencyPanel")))
		{
			prefs.putString(Encryption.encrypt("showLowCurrencyPanel"), Encryption.encrypt("true"));
		}
		
		if(!prefs.contains(Encryption.encrypt("userTracksDialogShown")))
		{
			prefs.putString(Encryption.encrypt("userTracksDialogShown"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("notificationDialogShown")))
		{
			prefs.putString(Encryption.encrypt("notificationDialogShown"), Encryption.encrypt("false"));
		}
		
		if(!prefs.contains(Encryption.encrypt("notificationSound")))
		{
			prefs.putString(Encryption.encrypt("notificationSound"), Encryption.encrypt("true"));
		}
		
		if(!prefs.contains(Encryption.encrypt("notificationOn")))
		{
			prefs.putString(Encryption.encrypt("notificationOn"), Encryption.encrypt("true"));
		}
		
		if(!prefs.contains(Encryption.encrypt("fitViewport")))
		{
			prefs.putString(Encryption.encrypt("fitViewport"), Encryption.encrypt("true"));
		}		
		
		if(!prefs.contains(Encryption.encrypt("cameraZoomOut")))
		{
			prefs.putString(Encryption.encrypt("cameraZoomOut"), Encryption.encrypt("true"));
		}
		
		if(!prefs.contains(Encryption.encrypt("discountShop")))
		{
			prefs.putString(Encryption.encrypt("discountShop"), Encryption.encrypt("false"));
		}
		
		// The default is a single ampersand-separated list of package names that ends in two
		// ampersands. getLuckyPatcherPackageNames returns it unsplit, and
		// setLuckyPatcherPackageNames replaces it whole.
		if(!prefs.contains(Encryption.encrypt("luckyPatcherPackageName")))
		{
			prefs.putString(Encryption.encrypt("luckyPatcherPackageName"), 
							Encryption.encrypt("cc.madkite.freedom" + "&" + 
											   "com.dimonvideo.luckypatche" + "&" +
											   "com.chelpus.lackypatch" + "&" +
											   "com.android.vending.billing.InAppBillingService.LACK" + "&" + 
											   "com.android.vending.billing.inappbillingservice.luck" + "&" +
											   "com.android.vending.billing.inappbillingservice.lock" + "&" +
											   "com.dimonvideo.luckypatcher" + "&" + 
											   "com.android.vending.billing.inappbillingservice.lack" + "&" +
											   "apps.zhasik007.hack" + "&" +
											   "com.android.vending.billing.InAppBillingService.LOCK" + "&" + "&"));
		}
		
		if(!prefs.contains(Encryption.encrypt("onlineAssetsIteration")))
		{
			prefs.putString(Encryption.encrypt("onlineAssetsIteration"), Encryption.encrypt("0"));
		}
		
		// adSkipLimit starts at 1; it is read and written only through getAdSkipLimit and
		// putAdSkipLimit.
		if(!prefs.contains(Encryption.encrypt("adSkipLimit")))
		{
			prefs.putString(Encryption.encrypt("adSkipLimit"), Encryption.encrypt("1"));
		}
		
		// "-1" in any of the three body colour channels is the marker for "no custom colour".
		// getPlayerBodyColor returns null when it finds that marker in any channel.
		if(!prefs.contains(Encryption.encrypt("playerBodyColorRed")))
		{
			prefs.putString(Encryption.encrypt("playerBodyColorRed"), Encryption.encrypt("-1"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerBodyColorBlue")))
		{
			prefs.putString(Encryption.encrypt("playerBodyColorBlue"), Encryption.encrypt("-1"));
		}
		
		if(!prefs.contains(Encryption.encrypt("playerBodyColorGreen")))
		{
			prefs.putString(Encryption.encrypt("playerBodyColorGreen"), Encryption.encrypt("-1"));
		}
		
		// Although it is seeded as "0", this key is read with Float.parseFloat, which accepts the
		// integer text. addMultiplayerTimeSpent later stores float text such as "1.5".
		if(!prefs.contains(Encryption.encrypt("timeSpentMultiplayer")))
		{
			prefs.putString(Encryption.encrypt("timeSpentMultiplayer"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("pointsMultiplayer")))
		{
			prefs.putString(Encryption.encrypt("pointsMultiplayer"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("timesPlayedMultiplayer")))
		{
			prefs.putString(Encryption.encrypt("timesPlayedMultiplayer"), Encryption.encrypt("0"));
		}
		
		// The form string starts empty, so the first result appended by updateMultiplayerForm
		// becomes its only character.
		if(!prefs.contains(Encryption.encrypt("formMultiplayer")))
		{
			prefs.putString(Encryption.encrypt("formMultiplayer"), Encryption.encrypt(""));
		}
		
		if(!prefs.contains(Encryption.encrypt("winCount")))
		{
			prefs.putString(Encryption.encrypt("winCount"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("machinesDestroyedMultiplayerMode")))
		{
			prefs.putString(Encryption.encrypt("machinesDestroyedMultiplayerMode"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("consecutiveMultiplayerWins")))
		{
			prefs.putString(Encryption.encrypt("consecutiveMultiplayerWins"), Encryption.encrypt("0"));
		}
		
		if(!prefs.contains(Encryption.encrypt("isMultiplayerInfoPanelShown")))
		{
			prefs.putString(Encryption.encrypt("isMultiplayerInfoPanelShown"), Encryption.encrypt("false"));
		}
		
		// One flush after all seeding writes every newly added default together, instead of
		// flushing after each key.
		prefs.flush();
	}
	
	static public int getHighestLevelCleared()
	{
		// Decrypts the stored text and parses it as an int, so a stored value that is not numeric
		// throws NumberFormatException here.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("highestLevelCleared"))));
	}
	
	/**
	 * Only raises the stored value: with 7 stored, a call with 5 leaves 7, and a call with 9
	 * stores 9 and flushes. An equal value writes nothing.
	 */
	static public void putHighestLevelCleared(int val)
	{
		if(val > getHighestLevelCleared())
		{
			Integer higherLevel = Integer.valueOf(val);
			prefs.putString(Encryption.encrypt("highestLevelCleared"), Encryption.encrypt(higherLevel.toString()));
			prefs.flush();
		}
	}
	
	static public String getLocalProfileImageNumber()
	{
		// Returns the decrypted string as stored; the seeded value is "0" and it is not parsed
		// into a number.
		return Encryption.decrypt(prefs.getString(Encryption.encrypt("localProfileImageID")));
	}
	
	static public void putLocalProfileImageID(String type)
	{
		// type.toString() on a String returns the string itself; a null argument throws a
		// NullPointerException before anything is written.
		prefs.putString(Encryption.encrypt("localProfileImageID"), Encryption.encrypt(type.toString()));
		prefs.flush();
	}
	
	static public Long getLastAppOpenTime()
	{
		// Returns a boxed Long parsed from the stored text; it is 0 until putLastAppOpenTime has
		// been called.
		return Long.parseLong(Encryption.decrypt(prefs.getString(Encryption.encrypt("lastAppOpenTime"))));
	}
	
	static public void putLastAppOpenTime(long val)
	{
		// The long is boxed so that its toString text can be encrypted and stored; for example,
		// 1234 is stored as the encrypted form of "1234".
		Long lastAppOpenTime = Long.valueOf(val);
		prefs.putString(Encryption.encrypt("lastAppOpenTime"), Encryption.encrypt(lastAppOpenTime.toString()));
		prefs.flush();
	}
	
	static public Long getLastBlueRepairTime()
	{
		// Every getLast...RepairTime method follows the same pattern: it looks up the encrypted
		// key, decrypts the value and parses it as a long.
		return Long.parseLong(Encryption.decrypt(prefs.getString(Encryption.encrypt("lastBlueRepairTime"))));
	}
	
	static public void putLastBlueRepairTime(long val)
	{
		// Each putLast...RepairTime method overwrites its own key unconditionally and flushes,
		// without comparing against the previous time.
		Long lastBlueRepairTime = Long.valueOf(val);
		prefs.putString(Encryption.encrypt("lastBlueRepairTime"), Encryption.encrypt(lastBlueRepairTime.toString()));
		prefs.flush();
	}
	
	static public Long getLastYellowRepairTime()
	{
		// Reads the yellow variant's repair time, which is 0 on a fresh install.
		return Long.parseLong(Encryption.decrypt(prefs.getString(Encryption.encrypt("lastYellowRepairTime"))));
	}
	
	static public void putLastYellowRepairTime(long val)
	{
		Long lastYellowRepairTime = Long.valueOf(val);
		prefs.putString(Encryption.encrypt("lastYellowRepairTime"), Encryption.encrypt(lastYellowRepairTime.toString()));
		prefs.flush();
	}
	
	static public Long getLastRedRepairTime()
	{
		// Reads the red variant's repair time, using the same lookup and parse steps as the other
		// repair-time getters.
		return Long.parseLong(Encryption.decrypt(prefs.getString(Encryption.encrypt("lastRedRepairTime"))));
	}
	
	static public void putLastRedRepairTime(long val)
	{
		Long lastRedRepairTime = Long.valueOf(val);
		prefs.putString(Encryption.encrypt("lastRedRepairTime"), Encryption.encrypt(lastRedRepairTime.toString()));
		prefs.flush();
	}
	
	static public Long getLastGreenRepairTime()
	{
		// Reads the green variant's repair time.
		return Long.parseLong(Encryption.decrypt(prefs.getString(Encryption.encrypt("lastGreenRepairTime"))));
	}
	
	static public void putLastGreenRepairTime(long val)
	{
		Long lastGreenRepairTime = Long.valueOf(val);
		prefs.putString(Encryption.encrypt("lastGreenRepairTime"), Encryption.encrypt(lastGreenRepairTime.toString()));
		prefs.flush();
	}
	
	static public Long getLastHCYellowRepairTime()
	{
		// Reads the HC yellow variant's repair time, stored under its own key separate from the
		// plain yellow one.
		return Long.parseLong(Encryption.decrypt(prefs.getString(Encryption.encrypt("lastHCYellowRepairTime"))));
	}
	
	static public void putLastHCYellowRepairTime(long val)
	{
		Long lastHCYellowRepairTime = Long.valueOf(val);
		prefs.putString(Encryption.encrypt("lastHCYellowRepairTime"), Encryption.encrypt(lastHCYellowRepairTime.toString()));
		prefs.flush();
	}
	
	static public Long getLastHCBlueRepairTime()
	{
		// Reads the HC blue variant's repair time.
		return Long.parseLong(Encryption.decrypt(prefs.getString(Encryption.encrypt("lastHCBlueRepairTime"))));
	}
	
	static public void putLastHCBlueRepairTime(long val)
	{
		Long lastHCBlueRepairTime = Long.valueOf(val);
		prefs.putString(Encryption.encrypt("lastHCBlueRepairTime"), Encryption.encrypt(lastHCBlueRepairTime.toString()));
		prefs.flush();
	}
	
	static public Long getLastDarkRepairTime()
	{
		// Reads the dark variant's repair time.
		return Long.parseLong(Encryption.decrypt(prefs.getString(Encryption.encrypt("lastDarkRepairTime"))));
	}
	
	static public void putLastDarkRepairTime(long val)
	{
		Long lastDarkRepairTime = Long.valueOf(val);
		prefs.putString(Encryption.encrypt("lastDarkRepairTime"), Encryption.encrypt(lastDarkRepairTime.toString()));
		prefs.flush();
	}
	
	static public Long getLastSkeletonRepairTime()
	{
		// Reads the skeleton variant's repair time.
		return Long.parseLong(Encryption.decrypt(prefs.getString(Encryption.encrypt("lastSkeletonRepairTime"))));
	}
	
	static public void putLastSkeletonRepairTime(long val)
	{
		Long lastSkeletonRepairTime = Long.valueOf(val);
		prefs.putString(Encryption.encrypt("lastSkeletonRepairTime"), Encryption.encrypt(lastSkeletonRepairTime.toString()));
		prefs.flush();
	}
	
	static public Long getLastRollcage1RepairTime()
	{
		// Reads the rollcage 1 variant's repair time.
		return Long.parseLong(Encryption.decrypt(prefs.getString(Encryption.encrypt("lastRollcage1RepairTime"))));
	}
	
	static public void putLastRollcage1RepairTime(long val)
	{
		Long lastRollcage1RepairTime = Long.valueOf(val);
		prefs.putString(Encryption.encrypt("lastRollcage1RepairTime"), Encryption.encrypt(lastRollcage1RepairTime.toString()));
		prefs.flush();
	}
	
	static public Long getLastRollcage2RepairTime()
	{
		// Reads the rollcage 2 variant's repair time.
		return Long.parseLong(Encryption.decrypt(prefs.getString(Encryption.encrypt("lastRollcage2RepairTime"))));
	}
	
	static public void putLastRollcage2RepairTime(long val)
	{
		Long lastRollcage2RepairTime = Long.valueOf(val);
		prefs.putString(Encryption.encrypt("lastRollcage2RepairTime"), Encryption.encrypt(lastRollcage2RepairTime.toString()));
		prefs.flush();
	}
	
	static public int getTorque()
	{
		// The torque value is seeded as "9", so a fresh install returns 9.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("torque"))));
	}
	
	static public void putTorque(int val)
	{
		Integer newTorque = Integer.valueOf(val);
		// Overwrites the stored torque with any int, without range checks.
		prefs.putString(Encryption.encrypt("torque"), Encryption.encrypt(newTorque.toString()));
		prefs.flush();
	}
	
	static public int getHighScore()
	{
		// Returns the stored high score, which starts at 0.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("highScore"))));
	}
	
	static public void putHighScore(int val)
	{
		// Unlike putHighestLevelCleared, this overwrites the high score unconditionally, so a
		// lower value replaces a higher one; any comparison is left to the caller.
		Integer highScore = Integer.valueOf(val);
		prefs.putString(Encryption.encrypt("highScore"), Encryption.encrypt(highScore.toString()));
		prefs.flush();
	}
	
	static public int getOnlineAssetsIteration()
	{
		// Returns the stored iteration counter, which starts at 0.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("onlineAssetsIteration"))));
	}
	
	static public int getAdSkipLimit()
	{
		// Returns the stored limit, which starts at 1.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("adSkipLimit"))));
	}
	
	static public void putOnlineAssetsIteration(int val)
	{
		// Overwrites the iteration counter with the given value and flushes.
		Integer iteration = Integer.valueOf(val);
		prefs.putString(Encryption.encrypt("onlineAssetsIteration"), Encryption.encrypt(iteration.toString()));
		prefs.flush();
	}
	
	static public void putAdSkipLimit(int val)
	{
		Integer iteration = Integer.valueOf(val);
		// Overwrites the stored limit with the given value, without range checks.
		prefs.putString(Encryption.encrypt("adSkipLimit"), Encryption.encrypt(iteration.toString()));
		prefs.flush();
	}
	
	static public String getControlType()
	{
		// Returns the raw control-type text, for example "twoButton" on a new install.
		return Encryption.decrypt(prefs.getString(Encryption.encrypt("controlType")));
	}
	
	static public void putControlType(String type)
	{
		// Stores the given text verbatim after encryption; a null argument throws before the
		// write.
		prefs.putString(Encryption.encrypt("controlType"), Encryption.encrypt(type.toString()));
		prefs.flush();
	}
	
	static public String getLocalProfileNameAndID()
	{
		// Returns the stored text, which is the literal "null" until a profile has been saved.
		return Encryption.decrypt(prefs.getString(Encryption.encrypt("localProfileNameAndID")));
	}
	
	static public void putLocalProfileNameAndID(String type)
	{
		prefs.putString(Encryption.encrypt("localProfileNameAndID"), Encryption.encrypt(type.toString()));
		prefs.flush();
	}
	
	static public String getLastPlayerSelected()
	{
		// Returns the stored player-type text rather than an Attribute.PLAYERTYPE value, so
		// callers must convert it themselves.
		return Encryption.decrypt(prefs.getString(Encryption.encrypt("lastPlayerSelected")));
	}
	
	static public void putLastPlayerSelected(Attribute.PLAYERTYPE type)
	{
		// Stores the enum's toString text, which is what getLastPlayerSelected later hands back.
		prefs.putString(Encryption.encrypt("lastPlayerSelected"), Encryption.encrypt(type.toString()));
		prefs.flush();
	}
	
	static public boolean getGCMWithFB()
	{
		// Every boolean getter in this class starts from false and becomes true only when the
		// decrypted text is exactly "true", so a corrupted or unexpected value reads as false.
		boolean result = false;
		
		// The comparison is case-sensitive, so text such as "TRUE" would not match either branch
		// and the result stays false.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("GCMWithFB")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putGCMWithFB(boolean discountOn)
	{
		// Every boolean setter writes exactly "true" or "false", which are the only two strings
		// the matching getter distinguishes.
		if(discountOn)
		{
			prefs.putString(Encryption.encrypt("GCMWithFB"), Encryption.encrypt("true"));
		}
		else if(!discountOn)
		{
			prefs.putString(Encryption.encrypt("GCMWithFB"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getFirstFBLogin()
	{
		boolean result = false;
		
		// Same string-to-boolean conversion as the other flags; the seeded value "false" yields
		// false.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("firstFBLogin")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putFirstFBLogin(boolean discountOn)
	{
		if(discountOn)
		{
			// Writes "true"; together with the flush below, the flag survives an immediate
			// restart.
			prefs.putString(Encryption.encrypt("firstFBLogin"), Encryption.encrypt("true"));
		}
		else if(!discountOn)
		{
			prefs.putString(Encryption.encrypt("firstFBLogin"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getSoundOn()
	{
		boolean result = false;
		
		// Sound is seeded "true", so a fresh install starts with sound on.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("soundOn")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putSoundOn(boolean musicOn)
	{
		// The stored key is "soundOn" even though the parameter is named for music; getSoundOn
		// reads this same key.
		if(musicOn)
		{
			prefs.putString(Encryption.encrypt("soundOn"), Encryption.encrypt("true"));
		}
		else if(!musicOn)
		{
			prefs.putString(Encryption.encrypt("soundOn"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getAssistOn()
	{
		boolean result = false;
		
		// Assist is seeded "true", so it is on by default.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("assistOn")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putAssistOn(boolean assistOn)
	{
		// Stores the assist flag as text and flushes.
		if(assistOn)
		{
			prefs.putString(Encryption.encrypt("assistOn"), Encryption.encrypt("true"));
		}
		else if(!assistOn)
		{
			prefs.putString(Encryption.encrypt("assistOn"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getVibrationOn()
	{
		boolean result = false;
		
		// Vibration is seeded "true", so it is on by default.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("vibrationOn")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putVibrationOn(boolean vibrationOn)
	{
		// Stores the vibration flag as text and flushes.
		if(vibrationOn)
		{
			prefs.putString(Encryption.encrypt("vibrationOn"), Encryption.encrypt("true"));
		}
		else if(!vibrationOn)
		{
			prefs.putString(Encryption.encrypt("vibrationOn"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getHighPerformanceEnabled()
	{
		boolean result = false;
		
		// Reads the "highQualityEnabled" key, which is seeded "false", so a fresh install reports
		// false.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("highQualityEnabled")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putHighPerformanceEnabled(boolean qualityEnabled)
	{
		// Writes the same "highQualityEnabled" key that getHighPerformanceEnabled reads.
		if(qualityEnabled)
		{
			prefs.putString(Encryption.encrypt("highQualityEnabled"), Encryption.encrypt("true"));
		}
		else if(!qualityEnabled)
		{
			prefs.putString(Encryption.encrypt("highQualityEnabled"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public int getPlayerBlueLife()
	{
		// Life getters return the per-variant value seeded in the static initializer until the
		// matching put call replaces it.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerBlueLife"))));
	}
	
	static public void putPlayerBlueLife(int life)
	{
		// Any int is stored, including zero or negative values; no bound is applied here.
		Integer toStore = Integer.valueOf(life);
		prefs.putString(Encryption.encrypt("playerBlueLife"), Encryption.encrypt(toStore.toString()));
		prefs.flush();
	}
	
	static public int getPlayerRedLife()
	{
		// Starts at 15 for the red variant.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerRedLife"))));
	}
	
	static public void putPlayerRedLife(int life)
	{
		Integer toStore = Integer.valueOf(life);
		prefs.putString(Encryption.encrypt("playerRedLife"), Encryption.encrypt(toStore.toString()));
		prefs.flush();
	}
	
	static public int getPlayerGreenLife()
	{
		// Starts at 12 for the green variant.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerGreenLife"))));
	}
	
	static public void putPlayerGreenLife(int life)
	{
		Integer toStore = Integer.valueOf(life);
		prefs.putString(Encryption.encrypt("playerGreenLife"), Encryption.encrypt(toStore.toString()));
		prefs.flush();
	}
	
	static public int getPlayerYellowLife()
	{
		// Starts at 12 for the yellow variant.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerYellowLife"))));
	}
	
	static public void putPlayerYellowLife(int life)
	{
		Integer toStore = Integer.valueOf(life);
		prefs.putString(Encryption.encrypt("playerYellowLife"), Encryption.encrypt(toStore.toString()));
		prefs.flush();
	}
	
	static public int getPlayerRollcage1Life()
	{
		// Starts at 10 for the rollcage 1 variant.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerRollcage1Life"))));
	}
	
	static public void putPlayerRollcage1Life(int life)
	{
		Integer toStore = Integer.valueOf(life);
		prefs.putString(Encryption.encrypt("playerRollcage1Life"), Encryption.encrypt(toStore.toString()));
		prefs.flush();
	}
	
	static public int getPlayerRollcage2Life()
	{
		// Starts at 12 for the rollcage 2 variant.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerRollcage2Life"))));
	}
	
	static public void putPlayerRollcage2Life(int life)
	{
		Integer toStore = Integer.valueOf(life);
		prefs.putString(Encryption.encrypt("playerRollcage2Life"), Encryption.encrypt(toStore.toString()));
		prefs.flush();
	}
	
	static public int getPlayerHCBlueLife()
	{
		// Starts at 10 for the HC blue variant.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerHCBlueLife"))));
	}
	
	static public void putPlayerHCBlueLife(int life)
	{
		Integer toStore = Integer.valueOf(life);
		prefs.putString(Encryption.encrypt("playerHCBlueLife"), Encryption.encrypt(toStore.toString()));
		prefs.flush();
	}
	
	static public int getPlayerDarkLife()
	{
		// Starts at 15 for the dark variant.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerDarkLife"))));
	}
	
	static public void putPlayerDarkLife(int life)
	{
		Integer toStore = Integer.valueOf(life);
		prefs.putString(Encryption.encrypt("playerDarkLife"), Encryption.encrypt(toStore.toString()));
		prefs.flush();
	}
	
	static public int getPlayerHCYellowLife()
	{
		// Starts at 12 for the HC yellow variant.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerHCYellowLife"))));
	}
	
	static public void putPlayerHCYellowLife(int life)
	{
		Integer toStore = Integer.valueOf(life);
		prefs.putString(Encryption.encrypt("playerHCYellowLife"), Encryption.encrypt(toStore.toString()));
		prefs.flush();
	}
	
	static public int getPlayerSkeletonLife()
	{
		// Starts at 12 for the skeleton variant.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerSkeletonLife"))));
	}
	
	static public void putPlayerSkeletonLife(int life)
	{
		Integer toStore = Integer.valueOf(life);
		prefs.putString(Encryption.encrypt("playerSkeletonLife"), Encryption.encrypt(toStore.toString()));
		prefs.flush();
	}
	
	static public int getBasicCurrency()
	{
		// Returns the current currency balance, which starts at 250.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("basicCurrency"))));
	}
	
	static public void addToBasicCurrency(int toAdd)
	{
		// The addition is skipped entirely, with no partial credit and no error, when it would
		// push the total past 1500 before launchCount reaches 20. For example, with a balance of
		// 1400, adding 200 gives 1600: nothing is stored if launchCount is 5, and 1600 is stored
		// if launchCount is 20.
		if(getLaunchCount() >= 20 || getBasicCurrency() + toAdd <= 1500)
		{
			// Reads the balance again instead of reusing the getBasicCurrency result from the
			// condition; both reads return the same stored value.
			int currentCurrency = Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("basicCurrency"))));
			
			Integer toStore = Integer.valueOf(currentCurrency + toAdd);
			prefs.putString(Encryption.encrypt("basicCurrency"), Encryption.encrypt(toStore.toString()));
			prefs.flush();
		}
	}
	
	static public int getLevelPurchaseCost()
	{
		// Returns the current level price, which starts at 200.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("levelPurchaseCost"))));
	}
	
	static public void incrementLevelPurchaseCost(int toAdd)
	{
		int currentPurchaseCost = Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("levelPurchaseCost"))));
		Integer toStore = Integer.valueOf(currentPurchaseCost + toAdd);
		
		// Caps the price at 500. For example, 400 plus 150 gives 550, which is stored as 500. A
		// negative toAdd can lower the price, and no lower bound is applied.
		if(toStore.intValue() > 500)
		{
			toStore = Integer.valueOf(500);
		}
		prefs.putString(Encryption.encrypt("levelPurchaseCost"), Encryption.encrypt(toStore.toString()));
		prefs.flush();
	}
	
	static public void deductFromBasicCurrency(int toDeduct)
	{
		// No lower bound is applied: a balance of 100 minus 150 is stored as -50. Any check that
		// the player can afford the cost belongs to the caller.
		int currentCurrency = Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("basicCurrency"))));
		
		Integer toStore = Integer.valueOf(currentCurrency - toDeduct);
		prefs.putString(Encryption.encrypt("basicCurrency"), Encryption.encrypt(toStore.toString()));
		prefs.flush();
	}
	
	static public int getLastMusicPlayedIndex()
	{
		// Returns the stored music index, which starts at 3.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("lastMusicPlayedIndex"))));
	}
	
	static public void putLastMusicPlayedIndex(int val)
	{
		Integer musicIndex = Integer.valueOf(val);
		
		// Only values above numberOfGameMusics wrap: 5 is stored as 1, 4 is kept, and 0 or
		// negative values are stored unchanged.
		if(musicIndex > numberOfGameMusics)
		{
			musicIndex = 1;
		}
		prefs.putString(Encryption.encrypt("lastMusicPlayedIndex"), Encryption.encrypt(musicIndex.toString()));
		prefs.flush();
	}
	
	static public boolean getYellowPlayerPurchased()
	{
		boolean result = false;
		
		// Each purchase getter follows the same pattern: it decrypts the flag and returns true
		// only for the exact text "true".
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("yellowPlayerPurchased")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putYellowPlayerPurchased(boolean status)
	{
		// Writes the yellow variant's purchase flag and flushes it at once.
		if(status)
		{
			prefs.putString(Encryption.encrypt("yellowPlayerPurchased"), Encryption.encrypt("true"));
		}
		else if(!status)
		{
			prefs.putString(Encryption.encrypt("yellowPlayerPurchased"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getRedPlayerPurchased()
	{
		boolean result = false;
		
		// Reads the red variant's purchase flag, which is seeded "false".
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("redPlayerPurchased")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putRedPlayerPurchased(boolean status)
	{
		// Writes the red variant's purchase flag.
		if(status)
		{
			prefs.putString(Encryption.encrypt("redPlayerPurchased"), Encryption.encrypt("true"));
		}
		else if(!status)
		{
			prefs.putString(Encryption.encrypt("redPlayerPurchased"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getRollcage1PlayerPurchased()
	{
		boolean result = false;
		
		// Reads the rollcage 1 variant's purchase flag.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("rollcage1PlayerPurchased")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putRollcage1PlayerPurchased(boolean status)
	{
		// Writes the rollcage 1 variant's purchase flag.
		if(status)
		{
			prefs.putString(Encryption.encrypt("rollcage1PlayerPurchased"), Encryption.encrypt("true"));
		}
		else if(!status)
		{
			prefs.putString(Encryption.encrypt("rollcage1PlayerPurchased"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getRollcage2PlayerPurchased()
	{
		boolean result = false;
		
		// Reads the rollcage 2 variant's purchase flag.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("rollcage2PlayerPurchased")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putRollcage2PlayerPurchased(boolean status)
	{
		// Writes the rollcage 2 variant's purchase flag.
		if(status)
		{
			prefs.putString(Encryption.encrypt("rollcage2PlayerPurchased"), Encryption.encrypt("true"));
		}
		else if(!status)
		{
			prefs.putString(Encryption.encrypt("rollcage2PlayerPurchased"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getHCBluePlayerPurchased()
	{
		boolean result = false;
		
		// Reads the key "HCBluePlayerPurchased"; its capital first letter must match the spelling
		// used in the static initializer and in the setter.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("HCBluePlayerPurchased")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putHCBluePlayerPurchased(boolean status)
	{
		// Writes the HC blue purchase flag under the same capitalised key.
		if(status)
		{
			prefs.putString(Encryption.encrypt("HCBluePlayerPurchased"), Encryption.encrypt("true"));
		}
		else if(!status)
		{
			prefs.putString(Encryption.encrypt("HCBluePlayerPurchased"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getHCYellowPlayerPurchased()
	{
		boolean result = false;
		
		// Reads the "HCYellowPlayerPurchased" key.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("HCYellowPlayerPurchased")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putHCYellowPlayerPurchased(boolean status)
	{
		// Writes the HC yellow purchase flag.
		if(status)
		{
			prefs.putString(Encryption.encrypt("HCYellowPlayerPurchased"), Encryption.encrypt("true"));
		}
		else if(!status)
		{
			prefs.putString(Encryption.encrypt("HCYellowPlayerPurchased"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getGreenPlayerPurchased()
	{
		boolean result = false;
		
		// Reads the green variant's purchase flag, which is seeded "false".
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("greenPlayerPurchased")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putGreenPlayerPurchased(boolean status)
	{
		// Writes the green variant's purchase flag.
		if(status)
		{
			prefs.putString(Encryption.encrypt("greenPlayerPurchased"), Encryption.encrypt("true"));
		}
		else if(!status)
		{
			prefs.putString(Encryption.encrypt("greenPlayerPurchased"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getSkeletonPlayerPurchased()
	{
		boolean result = false;
		
		// Reads the skeleton variant's purchase flag.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("skeletonPlayerPurchased")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putSkeletonPlayerPurchased(boolean status)
	{
		// Writes the skeleton variant's purchase flag.
		if(status)
		{
			prefs.putString(Encryption.encrypt("skeletonPlayerPurchased"), Encryption.encrypt("true"));
		}
		else if(!status)
		{
			prefs.putString(Encryption.encrypt("skeletonPlayerPurchased"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getDarkPlayerPurchased()
	{
		boolean result = false;
		
		// Reads the "DarkPlayerPurchased" key, which is also spelled with a capital first letter.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("DarkPlayerPurchased")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putDarkPlayerPurchased(boolean status)
	{
		// Writes the dark variant's purchase flag.
		if(status)
		{
			prefs.putString(Encryption.encrypt("DarkPlayerPurchased"), Encryption.encrypt("true"));
		}
		else if(!status)
		{
			prefs.putString(Encryption.encrypt("DarkPlayerPurchased"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getPlayerRepaired()
	{
		boolean result = false;
		
		// Reads the single repaired flag, which is shared by all player variants and seeded
		// "false".
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("playerRepaired")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putPlayerRepaired(boolean status)
	{
		// Writes the shared repaired flag.
		if(status)
		{
			prefs.putString(Encryption.encrypt("playerRepaired"), Encryption.encrypt("true"));
		}
		else if(!status)
		{
			prefs.putString(Encryption.encrypt("playerRepaired"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public int getCurrentLevelCleared()
	{
		// Returns the stored current level, which starts at 0.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("currentLevelCleared"))));
	}
	
	static public void putCurrentLevelCleared(int val)
	{
		// Unlike putHighestLevelCleared, this overwrites the value unconditionally, so the current
		// level may go down.
		Integer highScore = Integer.valueOf(val);
		prefs.putString(Encryption.encrypt("currentLevelCleared"), Encryption.encrypt(highScore.toString()));
		prefs.flush();
	}
	
	static public boolean getNoads()
	{
		boolean result = false;
		
		// Reads the "noads" flag; any text other than "true" means false.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("noads")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putNoads(boolean status)
	{
		// Writes the "noads" flag.
		if(status)
		{
			prefs.putString(Encryption.encrypt("noads"), Encryption.encrypt("true"));
		}
		else if(!status)
		{
			prefs.putString(Encryption.encrypt("noads"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getIapKits()
	{
		boolean result = false;
		
		// Reads the "iapkits" flag.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("iapkits")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putIapKits(boolean status)
	{
		// Writes the "iapkits" flag.
		if(status)
		{
			prefs.putString(Encryption.encrypt("iapkits"), Encryption.encrypt("true"));
		}
		else if(!status)
		{
			prefs.putString(Encryption.encrypt("iapkits"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getIapDouble()
	{
		boolean result = false;
		
		// Reads the "iapdouble" flag.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("iapdouble")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putIapDouble(boolean status)
	{
		// Writes the "iapdouble" flag.
		if(status)
		{
			prefs.putString(Encryption.encrypt("iapdouble"), Encryption.encrypt("true"));
		}
		else if(!status)
		{
			prefs.putString(Encryption.encrypt("iapdouble"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public int getLaunchCount()
	{
		// This count also gates the currency cap in addToBasicCurrency.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("launchCount"))));
	}
	
	static public void putLaunchCount(int val)
	{
		// Stores the value given; any incrementing is left to the caller.
		Integer launchCount = Integer.valueOf(val);
		prefs.putString(Encryption.encrypt("launchCount"), Encryption.encrypt(launchCount.toString()));
		prefs.flush();
	}
	
	static public int getTimeoutCount()
	{
		// Returns the stored timeout count, which starts at 0.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("timeoutCount"))));
	}
	
	static public void putTimeoutCount(int val)
	{
		// Overwrites the timeout count with the value given.
		Integer timeoutCount = Integer.valueOf(val);
		prefs.putString(Encryption.encrypt("timeoutCount"), Encryption.encrypt(timeoutCount.toString()));
		prefs.flush();
	}
	
	static public boolean getUserLiked()
	{
		boolean result = false;
		
		// Reads the "userLiked" flag.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("userLiked")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putUserLiked(boolean status)
	{
		// Writes the "userLiked" flag.
		if(status)
		{
			prefs.putString(Encryption.encrypt("userLiked"), Encryption.encrypt("true"));
		}
		else if(!status)
		{
			prefs.putString(Encryption.encrypt("userLiked"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public int getLastEndlessTutorialShown()
	{
		// Reads the key "lastCarnageTutorialShown"; the getter and setter use that key even though
		// their names say endless.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("lastCarnageTutorialShown"))));
	}
	
	static public void putLastEndlessTutorialShown(int count)
	{
		Integer whichTutorial = Integer.valueOf(count);
		// Stores the given index under the same "lastCarnageTutorialShown" key.
		prefs.putString(Encryption.encrypt("lastCarnageTutorialShown"), Encryption.encrypt(whichTutorial.toString()));
		prefs.flush();
	}
	
	//endless mode counter
	static public int getPlayerBlueEndlessMode()
	{
		// Endless-mode counters exist only for the blue, yellow, HC blue and dark variants, and
		// each starts at 0.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerBlueEndlessMode"))));
	}
	
	static public void increasePlayerBlueEndlessMode()
	{
		// Increments by reading through the getter, adding one and writing back, so each call
		// raises the stored count by exactly one.
		Integer nextValue = Integer.valueOf(getPlayerBlueEndlessMode() + 1);
		prefs.putString(Encryption.encrypt("playerBlueEndlessMode"), Encryption.encrypt(nextValue.toString()));
		prefs.flush();
	}
	
	static public int getPlayerYellowEndlessMode()
	{
		// Reads the yellow variant's endless-mode counter.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerYellowEndlessMode"))));
	}
	
	static public void increasePlayerYellowEndlessMode()
	{
		// Adds one to the yellow variant's endless-mode counter.
		Integer nextValue = Integer.valueOf(getPlayerYellowEndlessMode() + 1);
		prefs.putString(Encryption.encrypt("playerYellowEndlessMode"), Encryption.encrypt(nextValue.toString()));
		prefs.flush();
	}
	
	static public int getPlayerHCBlueEndlessMode()
	{
		// Reads the HC blue variant's endless-mode counter.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerHCBlueEndlessMode"))));
	}
	
	static public void increaseHCBlueEndlessMode()
	{
		// Adds one to the HC blue counter; the method name lacks "Player", but it updates the same
		// key that getPlayerHCBlueEndlessMode reads.
		Integer nextValue = Integer.valueOf(getPlayerHCBlueEndlessMode() + 1);
		prefs.putString(Encryption.encrypt("playerHCBlueEndlessMode"), Encryption.encrypt(nextValue.toString()));
		prefs.flush();
	}
	
	static public int getPlayerDarkEndlessMode()
	{
		// Reads the dark variant's endless-mode counter.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerDarkEndlessMode"))));
	}
	
	static public void increasePlayerDarkEndlessMode()
	{
		// Adds one to the dark variant's endless-mode counter.
		Integer nextValue = Integer.valueOf(getPlayerDarkEndlessMode() + 1);
		prefs.putString(Encryption.encrypt("playerDarkEndlessMode"), Encryption.encrypt(nextValue.toString()));
		prefs.flush();
	}
	
	//enemies destroyed counter
	static public int getEnemiesDestroyed()
	{
		// Returns the running total kept by increaseEnemiesDestroyed.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("enemiesDestroyed"))));
	}
	
	static public void increaseEnemiesDestroyed()
	{
		// Only ever adds one, so the total grows by one call per enemy; no method here resets it.
		Integer nextValue = Integer.valueOf(getEnemiesDestroyed() + 1);
		prefs.putString(Encryption.encrypt("enemiesDestroyed"), Encryption.encrypt(nextValue.toString()));
		prefs.flush();
	}
	
	//times played counter
	static public int getTimesPlayed()
	{
		// Returns the running total of games played.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("timesPlayed"))));
	}
	
	static public void increaseTimesPlayed()
	{
		// Adds one to the times-played total.
		Integer nextValue = Integer.valueOf(getTimesPlayed() + 1);
		prefs.putString(Encryption.encrypt("timesPlayed"), Encryption.encrypt(nextValue.toString()));
		prefs.flush();
	}
	
	static public int getExplosiveCollectedCount()
	{
		// Reads the "explosiveCollected" counter.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("explosiveCollected"))));
	}
	
	static public void increaseExplosiveCollected()
	{
		// Adds one to the explosive counter.
		Integer nextValue = Integer.valueOf(getExplosiveCollectedCount() + 1);
		prefs.putString(Encryption.encrypt("explosiveCollected"), Encryption.encrypt(nextValue.toString()));
		prefs.flush();
	}
	
	static public int getShieldActivatedCount()
	{
		// Reads the "shieldActivated" counter.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("shieldActivated"))));
	}
	
	static public void increaseShieldActivated()
	{
		// Adds one to the shield counter.
		Integer nextValue = Integer.valueOf(getShieldActivatedCount() + 1);
		prefs.putString(Encryption.encrypt("shieldActivated"), Encryption.encrypt(nextValue.toString()));
		prefs.flush();
	}
	
	static public int getShockwaveDeployedCount()
	{
		// Reads the "shockwaveDeployed" counter.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("shockwaveDeployed"))));
	}
	
	static public void increaseShockwaveDeployed()
	{
		// Adds one to the shockwave counter.
		Integer nextValue = Integer.valueOf(getShockwaveDeployedCount() + 1);
		prefs.putString(Encryption.encrypt("shockwaveDeployed"), Encryption.encrypt(nextValue.toString()));
		prefs.flush();
	}
	
	static public int getRepairActivatedCount()
	{
		// Reads the key "repairedActivated", which has an extra "ed" compared with the method
		// name.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("repairedActivated"))));
	}
	
	static public void increaseRepairActivated()
	{
		// Adds one to the "repairedActivated" counter.
		Integer nextValue = Integer.valueOf(getRepairActivatedCount() + 1);
		prefs.putString(Encryption.encrypt("repairedActivated"), Encryption.encrypt(nextValue.toString()));
		prefs.flush();
	}
	
	static public int getLikeDialogCount()
	{
		// Returns how many times the like dialog has been counted, starting from 0.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("likeDialogCount"))));
	}
	
	static public void putLikeDialogCount(int count)
	{
		// Overwrites the count with the value given; the caller computes any increment.
		Integer count1 = Integer.valueOf(count);
		prefs.putString(Encryption.encrypt("likeDialogCount"), Encryption.encrypt(count1.toString()));
		prefs.flush();
	}
	
	static public int getSpecialEffectsDisabledCount()
	{
		// Returns the stored count, which starts at 0.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("specialEffectsDisabledCount"))));
	}
	
	static public void setSpecialEffectsDisabledCount(int val)
	{
		// Overwrites the count with the value given.
		Integer count = Integer.valueOf(val);
		prefs.putString(Encryption.encrypt("specialEffectsDisabledCount"), Encryption.encrypt(count.toString()));
		prefs.flush();
	}
	
	static public String getLatestNewsRead()
	{
		// Returns the stored text, which is the literal "null" until a news item is recorded.
		return Encryption.decrypt(prefs.getString(Encryption.encrypt("latestNewsRead")));
	}
	
	static public void putLatestNewsRead(String latestNewsRead)
	{
		// Stores the given text whole, replacing the previous value.
		prefs.putString(Encryption.encrypt("latestNewsRead"), Encryption.encrypt(latestNewsRead));
		prefs.flush();
	}
	
	static public String getLuckyPatcherPackageNames()
	{
		// Returns the whole ampersand-joined list as one string; any splitting is up to the
		// caller.
		return Encryption.decrypt(prefs.getString(Encryption.encrypt("luckyPatcherPackageName")));
	}
	
	public static void setLuckyPatcherPackageNames(String toPut)
	{
		// Replaces the entire list with the given string.
		prefs.putString(Encryption.encrypt("luckyPatcherPackageName"), Encryption.encrypt(toPut));
		prefs.flush();
	}
	
	//features queue string
	static public String getFeatures()
	{
		// Returns the raw queue string, which includes the "null&" seed at its start.
		return Encryption.decrypt(prefs.getString(Encryption.encrypt("features")));
	}
	
	static public void addFeatures(String featureToAdd)
	{
		// Builds the new queue by appending "&" and the new item. Starting from "null&", adding
		// "a" gives "null&&a", and then adding "b" gives "null&&a&b"; duplicate items are appended
		// again.
		String currentFeatures = Encryption.decrypt(prefs.getString(Encryption.encrypt("features")));
		String toPut = currentFeatures + "&" + featureToAdd;
		
		prefs.putString(Encryption.encrypt("features"), Encryption.encrypt(toPut));
		prefs.flush();
	}
	
	static public boolean getPowerPackActive()
	{
		boolean result = false;
		
		// Reads the power pack flag.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("powerPackActive")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putPowerPackActive(boolean enabled)
	{
		// Writes the power pack flag.
		if(enabled)
		{
			prefs.putString(Encryption.encrypt("powerPackActive"), Encryption.encrypt("true"));
		}
		else if(!enabled)
		{
			prefs.putString(Encryption.encrypt("powerPackActive"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	
	static public boolean getShieldPackActive()
	{
		boolean result = false;
		
		// Reads the shield pack flag.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("shieldPackActive")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putShieldPackActive(boolean enabled)
	{
		// Writes the shield pack flag.
		if(enabled)
		{
			prefs.putString(Encryption.encrypt("shieldPackActive"), Encryption.encrypt("true"));
		}
		else if(!enabled)
		{
			prefs.putString(Encryption.encrypt("shieldPackActive"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getKillshotPackActive()
	{
		boolean result = false;
		
		// Reads the killshot pack flag.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("killshotPackActive")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putKillshotPackActive(boolean enabled)
	{
		// Writes the killshot pack flag.
		if(enabled)
		{
			prefs.putString(Encryption.encrypt("killshotPackActive"), Encryption.encrypt("true"));
		}
		else if(!enabled)
		{
			prefs.putString(Encryption.encrypt("killshotPackActive"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getKillshotPackTutShown()
	{
		boolean result = false;
		
		// Reads whether the killshot pack tutorial has been shown.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("killshotPackTutShown")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putKillshotPackTutShown(boolean enabled)
	{
		// Writes the killshot tutorial flag.
		if(enabled)
		{
			prefs.putString(Encryption.encrypt("killshotPackTutShown"), Encryption.encrypt("true"));
		}
		else if(!enabled)
		{
			prefs.putString(Encryption.encrypt("killshotPackTutShown"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getNotificationSound()
	{
		boolean result = false;
		
		// Notification sound is seeded "true".
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("notificationSound")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putNotificationSound(boolean enabled)
	{	
		// Writes the notification sound flag.
		if(enabled)
		{
			prefs.putString(Encryption.encrypt("notificationSound"), Encryption.encrypt("true"));
		}
		else if(!enabled)
		{
			prefs.putString(Encryption.encrypt("notificationSound"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public void putNotificationDialogShown(boolean enabled)
	{
		// The setter for this key is declared before its getter; the order has no effect.
		if(enabled)
		{
			prefs.putString(Encryption.encrypt("notificationDialogShown"), Encryption.encrypt("true"));
		}
		else if(!enabled)
		{
			prefs.putString(Encryption.encrypt("notificationDialogShown"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getNotificationDialogShown()
	{
		boolean result = false;
		// Reads the "notificationDialogShown" flag, which is seeded "false".
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("notificationDialogShown")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putUserTracksDialogShown(boolean enabled)
	{
		// Writes the "userTracksDialogShown" flag.
		if(enabled)
		{
			prefs.putString(Encryption.encrypt("userTracksDialogShown"), Encryption.encrypt("true"));
		}
		else if(!enabled)
		{
			prefs.putString(Encryption.encrypt("userTracksDialogShown"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getUserTracksDialogShown()
	{
		boolean result = false;
		// Reads the "userTracksDialogShown" flag, which is seeded "false".
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("userTracksDialogShown")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public boolean getNotificationOn()
	{
		boolean result = false;
		
		// Notifications are seeded "true", so they are on by default.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("notificationOn")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putNotificationOn(boolean enabled)
	{	
		// Writes the notifications flag.
		if(enabled)
		{
			prefs.putString(Encryption.encrypt("notificationOn"), Encryption.encrypt("true"));
		}
		else if(!enabled)
		{
			prefs.putString(Encryption.encrypt("notificationOn"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getFitViewport()
	{
		boolean result = false;
		
		// Reads the "fitViewport" flag, which is seeded "true".
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("fitViewport")));
		
		if(boolState.equals("true"))
		{
			// Both recognised values are printed to standard output; any other text is not printed
			// and gives false.
			System.out.println("PreferenceHandler: viewPortFit is " + boolState);
			result = true;
		}
		else if(boolState.equals("false"))
		{
			System.out.println("PreferenceHandler: viewPortFit is " + boolState);
			result = false;
		}
		
		return result;
	}
	
	static public void putFitViewport(boolean enabled)
	{	
		// Logs to standard output on every call, before the flag is written.
		System.out.println("PreferenceHandler: setting viewportFir to " + enabled);
		
		if(enabled)
		{
			prefs.putString(Encryption.encrypt("fitViewport"), Encryption.encrypt("true"));
		}
		else if(!enabled)
		{
			prefs.putString(Encryption.encrypt("fitViewport"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getCameraZoomOut()
	{
		boolean result = false;
		
		// Reads the "cameraZoomOut" flag, which is seeded "true".
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("cameraZoomOut")));
		
		if(boolState.equals("true"))
		{
			// Logs to standard output like getFitViewport, but only for the two recognised values.
			System.out.println("PreferenceHandler: cameraZoomOut is " + boolState);
			result = true;
		}
		else if(boolState.equals("false"))
		{
			System.out.println("PreferenceHandler: cameraZoomOut is " + boolState);
			result = false;
		}
		
		return result;
	}
	
	static public void putCameraZoomOut(boolean enabled)
	{	
		// Logs each change to standard output before writing.
		System.out.println("PreferenceHandler: setting cameraZoomOut to " + enabled);
		
		if(enabled)
		{
			prefs.putString(Encryption.encrypt("cameraZoomOut"), Encryption.encrypt("true"));
		}
		else if(!enabled)
		{
			prefs.putString(Encryption.encrypt("cameraZoomOut"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public boolean getDiscountShopOn()
	{
		boolean result = false;
		
		// Reads the "discountShop" flag, which is seeded "false".
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("discountShop")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putDiscountShopOn(boolean enabled)
	{	
		// Writes the discount shop flag.
		if(enabled)
		{
			prefs.putString(Encryption.encrypt("discountShop"), Encryption.encrypt("true"));
		}
		else if(!enabled)
		{
			prefs.putString(Encryption.encrypt("discountShop"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	static public void putPlayerBodySelectedColor(Color color)
	{
		//then this is the stock texture is player
		if(color == null)
		{
			// A null colour stores "-1" in all three channels, which getPlayerBodyColor treats as
			// no custom colour.
			prefs.putString(Encryption.encrypt("playerBodyColorRed"), Encryption.encrypt("-1"));
			prefs.flush();
			prefs.putString(Encryption.encrypt("playerBodyColorGreen"), Encryption.encrypt("-1"));
			prefs.flush();
			prefs.putString(Encryption.encrypt("playerBodyColorBlue"), Encryption.encrypt("-1"));
			prefs.flush();
		}
		else
		{
			// Each channel is stored as float text via string concatenation, for example 0.5
			// becomes "0.5". Alpha is not saved, and getPlayerBodyColor always rebuilds the colour
			// with alpha 1.
			prefs.putString(Encryption.encrypt("playerBodyColorRed"), Encryption.encrypt(color.r + ""));
			prefs.flush();
			prefs.putString(Encryption.encrypt("playerBodyColorGreen"), Encryption.encrypt(color.g + ""));
			prefs.flush();
			prefs.putString(Encryption.encrypt("playerBodyColorBlue"), Encryption.encrypt(color.b + ""));
			prefs.flush();
		}
	}
	
	static public Color getPlayerBodyColor()
	{
		// All three channels are parsed as floats, so the "-1" marker reads back as -1.0.
		float colorRed = Float.parseFloat(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerBodyColorRed"))));
		float colorGreen = Float.parseFloat(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerBodyColorGreen"))));
		float colorBlue = Float.parseFloat(Encryption.decrypt(prefs.getString(Encryption.encrypt("playerBodyColorBlue"))));
		
		//check, this is the stock texture being used then return null else we have a custom color here
		if(colorRed == -1 || colorGreen == -1 || colorBlue == -1)
		{
			return null;
		}
		else
		{
			// With red 0.2, green 0.3 and blue 0.4, this returns a Color of (0.2, 0.3, 0.4, 1).
			return new Color(colorRed, colorGreen, colorBlue, 1);
		}
	}
	
	static public boolean getShowWatchAdPanel()
	{
		boolean result = false;
		
		// Reads the key "showLowCurrencyPanel", which is seeded "true", even though the method is
		// named for the watch-ad panel.
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("showLowCurrencyPanel")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putShowWatchAdPanel(boolean enabled)
	{	
		// Writes the same "showLowCurrencyPanel" key that the getter reads.
		if(enabled)
		{
			prefs.putString(Encryption.encrypt("showLowCurrencyPanel"), Encryption.encrypt("true"));
		}
		else if(!enabled)
		{
			prefs.putString(Encryption.encrypt("showLowCurrencyPanel"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
	
	//multiplayer related preferences
	static public float getMultiplayerTimeSpent()
	{
		// Returns the accumulated total as a float parsed from the stored text.
		return Float.parseFloat(Encryption.decrypt(prefs.getString(Encryption.encrypt("timeSpentMultiplayer"))));
	}
	
	static public void addMultiplayerTimeSpent(String newValue)
	{
		// Parses the argument as a float, so text that is not numeric throws before anything is
		// stored.
		float addValue = Float.parseFloat(newValue);
		// Divides the input by 60 before adding it. For example, "90" adds 1.5, so a stored 2.0
		// becomes 3.5.
		addValue = addValue / 60;
		System.out.println("Preference Handler :: addValue  " + addValue);
		addValue += getMultiplayerTimeSpent();
		System.out.println("Preference Handler :: addValue  " + addValue);
		// The float is stored as its string form, so later reads parse it back with
		// Float.parseFloat.
		prefs.putString(Encryption.encrypt("timeSpentMultiplayer"), Encryption.encrypt(addValue + ""));
		prefs.flush();
	}
	
	static public int getMultiplayerPoints()
	{
		// Returns the stored multiplayer points, which start at 0.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("pointsMultiplayer"))));
	}
	
	static public void setMultiplayerPoints(int val)
	{
		// Overwrites the points with the value given; any adding is done by the caller.
		Integer newPoints = Integer.valueOf(val);
		prefs.putString(Encryption.encrypt("pointsMultiplayer"), Encryption.encrypt(newPoints.toString()));
		prefs.flush();
	}
	
	//temporary storage for rank up reward
	static public int getMultiplayerRankUpReward()
	{
		// This key is not seeded in the static initializer, so setMultiplayerRankUpReward must
		// have stored a numeric string before this is read.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("rankUpRewardMultiplayer"))));
	}
	
	static public void setMultiplayerRankUpReward(String newPoints)
	{
		// Stores the argument as given, without checking that it parses as an int; the getter will
		// parse it later.
		prefs.putString(Encryption.encrypt("rankUpRewardMultiplayer"), Encryption.encrypt(newPoints));
		prefs.flush();
	}
	
	static public int getMultiplayerTimesPlayed()
	{
		// Returns how many multiplayer games have been counted.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("timesPlayedMultiplayer"))));
	}
	
	static public void increaseMultiplayerTimesPlayed()
	{
		// Adds one to the multiplayer games-played counter.
		Integer nextValue = Integer.valueOf(getMultiplayerTimesPlayed() + 1);
		prefs.putString(Encryption.encrypt("timesPlayedMultiplayer"), Encryption.encrypt(nextValue.toString()));
		prefs.flush();
	}
	
	static public int getConsecutiveMultiplayerWins()
	{
		// Returns the stored streak, which starts at 0.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("consecutiveMultiplayerWins"))));
	}
	
	static public void setConsecutiveMultiplayerWins(int count)
	{
		// Overwrites the streak with the value given; the caller resets it or increments it.
		Integer count1 = Integer.valueOf(count);
		prefs.putString(Encryption.encrypt("consecutiveMultiplayerWins"), Encryption.encrypt(count1.toString()));
		prefs.flush();
	}
	
	static public int getMultiplayerWinCount()
	{
		// Returns the total number of multiplayer wins.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("winCount"))));
	}
	
	static public void updateMultiplayerWinCount(boolean hasWon)
	{
		// The win total rises only on a win, but the form string below is updated for both wins
		// and losses.
		if(hasWon)
		{
			Integer nextValue = Integer.valueOf(getMultiplayerWinCount() + 1);
			prefs.putString(Encryption.encrypt("winCount"), Encryption.encrypt(nextValue.toString()));
			prefs.flush();
		}
		
		// Updates the form string after any win-count write, so each call records exactly one
		// result in it.
		updateMultiplayerForm(hasWon);
	}
	
	static public String getMultiplayerForm()
	{
		// Returns the form as a string of W and L characters with the most recent result last; it
		// is empty until the first result.
		return Encryption.decrypt(prefs.getString(Encryption.encrypt("formMultiplayer")));
	}
	
	// keeps the last five results as a string of W/L, dropping the oldest one
	static private void updateMultiplayerForm(boolean hasWon)
	{
		// Window size for the form; once the string holds five characters, each new result pushes
		// out the first one.
		int formLength = 5;
		String newFormItem = "L";
		String form = getMultiplayerForm();
		
		if(hasWon)
		{
			newFormItem = "W";
		}
		
		// While the form is shorter than five characters the result is simply appended: "" becomes
		// "W", and then "WL".
		if(form.length() < formLength)
		{
			form = form.concat(newFormItem + "");
		}
		else
		{
			// Drops the oldest character before appending. For example, "WWLLW" followed by a loss
			// becomes "WLLW" and then "WLLWL".
			form = form.substring(1, form.length());
			form = form.concat(newFormItem + "");
		}
		
		// Writes back the updated form, which is never longer than five characters as long as it
		// only changes through this method.
		prefs.putString(Encryption.encrypt("formMultiplayer"), Encryption.encrypt(form));
		prefs.flush();
	}
	
	static public int getMultiplayerMachinesDestroyed()
	{
		// Returns the multiplayer machines-destroyed counter.
		return Integer.parseInt(Encryption.decrypt(prefs.getString(Encryption.encrypt("machinesDestroyedMultiplayerMode"))));
	}
	
	static public void increaseMultiplayerMachinesDestroyed()
	{
		// Adds one to the multiplayer machines-destroyed counter.
		Integer nextValue = Integer.valueOf(getMultiplayerMachinesDestroyed() + 1);
		prefs.putString(Encryption.encrypt("machinesDestroyedMultiplayerMode"), Encryption.encrypt(nextValue.toString()));
		prefs.flush();
	}
	
	static public boolean getIsMultiplayerInfoPanelShown()
	{
		boolean result = false;
		
		// Reads whether the multiplayer info panel has been shown; it is seeded "false".
		String boolState = Encryption.decrypt(prefs.getString(Encryption.encrypt("isMultiplayerInfoPanelShown")));
		
		if(boolState.equals("true"))
		{
			result = true;
		}
		else if(boolState.equals("false"))
		{
			result = false;
		}
		
		return result;
	}
	
	static public void putIsMultiplayerInfoPanelShown(boolean enabled)
	{	
		// Writes the multiplayer info panel flag and flushes it at once.
		if(enabled)
		{
			prefs.putString(Encryption.encrypt("isMultiplayerInfoPanelShown"), Encryption.encrypt("true"));
		}
		else if(!enabled)
		{
			prefs.putString(Encryption.encrypt("isMultiplayerInfoPanelShown"), Encryption.encrypt("false"));
		}
		
		prefs.flush();
	}
}
