/*
 * Holds the fixed per-type tables for the ten player types and forwards their saved state to
 * PreferenceHandler. Most methods switch on PLAYERTYPE and either return a constant (force, life,
 * pack availability and cost, price, unlock level, repair duration, asset names, shop text) or
 * call the matching per-type getter or setter on PreferenceHandler (life, purchase flag, last
 * repair time). Repair wait-time strings are the only state kept here, in static fields read and
 * written through a get/put pair. Two orderings coexist: enum declaration order, and the 0–9 index
 * used by getIndexByType, getPlayerTypeAtIndex and getPlayerNameAtIndex. Adding a type needs a
 * case in every switch, because an unmatched case quietly returns the method's starting value.
 */
package com.cynorix.la.helpers;

import com.badlogic.gdx.graphics.Color;
import com.cynorix.la.gameobjects.Debris;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

public class Attribute {
	
	/**
	 * Declaration order differs from the index scheme in getIndexByType: GREEN is declared last
	 * but has index 4, so ordinal() cannot stand in for that index. getLastPlayerSelected matches
	 * stored strings against these exact constant names, so renaming a constant changes which
	 * saved strings are recognised. Each switch below dereferences its type argument, so a null
	 * type throws NullPointerException instead of yielding the starting value.
	 */
	public static enum PLAYERTYPE{BLUE, YELLOW, HCBLUE, DARK, HCYELLOW, SKELETON, ROLLCAGE1, RED, ROLLCAGE2, GREEN};
	
	/**
	 * Equals the number of PLAYERTYPE constants and bounds the index range 0..9 that
	 * getPlayerTypeAtIndex and getPlayerNameAtIndex accept.
	 */
	public static final int playerCount = 10;
	
	/**
	 * One display string per type, starting as a single space until putRepairWaitTime replaces it.
	 * These are plain static fields shared by every caller. They are not routed through
	 * PreferenceHandler like the other per-type values.
	 */
	public static String repairWaitTimeBlue = new String(" ");
	public static String repairWaitTimeYellow = new String(" ");
	public static String repairWaitTimeHCBlue = new String(" ");
	public static String repairWaitTimeDark = new String(" ");
	public static String repairWaitTimeHCYellow = new String(" ");
	public static String repairWaitTimeSkeleton = new String(" ");
	public static String repairWaitTimeRollcage1 = new String(" ");
	public static String repairWaitTimeRollcage2 = new String(" ");
	public static String repairWaitTimeRed = new String(" ");
	public static String repairWaitTimeGreen = new String(" ");
	
	/**
	 * 60*60*24*1000 = 86,400,000, one day in milliseconds. The repair durations below use the same
	 * 60 * minutes * 1000 form, e.g. BLUE is 600,000 ms, ten minutes.
	 */
	public static final long WORSTCASETIME = (60*60*24*1000);
	/**
	 * Durations returned by getRepairTime: 10 minutes for BLUE and HCYELLOW, 20 for YELLOW and
	 * both rollcages, 35 for the rest. The HCYELLOW value matches the ten minutes quoted in
	 * getSpecialMessage.
	 */
	public static final long BLUEREPAIRTIME = (60*10*1000);
	public static final long YELLOWREPAIRTIME = (60*20*1000);
	public static final long HCBLUEREPAIRTIME = (60*35*1000);
	public static final long DARKREPAIRTIME = (60*35*1000);
	public static final long HCYELLOWREPAIRTIME = (60*10*1000);
	public static final long SKELETONREPAIRTIME = (60*35*1000);
	public static final long ROLLCAGE1REPAIRTIME = (60*20*1000);
	public static final long REDREPAIRTIME = (60*35*1000);
	public static final long ROLLCAGE2REPAIRTIME = (60*20*1000);
	public static final long GREENREPAIRTIME = (60*35*1000);
	
	/**
	 * Every case sets 12f, so the type does not change the base value. The bonus depends on one
	 * global power-pack flag rather than on the type: 12 becomes 13.5 while the flag is set.
	 */
	public static float getForceByType(PLAYERTYPE type)
	{
		float toReturn = 0;
		
		switch(type)
		{
			case BLUE:
				toReturn = 12f;
				break;
			case YELLOW:
				toReturn = 12f;
				break;
			case HCBLUE:
				toReturn = 12f;
				break;
			case DARK:
				toReturn = 12f;
				break;
			case HCYELLOW:
				toReturn = 12f;
				break;
			case SKELETON:
				toReturn = 12f;
				break;
			case ROLLCAGE1:
				toReturn = 12f;
				break;
			case RED:
				toReturn = 12f;
				break;
			case ROLLCAGE2:
				toReturn = 12f;
				break;
			case GREEN:
				toReturn = 12f;
				break;
		}
		
		// The compound assignment narrows the double 1.5 to float implicitly, so no cast is
		// needed.
		if(PreferenceHandler.getPowerPackActive())
			toReturn += 1.5;
		
		return toReturn;
	}
	
	/**
	 * Reads the saved remaining life for the type. The starting 0 is returned only if no case
	 * matches, which cannot happen for a non-null value.
	 */
	public static int getCurrentLifeByType(PLAYERTYPE type)
	{
		int life = 0;
		
		switch(type)
		{
			case BLUE:
				life = PreferenceHandler.getPlayerBlueLife();
				break;
			case YELLOW:
				life = PreferenceHandler.getPlayerYellowLife();
				break;
			case HCBLUE:
				life = PreferenceHandler.getPlayerHCBlueLife();
				break;
			case DARK:
				life = PreferenceHandler.getPlayerDarkLife();
				break;
			case HCYELLOW:
				life = PreferenceHandler.getPlayerHCYellowLife();
				break;
			case SKELETON:
				life = PreferenceHandler.getPlayerSkeletonLife();
				break;
			case ROLLCAGE1:
				life = PreferenceHandler.getPlayerRollcage1Life();
				break;
			case RED:
				life = PreferenceHandler.getPlayerRedLife();
				break;
			case ROLLCAGE2:
				life = PreferenceHandler.getPlayerRollcage2Life();
				break;
			case GREEN:
				life = PreferenceHandler.getPlayerGreenLife();
				break;
		}
		
		return life;
	}
	
