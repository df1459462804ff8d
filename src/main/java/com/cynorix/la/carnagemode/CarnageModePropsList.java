package com.cynorix.la.carnagemode;

import com.cynorix.la.helpers.KVPair;

import java.util.ArrayList;

/**
 * The local Carnage (endless) level, as the key/value list OnlineLevel reads with level number -1.
 * GameScreen plays it when the online carnage list is too short. It names no external atlas, so
 * it needs no LiveWire download.
 */
public class CarnageModePropsList
{

/**
 * Returns a new list on every call, so a list handed out earlier is never changed. Values use the
 * '&'-terminated fields OnlineLevel parses.
 */
public static ArrayList<KVPair> setUpUnitaryList()
{
	ArrayList<KVPair> unitaryList = new ArrayList<KVPair>();

	// Rules. The area key is read in OnlineLevel's first pass wherever it sits: base width ratio
	// 1.0 plus 0 to 2 tenths, base height ratio 1.0 plus 0 to 2 tenths, at a random place on the
	// 2025 by 2700 ground. It also switches on the pyros at the top and the bottom.
	unitaryList.add(new KVPair("setGameAreaRectangleEndless","1.0&3&1.0&3&"));
	unitaryList.add(new KVPair("activateEndlessMode","true&"));
	// The statement shows the high score read when the level loads.
	unitaryList.add(new KVPair("setObjectiveStatementEndless","true&"));
	unitaryList.add(new KVPair("setBackgroundType","carnage&"));
	// The balls that start with the first kill come from the central pad, the only one the
	// renderer loads in endless mode.
	unitaryList.add(new KVPair("setIsLauncherpadCentralised","true&"));
	// The flag makes the renderer load the ground-object art and draw the full ground;
	// makePeriphery then lays the trucks, tents, barriers and lampposts around the area.
	unitaryList.add(new KVPair("disableAutoPeriphery","true&"));
	unitaryList.add(new KVPair("makePeriphery","true&"));
	// The opening wave; GameWorld's endless manager changes these as the score climbs.
	unitaryList.add(new KVPair("setEnemyLevel","SLOW&"));
	unitaryList.add(new KVPair("setMaxEnemiesAtOneTime","2&"));
	unitaryList.add(new KVPair("setMaxTotalEnemies","-1&"));
	unitaryList.add(new KVPair("enableCardboardRequirement","1&EXPLOSIVE&"));

	// Props, anchored to the area so they follow its random size and place. The two spinner and
	// bouncepad clusters sit in opposite corners.
	unitaryList.add(new KVPair("spinnerBouncepadTopLeft","true&"));
	unitaryList.add(new KVPair("spinnerBouncepadBottomRight","true&"));
	unitaryList.add(new KVPair("tyreLeft","40&560&"));
	unitaryList.add(new KVPair("tyreLeft","40&630&"));
	unitaryList.add(new KVPair("tyreLeft","40&700&"));
	unitaryList.add(new KVPair("tyreRight","690&560&"));
	unitaryList.add(new KVPair("tyreRight","690&630&"));
	unitaryList.add(new KVPair("tyreRight","690&700&"));
	unitaryList.add(new KVPair("cardboardRight","680&300&EXPLOSIVE&"));
	unitaryList.add(new KVPair("cardboardRight","680&370&EXPLOSIVE&"));
	unitaryList.add(new KVPair("cardboardLeft","60&900&BROWN&"));
	unitaryList.add(new KVPair("cardboardLeft","60&970&BROWN&"));
	unitaryList.add(new KVPair("barrelRight","640&1000&"));
	unitaryList.add(new KVPair("barrelLeft","110&380&"));
	unitaryList.add(new KVPair("coneTop","330&420&"));
	unitaryList.add(new KVPair("coneTop","420&420&"));

	return unitaryList;
}

}