	/**
	 * Maximum life per type, 10, 12 or 15. The starting 10 is overwritten by every case.
	 * getCurrentLifeInGrade uses it as the full-scale value and restorePlayerLifeByType writes it
	 * back.
	 */
	public static int getOriginalLifeByType(PLAYERTYPE type)
	{
		int life = 10;
		
		switch(type)
		{
			case BLUE:
				life = 10;
				break;
			case YELLOW:
				life = 12;
				break;
			case HCBLUE:
				life = 10;
				break;
			case DARK:
				life = 15;
				break;
			case HCYELLOW:
				life = 12;
				break;
			case SKELETON:
				life = 12;
				break;
			case ROLLCAGE1:
				life = 10;
				break;
			case RED:
				life = 15;
				break;
			case ROLLCAGE2:
				life = 12;
				break;
			case GREEN:
				life = 12;
				break;
		}
		
		return life;
	}
	
	/**
	 * Resets the saved life to the table value, e.g. DARK is stored as 15. This has the same
	 * effect as putPlayerLifeByType(type, getOriginalLifeByType(type)).
	 */
	public static void restorePlayerLifeByType(PLAYERTYPE type)
	{
		switch(type)
		{
			case BLUE:
				PreferenceHandler.putPlayerBlueLife(getOriginalLifeByType(PLAYERTYPE.BLUE));
				break;
			case YELLOW:
				PreferenceHandler.putPlayerYellowLife(getOriginalLifeByType(PLAYERTYPE.YELLOW));
				break;
			case HCBLUE:
				PreferenceHandler.putPlayerHCBlueLife(getOriginalLifeByType(PLAYERTYPE.HCBLUE));
				break;
			case DARK:
				PreferenceHandler.putPlayerDarkLife(getOriginalLifeByType(PLAYERTYPE.DARK));
				break;
			case HCYELLOW:
				PreferenceHandler.putPlayerHCYellowLife(getOriginalLifeByType(PLAYERTYPE.HCYELLOW));
				break;
			case SKELETON:
				PreferenceHandler.putPlayerSkeletonLife(getOriginalLifeByType(PLAYERTYPE.SKELETON));
				break;
			case ROLLCAGE1:
				PreferenceHandler.putPlayerRollcage1Life(getOriginalLifeByType(PLAYERTYPE.ROLLCAGE1));
				break;
			case RED:
				PreferenceHandler.putPlayerRedLife(getOriginalLifeByType(PLAYERTYPE.RED));
				break;
			case ROLLCAGE2:
				PreferenceHandler.putPlayerRollcage2Life(getOriginalLifeByType(PLAYERTYPE.ROLLCAGE2));
				break;
			case GREEN:
				PreferenceHandler.putPlayerGreenLife(getOriginalLifeByType(PLAYERTYPE.GREEN));
				break;
		}
	}
	
	/**
	 * Stores life as given, with no clamping to 0..original, so keeping it in range is the
	 * caller's job.
	 */
	public static void putPlayerLifeByType(PLAYERTYPE type, int life)
	{
		switch(type)
		{
			case BLUE:
				PreferenceHandler.putPlayerBlueLife(life);
				break;
			case YELLOW:
				PreferenceHandler.putPlayerYellowLife(life);
				break;
			case HCBLUE:
				PreferenceHandler.putPlayerHCBlueLife(life);
				break;
			case DARK:
				PreferenceHandler.putPlayerDarkLife(life);
				break;
			case HCYELLOW:
				PreferenceHandler.putPlayerHCYellowLife(life);
				break;
			case SKELETON:
				PreferenceHandler.putPlayerSkeletonLife(life);
				break;
			case ROLLCAGE1:
				PreferenceHandler.putPlayerRollcage1Life(life);
				break;
			case RED:
				PreferenceHandler.putPlayerRedLife(life);
				break;
			case ROLLCAGE2:
				PreferenceHandler.putPlayerRollcage2Life(life);
				break;
			case GREEN:
				PreferenceHandler.putPlayerGreenLife(life);
				break;
		}
	}
	
	// Current life scaled to five grades; a single remaining point still shows one grade
	public static int getCurrentLifeInGrade(PLAYERTYPE type)
	{
		// Widened to float so the division below is floating point rather than integer.
		float originalLife = getOriginalLifeByType(type); 
		int currentLife = getCurrentLifeByType(type);
		// One grade is a fifth of full life: YELLOW 12 gives 2.4, DARK 15 gives 3.0, BLUE 10 gives
		// 2.0.
		float gradation = (originalLife/5);
		// Math.round(float) rounds half up and returns int. For YELLOW, 12/2.4 = 5 and 7/2.4 ≈
		// 2.92 → 3. For BLUE, 5/2.0 = 2.5 → 3. A saved life above the original yields more than
		// five grades.
		int lifeInGrades = Math.round(currentLife/gradation);
		
		// With one point left, YELLOW gives 1/2.4 ≈ 0.42 → 0 and DARK gives 1/3 ≈ 0.33 → 0, so
		// both are raised to 1. BLUE already rounds 0.5 to 1. A life of 0 still returns 0.
		if(currentLife == 1)
		{
			if(lifeInGrades == 0)
				lifeInGrades = 1;
		}
		
		return lifeInGrades;
	}
	
	/**
	 * Fixed counts between 2 and 4 per type, with no saved state involved.
	 */
	public static int getNumberOfPackAvailable(PLAYERTYPE type)
	{
		int count = 0;
		
		switch(type)
		{
			case BLUE:
				count = 3;
				break;
			case YELLOW:
				count = 3;
				break;
			case HCBLUE:
				count = 2;
				break;
			case DARK:
				count = 2;
				break;
			case HCYELLOW:
				count = 2;
				break;
			case SKELETON:
				count = 3;
				break;
			case ROLLCAGE1:
				count = 3;
				break;
			case RED:
				count = 2;
				break;
			case ROLLCAGE2:
				count = 4;
				break;
			case GREEN:
				count = 3;
				break;
		}
		
		return count;
	}
	
	/**
	 * True for BLUE, DARK, SKELETON, ROLLCAGE1 and ROLLCAGE2. getPowerPackCost is nonzero for
	 * exactly these five, so change the two tables together.
	 */
	public static boolean isPowerPackAvailable(PLAYERTYPE type)
	{
		boolean powerPackAvailable = false;
		
		switch(type)
		{
			case BLUE:
				powerPackAvailable = true;
				break;
			case YELLOW:
				powerPackAvailable = false;
				break;
			case HCBLUE:
				powerPackAvailable = false;
				break;
			case DARK:
				powerPackAvailable = true;
				break;
			case HCYELLOW:
				powerPackAvailable = false;
				break;
			case SKELETON:
				powerPackAvailable = true;
				break;
			case ROLLCAGE1:
				powerPackAvailable = true;
				break;
			case RED:
				powerPackAvailable = false;
				break;
			case ROLLCAGE2:
				powerPackAvailable = true;
				break;
			case GREEN:
				powerPackAvailable = false;
				break;
		}
		
		return powerPackAvailable;
	}
	
	/**
	 * Types without the pack have empty cases and keep the starting 0. ROLLCAGE2's 10 matches the
	 * amount in its special message.
	 */
	public static int getPowerPackCost(PLAYERTYPE type)
	{
		int cost = 0;
		
		switch(type)
		{
			case BLUE:
				cost = 20;
				break;
			case YELLOW:
				break;
			case HCBLUE:
				break;
			case DARK:
				cost = 25;
				break;
			case HCYELLOW:
				break;
			case SKELETON:
				cost = 35;
				break;
			case ROLLCAGE1:
				cost = 35;
				break;
			case RED:
				break;
			case ROLLCAGE2:
				cost = 10;
				break;
			case GREEN:
				break;
		}
		
		return cost;
	}
	
	/**
	 * True for BLUE, YELLOW, HCBLUE, SKELETON, ROLLCAGE2 and GREEN. getShieldPackCost is nonzero
	 * for exactly these six.
	 */
	public static boolean isShieldPackAvailable(PLAYERTYPE type)
	{
		boolean shieldPackAvailable = false;
		
		switch(type)
		{
			case BLUE:
				shieldPackAvailable = true;
				break;
			case YELLOW:
				shieldPackAvailable = true;
				break;
			case HCBLUE:
				shieldPackAvailable = true;
				break;
			case DARK:
				shieldPackAvailable = false;
				break;
			case HCYELLOW:
				shieldPackAvailable = false;
				break;
			case SKELETON:
				shieldPackAvailable = true;
				break;
			case ROLLCAGE1:
				shieldPackAvailable = false;
				break;
			case RED:
				shieldPackAvailable = false;
				break;
			case ROLLCAGE2:
				shieldPackAvailable = true;
				break;
			case GREEN:
				shieldPackAvailable = true;
				break;
		}
		
		return shieldPackAvailable;
	}
	
	/**
	 * SKELETON costs 10 where the other shield types cost 30, matching the amount in its special
	 * message. Types without the shield stay at 0.
	 */
	public static int getShieldPackCost(PLAYERTYPE type)
	{
		int cost = 0;
		
		switch(type)
		{
			case BLUE:
				cost = 30;
				break;
			case YELLOW:
				cost = 30;
				break;
			case HCBLUE:
				cost = 30;
				break;
			case DARK:
				break;
			case HCYELLOW:
				break;
			case SKELETON:
				cost = 10;
				break;
			case ROLLCAGE1:
				break;
			case RED:
				break;
			case ROLLCAGE2:
				cost = 30;
				break;
			case GREEN:
				cost = 30;
				break;
		}
		
		return cost;
	}
	
	/**
	 * Returns true for every type, including the five whose getDriftPackCost is 0.
	 */
	public static boolean isDriftPackAvailable(PLAYERTYPE type){
		return true;
	}
	
	/**
	 * True for YELLOW, HCYELLOW, ROLLCAGE1, RED, ROLLCAGE2 and GREEN. getKillshotPackCost is
	 * nonzero for exactly these six, at 20 or 30.
	 */
	public static boolean isKillshotAvailable(PLAYERTYPE type)
	{
		boolean available = false;
		
		switch(type)
		{
			case BLUE:
				break;
			case YELLOW:
				available = true;
				break;
			case HCBLUE:
				break;
			case DARK:
				break;
			case HCYELLOW:
				available = true;
				break;
			case SKELETON:
				break;
			case ROLLCAGE1:
				available = true;
				break;
			case RED:
				available = true;
				break;
			case ROLLCAGE2:
				available = true;
				break;
			case GREEN:
				available = true;
				break;
		}
		
		return available;
	}
	
	/**
	 * 0 for BLUE, HCBLUE, SKELETON, ROLLCAGE2 and GREEN through empty cases, otherwise 10 or 20.
	 */
	public static int getDriftPackCost(PLAYERTYPE type)
	{
		int cost = 0;
		
		switch(type)
		{
			case BLUE:
				break;
			case YELLOW:
				cost = 10;
				break;
			case HCBLUE:
				break;
			case DARK:
				cost = 20;
				break;
			case HCYELLOW:
				cost = 10;
				break;
			case SKELETON:
				break;
			case ROLLCAGE1:
				cost = 10;
				break;
			case RED:
				cost = 10;
				break;
			case ROLLCAGE2:
				break;
			case GREEN:
				break;
		}
		
		return cost;
	}
	
	/**
	 * Empty cases leave the starting 0 for the types where isKillshotAvailable is false.
	 */
	public static int getKillshotPackCost(PLAYERTYPE type)
	{
		int cost = 0;
		
		switch(type)
		{
			case BLUE:
				break;
			case YELLOW:
				cost = 20;
				break;
			case HCBLUE:
				break;
			case DARK:
				break;
			case HCYELLOW:
				cost = 20;
				break;
			case SKELETON:
				break;
			case ROLLCAGE1:
				cost = 30;
				break;
			case RED:
				cost = 20;
				break;
			case ROLLCAGE2:
				cost = 30;
				break;
			case GREEN:
				cost = 30;
				break;
		}
		
		return cost;
	}
	
	/**
	 * BLUE, HCBLUE and ROLLCAGE2 fall through to 0. BLUE is also reported as owned by
	 * getPlayerPurchased regardless of saved state.
	 */
	public static int getPlayerBuyCost(PLAYERTYPE type)
	{
		int cost = 0;
		
		switch(type)
		{
			case BLUE:
				break;
			case YELLOW:
				cost = 300;
				break;
			case HCBLUE:
				break;
			case DARK:
				cost = 500;
				break;
			case HCYELLOW:
				cost = 400;
				break;
			case SKELETON:
				cost = 400;
				break;
			case ROLLCAGE1:
				cost = 400;
				break;
			case RED:
				cost = 500;
				break;
			case ROLLCAGE2:
				break;
			case GREEN:
				cost = 1;
				break;
		}
		
		return cost;
	}
	
	/**
	 * The starting 50 is overwritten by every case. HCBLUE's 25 is half of BLUE's 50, the
	 * half-cost claim in getSpecialMessage.
	 */
	public static int getPlayerRepairCost(PLAYERTYPE type)
	{
		int repairAmount = 50;
		
		switch(type)
		{
			case BLUE:
				repairAmount = 50;
				break;
			case YELLOW:
				repairAmount = 70;
				break;
			case HCBLUE:
				repairAmount = 25;
				break;
			case DARK:
				repairAmount = 90;
				break;
			case HCYELLOW:
				repairAmount = 70;
				break;
			case SKELETON:
				repairAmount = 50;
				break;
			case ROLLCAGE1:
				repairAmount = 70;
				break;
			case RED:
				repairAmount = 90;
				break;
			case ROLLCAGE2:
				repairAmount = 70;
				break;
			case GREEN:
				repairAmount = 50;
				break;
		}
		
		return repairAmount;
	}
	
	/**
	 * BLUE keeps the starting 0. The other types need levels 8 to 22, fixed here and not read from
	 * preferences.
	 */
	public static int getPlayerUnlockLevel(PLAYERTYPE type)
	{
		int level = 0;
		
		switch(type)
		{
			case BLUE:
				break;
			case YELLOW:
				level = 8;
				break;
			case HCBLUE:
				level = 12;
				break;
			case DARK:
				level = 11;
				break;
			case HCYELLOW:
				level = 18;
				break;
			case SKELETON:
				level = 18;
				break;
			case ROLLCAGE1:
				level = 14;
				break;
			case RED:
				level = 22;
				break;
			case ROLLCAGE2:
				level = 12;
				break;
			case GREEN:
				level = 10;
				break;
		}
		
		return level;
	}
	
	/**
	 * BLUE is hard-coded as owned and reads no preference. Every other type returns its saved
	 * flag.
	 */
	public static boolean getPlayerPurchased(PLAYERTYPE type)
	{
		boolean purchased = false;
		
		switch(type)
		{
			case BLUE:
				purchased = true;
				break;
			case YELLOW:
				purchased = PreferenceHandler.getYellowPlayerPurchased();
				break;
			case HCBLUE:
				purchased = PreferenceHandler.getHCBluePlayerPurchased();
				break;
			case DARK:
				purchased = PreferenceHandler.getDarkPlayerPurchased();
				break;
			case HCYELLOW:
				purchased = PreferenceHandler.getHCYellowPlayerPurchased();
				break;
			case SKELETON:
				purchased = PreferenceHandler.getSkeletonPlayerPurchased();
				break;
			case ROLLCAGE1:
				purchased = PreferenceHandler.getRollcage1PlayerPurchased();
				break;
			case RED:
				purchased = PreferenceHandler.getRedPlayerPurchased();
				break;
			case ROLLCAGE2:
				purchased = PreferenceHandler.getRollcage2PlayerPurchased();
				break;
			case GREEN:
				purchased = PreferenceHandler.getGreenPlayerPurchased();
				break;
		}
		
		return purchased;
	}
	
	public static void putPlayerPurchased(PLAYERTYPE type, boolean val)
	{
		switch(type)
		{
			// BLUE has no saved flag, so writing false here changes nothing and
			// getPlayerPurchased(BLUE) stays true.
			case BLUE:
				// nothing
				break;
			case YELLOW:
				PreferenceHandler.putYellowPlayerPurchased(val);
				break;
			case HCBLUE:
				PreferenceHandler.putHCBluePlayerPurchased(val);
				break;
			case DARK:
				PreferenceHandler.putDarkPlayerPurchased(val);
				break;
			case HCYELLOW:
				PreferenceHandler.putHCYellowPlayerPurchased(val);
				break;
			case SKELETON:
				PreferenceHandler.putSkeletonPlayerPurchased(val);
				break;
			case ROLLCAGE1:
				PreferenceHandler.putRollcage1PlayerPurchased(val);
				break;
			case RED:
				PreferenceHandler.putRedPlayerPurchased(val);
				break;
			case ROLLCAGE2:
				PreferenceHandler.putRollcage2PlayerPurchased(val);
				break;
			case GREEN:
				PreferenceHandler.putGreenPlayerPurchased(val);
				break;
		}
	}
	
	/**
	 * Returns the saved timestamp for the type. The starting 0 is reached only if no case matches.
	 */
	public static long getLastRepairTime(PLAYERTYPE type)
	{
		long time = 0;
		
		switch(type)
		{
			case BLUE:
				time = PreferenceHandler.getLastBlueRepairTime();
				break;
			case YELLOW:
				time = PreferenceHandler.getLastYellowRepairTime();
				break;
			case HCBLUE:
				time = PreferenceHandler.getLastHCBlueRepairTime();
				break;
			case DARK:
				time = PreferenceHandler.getLastDarkRepairTime();
				break;
			case HCYELLOW:
				time = PreferenceHandler.getLastHCYellowRepairTime();
				break;
			case SKELETON:
				time = PreferenceHandler.getLastSkeletonRepairTime();
				break;
			case ROLLCAGE1:
				time = PreferenceHandler.getLastRollcage1RepairTime();
				break;
			case RED:
				time = PreferenceHandler.getLastRedRepairTime();
				break;
			case ROLLCAGE2:
				time = PreferenceHandler.getLastRollcage2RepairTime();
				break;
			case GREEN:
				time = PreferenceHandler.getLastGreenRepairTime();
				break;
		}
		
		return time;
	}
	
	/**
	 * Saves the value unchanged. This class does not check it against the current time or
	 * getRepairTime.
	 */
	public static void putLastRepairTime(PLAYERTYPE type, long time)
	{
		switch(type)
		{
			case BLUE:
				PreferenceHandler.putLastBlueRepairTime(time);
				break;
			case YELLOW:
				PreferenceHandler.putLastYellowRepairTime(time);
				break;
			case HCBLUE:
				PreferenceHandler.putLastHCBlueRepairTime(time);
				break;
			case DARK:
				PreferenceHandler.putLastDarkRepairTime(time);
				break;
			case HCYELLOW:
				PreferenceHandler.putLastHCYellowRepairTime(time);
				break;
			case SKELETON:
				PreferenceHandler.putLastSkeletonRepairTime(time);
				break;
			case ROLLCAGE1:
				PreferenceHandler.putLastRollcage1RepairTime(time);
				break;
			case RED:
				PreferenceHandler.putLastRedRepairTime(time);
				break;
			case ROLLCAGE2:
				PreferenceHandler.putLastRollcage2RepairTime(time);
				break;
			case GREEN:
				PreferenceHandler.putLastGreenRepairTime(time);
				break;
		}
	}
	
	/**
	 * Replaces the static field with the given reference. A null passed here is what
	 * getRepairWaitTime returns afterwards, and the value is not saved through PreferenceHandler.
	 */
	public static void putRepairWaitTime(PLAYERTYPE type, String time)
	{
		switch(type)
		{
			case BLUE:
				repairWaitTimeBlue = time;
				break;
			case YELLOW:
				repairWaitTimeYellow = time;
				break;
			case HCBLUE:
				repairWaitTimeHCBlue = time;
				break;
			case DARK:
				repairWaitTimeDark = time;
				break;
			case HCYELLOW:
				repairWaitTimeHCYellow = time;
				break;
			case SKELETON:
				repairWaitTimeSkeleton = time;
				break;
			case ROLLCAGE1:
				repairWaitTimeRollcage1 = time;
				break;
			case RED:
				repairWaitTimeRed = time;
				break;
			case ROLLCAGE2:
				repairWaitTimeRollcage2 = time;
				break;
			case GREEN:
				repairWaitTimeGreen = time;
				break;
		}
	}
	
	/**
	 * Before any putRepairWaitTime call each type returns the initial single space. The "" start
	 * is returned only if no case matches.
	 */
	public static String getRepairWaitTime(PLAYERTYPE type)
	{
		String waitTime = "";
		
		switch(type)
		{
			case BLUE:
				waitTime = repairWaitTimeBlue;
				break;
			case YELLOW:
				waitTime = repairWaitTimeYellow;
				break;
			case HCBLUE:
				waitTime = repairWaitTimeHCBlue;
				break;
			case DARK:
				waitTime = repairWaitTimeDark;
				break;
			case HCYELLOW:
				waitTime = repairWaitTimeHCYellow;
				break;
			case SKELETON:
				waitTime = repairWaitTimeSkeleton;
				break;
			case ROLLCAGE1:
				waitTime = repairWaitTimeRollcage1;
				break;
			case RED:
				waitTime = repairWaitTimeRed;
				break;
			case ROLLCAGE2:
				waitTime = repairWaitTimeRollcage2;
				break;
			case GREEN:
				waitTime = repairWaitTimeGreen;
				break;
		}
		
		return waitTime;
	}
	
	/**
	 * Picks the matching duration constant in milliseconds, e.g. RED returns 2,100,000 (35
	 * minutes).
	 */
	public static long getRepairTime(PLAYERTYPE type)
	{
		long time = 0;
		
		switch(type)
		{
			case BLUE:
				time = BLUEREPAIRTIME;
				break;
			case YELLOW:
				time = YELLOWREPAIRTIME;
				break;
			case HCBLUE:
				time = HCBLUEREPAIRTIME;
				break;
			case DARK:
				time = DARKREPAIRTIME;
				break;
			case HCYELLOW:
				time = HCYELLOWREPAIRTIME;
				break;
			case SKELETON:
				time = SKELETONREPAIRTIME;
				break;
			case ROLLCAGE1:
				time = ROLLCAGE1REPAIRTIME;
				break;
			case RED:
				time = REDREPAIRTIME;
				break;
			case ROLLCAGE2:
				time = ROLLCAGE2REPAIRTIME;
				break;
			case GREEN:
				time = GREENREPAIRTIME;
				break;
		}
		
		return time;
	}
	
	/**
	 * Six types return an empty string. The figures in the texts repeat values from other tables:
	 * SKELETON's $10 is its shield cost, ROLLCAGE2's $10 its power-pack cost, HCBLUE's half cost
	 * its repair cost of 25 against 50, and HCYELLOW's ten minutes HCYELLOWREPAIRTIME. Editing one
	 * without the other makes the text disagree.
	 */
	public static String getSpecialMessage(PLAYERTYPE type)
	{
		String message = "";
		
		switch(type)
		{
			case BLUE:
				// nothing
				break;
			case YELLOW:
				// nothing
				break;
			case HCBLUE:
				message = "Half - Cost repair + 3 paint options!";
				break;
			case DARK:
				// nothing
				break;
			case HCYELLOW:
				message = "Auto-Repair in 10 minutes!";
				break;
			case SKELETON:
				message = "Crash Bars for only $10!";
				break;
			case ROLLCAGE1:
				// nothing
				break;
			case RED:
				// nothing
				break;
			case ROLLCAGE2:
				message = "Power Pack for only $10!";
				break;
			case GREEN:
				// nothing
				break;
		}
		
		return message;
	}
	
	/**
	 * Only three names are used, shared across types: armor1 for BLUE, HCBLUE and ROLLCAGE1,
	 * armor3 for DARK and RED, armor2 for the rest.
	 */
	public static String getArmorTextureName(PLAYERTYPE type)
	{
		String textureName = "";
		
		switch(type)
		{
			case BLUE:
				textureName = "armor1";
				break;
			case YELLOW:
				textureName = "armor2";
				break;
			case HCBLUE:
				textureName = "armor1";
				break;
			case DARK:
				textureName = "armor3";
				break;
			case HCYELLOW:
				textureName = "armor2";
				break;
			case SKELETON:
				textureName = "armor2";
				break;
			case ROLLCAGE1:
				textureName = "armor1";
				break;
			case RED:
				textureName = "armor3";
				break;
			case ROLLCAGE2:
				textureName = "armor2";
				break;
			case GREEN:
				textureName = "armor2";
				break;
		}
		
		return textureName;
	}
	
	/**
	 * Names run playerOne to playerTen in enum declaration order, not in getIndexByType order, so
	 * GREEN gets playerTen although its index is 4.
	 */
	public static String getPlayerAtlasName(PLAYERTYPE type)
	{
		String atlasName = "";
		
		switch(type)
		{
			case BLUE:
				atlasName = "playerOne";
				break;
			case YELLOW:
				atlasName = "playerTwo";
				break;
			case HCBLUE:
				atlasName = "playerThree";
				break;
			case DARK:
				atlasName = "playerFour";
				break;
			case HCYELLOW:
				atlasName = "playerFive";
				break;
			case SKELETON:
				atlasName = "playerSix";
				break;
			case ROLLCAGE1:
				atlasName = "playerSeven";
				break;
			case RED:
				atlasName = "playerEight";
				break;
			case ROLLCAGE2:
				atlasName = "playerNine";
				break;
			case GREEN:
				atlasName = "playerTen";
				break;
		}
		
		return atlasName;
	}
	
	/**
	 * Only two names are used: shieldPackRadon for BLUE, HCBLUE, ROLLCAGE1 and RED,
	 * shieldPackInferno for the other six.
	 */
	public static String getPlayerShieldPackTextureName(PLAYERTYPE type){
		String textureName = "";
		
		switch(type){
			case BLUE:
				textureName = "shieldPackRadon";
				break;
			case YELLOW:
				textureName = "shieldPackInferno";
				break;
			case HCBLUE:
				textureName = "shieldPackRadon";
				break;
			case DARK:
				textureName = "shieldPackInferno";
				break;
			case HCYELLOW:
				textureName = "shieldPackInferno";
				break;
			case SKELETON:
				textureName = "shieldPackInferno";
				break;
			case ROLLCAGE1:
				textureName = "shieldPackRadon";
				break;
			case RED:
				textureName = "shieldPackRadon";
				break;
			case ROLLCAGE2:
				textureName = "shieldPackInferno";
				break;
			case GREEN:
				textureName = "shieldPackInferno";
				break;
		}
		
		return textureName;
	}
	
	/**
	 * The names follow the type except ROLLCAGE1 (playerRollcage, no digit) and ROLLCAGE2
	 * (playerRollcageTwo).
	 */
	public static String getPlayerIconTextureName(PLAYERTYPE type)
	{
		String textureName = "";
		
		switch(type)
		{
			case BLUE:
				textureName = "playerBlue";
				break;
			case YELLOW:
				textureName = "playerYellow";
				break;
			case HCBLUE:
				textureName = "playerHCBlue";
				break;
			case DARK:
				textureName = "playerDark";
				break;
			case HCYELLOW:
				textureName = "playerHCYellow";
				break;
			case SKELETON:
				textureName = "playerSkeleton";
				break;
			case ROLLCAGE1:
				textureName = "playerRollcage";
				break;
			case RED:
				textureName = "playerRed";
				break;
			case ROLLCAGE2:
				textureName = "playerRollcageTwo";
				break;
			case GREEN:
				textureName = "playerGreen";
				break;
		}
		
		return textureName;
	}
	
	/**
	 * Same naming pattern as getPlayerIconTextureName with a Decal suffix, including the rollcage
	 * exceptions.
	 */
	public static String getPlayerGadgetScreenModelDecalName(PLAYERTYPE type)
	{
		String decalName = "";
		
		switch(type)
		{
			case BLUE:
				decalName = "playerBlueDecal";
				break;
			case YELLOW:
				decalName = "playerYellowDecal";
				break;
			case HCBLUE:
				decalName = "playerHCBlueDecal";
				break;
			case DARK:
				decalName = "playerDarkDecal";
				break;
			case HCYELLOW:
				decalName = "playerHCYellowDecal";
				break;
			case SKELETON:
				decalName = "playerSkeletonDecal";
				break;
			case ROLLCAGE1:
				decalName = "playerRollcageDecal";
				break;
			case RED:
				decalName = "playerRedDecal";
				break;
			case ROLLCAGE2:
				decalName = "playerRollcageTwoDecal";
				break;
			case GREEN:
				decalName = "playerGreenDecal";
				break;
		}
		
		return decalName;
	}
	
	/**
	 * The index follows the getIndexByType scheme. Any value outside 0..9 returns "". Entries 4, 7
	 * and 9 include leading and trailing spaces as part of the returned string, so comparing or
	 * measuring them picks up the spaces.
	 */
	public static String getPlayerNameAtIndex(int index)
	{
		String name = "";
		
		switch(index)
		{
			case 0:
				name = "Radon";
				break;
			case 1:
				name = "Inferno";
				break;
			case 2:
				name = "Ranger";
				break;
			case 3:
				name = "Eclipse";
				break;
			case 4:
				name = "  Viper ";
				break;
			case 5:
				name = "Hyper-X";
				break;
			case 6:
				name = "Spectre";
				break;
			case 7:
				name = "  Atom ";
				break;
			case 8:
				name = "Torrent";
				break;
			case 9:
				name = "  Wasp ";
				break;
		}
		
		return name;
	}
	
	/**
	 * Exact inverse of getPlayerTypeAtIndex: index i maps to a type whose index here is i again.
	 * BLUE relies on the starting 0.
	 */
	public static int getIndexByType(PLAYERTYPE type)
	{
		int index = 0;
		
		switch(type)
		{
			case BLUE:
				break;
			case YELLOW:
				index = 1;
				break;
			case HCBLUE:
				index = 2;
				break;
			case DARK:
				index = 3;
				break;
			case GREEN:
				index = 4;
				break;
			case HCYELLOW:
				index = 5;
				break;
			case SKELETON:
				index = 6;
				break;
			case ROLLCAGE1:
				index = 7;
				break;
			case RED:
				index = 8;
				break;
			case ROLLCAGE2:
				index = 9;
				break;
		}
		
		return index;
	}
	
	/**
	 * Returns null for any index outside 0..9, negatives included, so callers must check before
	 * switching on the result.
	 */
	public static PLAYERTYPE getPlayerTypeAtIndex(int index)
	{
		PLAYERTYPE type = null;
		
		switch(index)
		{
			case 0:
				type = PLAYERTYPE.BLUE;
				break;
			case 1:
				type = PLAYERTYPE.YELLOW;
				break;
			case 2:
				type = PLAYERTYPE.HCBLUE;
				break;
			case 3:
				type = PLAYERTYPE.DARK;
				break;
			case 4:
				type = PLAYERTYPE.GREEN;
				break;
			case 5:
				type = PLAYERTYPE.HCYELLOW;
				break;
			case 6:
				type = PLAYERTYPE.SKELETON;
				break;
			case 7:
				type = PLAYERTYPE.ROLLCAGE1;
				break;
			case 8:
				type = PLAYERTYPE.RED;
				break;
			case 9:
				type = PLAYERTYPE.ROLLCAGE2;
				break;
		}
		
		return type;
	}
	
	/**
	 * Compares case-sensitively against the constant names. A lowercase, empty or unrecognised
	 * saved string yields null, unlike getPlayerTypeByName, which uppercases first.
	 */
	public static PLAYERTYPE getLastPlayerSelected()
	{
		PLAYERTYPE lastType = null;
		
		String lastTypeString = PreferenceHandler.getLastPlayerSelected();
		
		if(lastTypeString.equals("BLUE"))
			lastType = PLAYERTYPE.BLUE;
		else if(lastTypeString.equals("YELLOW"))
			lastType = PLAYERTYPE.YELLOW;
		else if(lastTypeString.equals("HCBLUE"))
			lastType = PLAYERTYPE.HCBLUE;
		else if(lastTypeString.equals("DARK"))
			lastType = PLAYERTYPE.DARK;
		else if(lastTypeString.equals("GREEN"))
			lastType = PLAYERTYPE.GREEN;
		else if(lastTypeString.equals("HCYELLOW"))
			lastType = PLAYERTYPE.HCYELLOW;
		else if(lastTypeString.equals("SKELETON"))
			lastType = PLAYERTYPE.SKELETON;
		else if(lastTypeString.equals("ROLLCAGE1"))
			lastType = PLAYERTYPE.ROLLCAGE1;
		else if(lastTypeString.equals("ROLLCAGE2"))
			lastType = PLAYERTYPE.ROLLCAGE2;
		else if(lastTypeString.equals("RED"))
			lastType = PLAYERTYPE.RED;
		else
			lastType = null;
		
		return lastType;
	}
	
	/**
	 * Uppercases once per comparison, so "rollcage1" and "Rollcage1" both match. A null name
	 * throws NullPointerException at toUpperCase, and an unknown name returns null.
	 */
	public static PLAYERTYPE getPlayerTypeByName(String name)
	{
		PLAYERTYPE type = null;
		
		if(name.toUpperCase().equals("BLUE"))
			type = PLAYERTYPE.BLUE;
		else if(name.toUpperCase().equals("YELLOW"))
			type = PLAYERTYPE.YELLOW;
		else if(name.toUpperCase().equals("HCBLUE"))
			type = PLAYERTYPE.HCBLUE;
		else if(name.toUpperCase().equals("DARK"))
			type = PLAYERTYPE.DARK;
		else if(name.toUpperCase().equals("GREEN"))
			type = PLAYERTYPE.GREEN;
		else if(name.toUpperCase().equals("HCYELLOW"))
			type = PLAYERTYPE.HCYELLOW;
		else if(name.toUpperCase().equals("SKELETON"))
			type = PLAYERTYPE.SKELETON;
		else if(name.toUpperCase().equals("ROLLCAGE1"))
			type = PLAYERTYPE.ROLLCAGE1;
		else if(name.toUpperCase().equals("ROLLCAGE2"))
			type = PLAYERTYPE.ROLLCAGE2;
		else if(name.toUpperCase().equals("RED"))
			type = PLAYERTYPE.RED;
		
		return type;
	}
	
	/**
	 * Builds a new list on each call. Only HCBLUE (3 colours), ROLLCAGE1 (4), RED (4) and
	 * ROLLCAGE2 (3) get entries, each with alpha 1. Every other type, BLUE and GREEN included,
	 * gets an empty list.
	 */
	public static ArrayList<Color> getPlayerBodyColorByType(PLAYERTYPE player)
	{
		ArrayList<Color> newColorList = new ArrayList<Color>();
		
		switch(player)
		{
		case HCBLUE:
			newColorList.add(new Color(1, 0.53333336f, 0.078431375f, 1));
			newColorList.add(new Color(0.14509805f, 1.1294118f, 0.78039217f, 1));
			newColorList.add(new Color(1, 0.84705883f, 0.13725491f, 1));
			break;
		case ROLLCAGE1:
			newColorList.add(new Color(1, 1, 1, 1));
			newColorList.add(new Color(0.99215686f, 0.76862746f, 0.23529412f, 1));
			newColorList.add(new Color(0.34901962f, 0.72156864f, 0.99607843f, 1));
			newColorList.add(new Color(0.77254903f, 0.7294118f, 0.61960787f, 1));
			break;
		case RED:
			newColorList.add(new Color(0.8980392f, 0.26666668f, 0.26666668f, 1));
			newColorList.add(new Color(0.39607844f, 0.69411767f, 0.68235296f, 1));
			newColorList.add(new Color(1, 1, 1, 1));
			newColorList.add(new Color(0.5058824f, 0.62352943f, 0.8352941f, 1));
			break;
		case ROLLCAGE2:
			newColorList.add(new Color(0.99215686f, 0.76862746f, 0.23529412f, 1));
			newColorList.add(new Color(0.8980392f, 0.26666668f, 0.26666668f, 1));
			newColorList.add(new Color(0.14901961f, 0.6862745f, 0.1764706f, 1));
			break;
		}
		
		return newColorList;
	}
	
	/**
	 * Starts at NONE. HCBLUE, ROLLCAGE1, RED and ROLLCAGE2 also map to NONE explicitly, so only
	 * the remaining six get a specific debris colour.
	 */
	public static Debris.DEBRISCOLOR getPlayerDebrisColorByType(PLAYERTYPE type)
	{
		Debris.DEBRISCOLOR color = Debris.DEBRISCOLOR.NONE;
		
		switch(type)
		{
		case BLUE:
			color = Debris.DEBRISCOLOR.BLUE;
			break;
		case YELLOW:
			color = Debris.DEBRISCOLOR.LIGHTGREY;
			break;
		case HCBLUE:
			color = Debris.DEBRISCOLOR.NONE;
			break;
		case DARK:
			color = Debris.DEBRISCOLOR.GREY;
			break;
		case GREEN:
			color = Debris.DEBRISCOLOR.GREEN;
			break;
		case HCYELLOW:
			color = Debris.DEBRISCOLOR.HYPERBLUE;
			break;
		case SKELETON:
			color = Debris.DEBRISCOLOR.MEDGREY;
			break;
		case ROLLCAGE1:
			color = Debris.DEBRISCOLOR.NONE;
			break;
		case RED:
			color = Debris.DEBRISCOLOR.NONE;
			break;
		case ROLLCAGE2:
			color = Debris.DEBRISCOLOR.NONE;
			break;
		}
		
		return color;
	}
}
