/*
 * Builds the configuration for one of four levels as an ordered list of KVPair entries, each made
 * of a key string and a value string of fields ended by '&'. A single static ArrayList is shared
 * by every call: setUpUnitaryList clears it, appends the entries for the requested level, and
 * hands back that same list object, so the next call overwrites the result of the one before. Each
 * level lists its setting keys first and then the objects to place, where a key such as "tyre"
 * repeats once per object. Level numbers other than 1 to 4 yield null and leave the list
 * untouched.
 */
package com.cynorix.la.helpers;

import java.util.ArrayList;

/**
 * Holds only static state and one static method, so it is used without creating an instance.
 */
public class OnlineMapList
{
/**
 * Shared, mutable buffer that every successful setUpUnitaryList call refills and returns; being
 * public, other code can read or change it directly between calls. It starts empty, and since
 * ArrayList has no locking of its own, calls that touch it must come from one thread at a time.
 */
public static ArrayList<KVPair> unitaryList = new ArrayList<KVPair>();


/**
 * Returns the shared list filled for levelName 1, 2, 3 or 4, and null for any other value,
 * including 0 and negatives. A caller that needs the entries of two levels at once must copy the
 * first result before asking for the second, because both calls return the same list object.
 */
public static ArrayList<KVPair> setUpUnitaryList(int levelName)
{
	
	// Each numbered case clears the list before adding, so entries from the previous level never
	// mix in; the default branch returns before any clear happens.
	switch(levelName)
	{
		// Level 1 caps enemies with setMaxEnemiesAtOneTime and setMaxTotalEnemies, as level 4
		// does, while levels 2 and 3 use the setMaxOpponentMachines keys instead.
		case 1:
		// Without this clear, a second call for the same level would append a duplicate of every
		// entry, since ArrayList keeps duplicates.
		unitaryList.clear();
		// These two keys open every one of the four levels, both with the value "true&".
		unitaryList.add(new KVPair("forceLoadAssets","true&"));
		unitaryList.add(new KVPair("disableAutoPeriphery","true&"));
		// Image values such as this atlas file name carry no trailing '&', unlike the field-style
		// values around them.
		unitaryList.add(new KVPair("backgroundImage","backgroundHalloween.atlas"));
		unitaryList.add(new KVPair("enemyImage","opponentSpiderAtlas.atlas"));
		// Three numeric fields: "39&37&37&" splits on '&' into 39, 37 and 37; with String.split
		// the final '&' adds no empty trailing field.
		unitaryList.add(new KVPair("onlineOpponentDebrisColor","39&37&37&"));
		unitaryList.add(new KVPair("setObjectiveStatement","Defeat the Spyder F10 machines in LiveWire's Halloween Special!&"));
		unitaryList.add(new KVPair("setImpulsiveCardboards","true&"));
		// Four numeric fields: 550, 630, 938 and 1668. Levels 3 and 4 keep the first, third and
		// fourth values and change only the second, to 570 and 610.
		unitaryList.add(new KVPair("setGameAreaRectangle","550&630&938&1668&"));
		unitaryList.add(new KVPair("enableScoreObjective","7&"));
		unitaryList.add(new KVPair("setMaxEnemiesAtOneTime","4&"));
		unitaryList.add(new KVPair("setMaxTotalEnemies","10&"));
		unitaryList.add(new KVPair("setPlayerType","Skeleton&"));
		unitaryList.add(new KVPair("setLevelReward","30&"));
		unitaryList.add(new KVPair("setRewardCode","us&"));
		unitaryList.add(new KVPair("setEnemyLevel","SPIDER&"));
		unitaryList.add(new KVPair("enablePyroBottom","true&"));
		unitaryList.add(new KVPair("enableCardboardRequirement","4&EXPLOSIVE&"));
		// Four boolean fields in a fixed order; each level gives a different mix, and here only
		// the fourth is true.
		unitaryList.add(new KVPair("performanceKit","false&false&false&true&"));
		// Object entries start here. Key names repeat, one entry per object, so the level data is
		// a list of pairs; a map keyed by name would keep only one value per key. Tyre values hold
		// two numeric fields, here 1390 and 640.
		unitaryList.add(new KVPair("tyre","1390&640&"));
		unitaryList.add(new KVPair("tyre","1393&720&"));
		unitaryList.add(new KVPair("tyre","1395&810&"));
		// Barrel values hold two numbers followed by a word field, here "false".
		unitaryList.add(new KVPair("barrel","1395&1030&false&"));
		unitaryList.add(new KVPair("tyre","1400&1200&"));
		unitaryList.add(new KVPair("tyre","1415&1280&"));
		unitaryList.add(new KVPair("tyre","1415&1360&"));
		// Bouncepad values have three numeric fields; the third is 270 here, 180 in a later entry
		// of this level and 0 in level 2.
		unitaryList.add(new KVPair("bouncepad","1400&1670&270&"));
		unitaryList.add(new KVPair("tyre","1415&1780&"));
		unitaryList.add(new KVPair("tyre","1415&1860&"));
		unitaryList.add(new KVPair("barrel","1395&2030&false&"));
		unitaryList.add(new KVPair("barrel","1395&2130&false&"));
		// Cardboard values hold two numbers and a type word; this level uses BROWN and EXPLOSIVE,
		// the latter being the word named in enableCardboardRequirement above.
		unitaryList.add(new KVPair("cardboard","980&930&BROWN&"));
		unitaryList.add(new KVPair("cardboard","920&1010&BROWN&"));
		unitaryList.add(new KVPair("cardboard","980&1010&BROWN&"));
		// These EXPLOSIVE cardboards form rows that share their second number, 1090, 1170, 1250,
		// 1330, 1410, 1490 and 1570, each 80 apart, with first numbers mostly stepping by 80.
		unitaryList.add(new KVPair("cardboard","760&1090&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","840&1090&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","920&1090&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","980&1090&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1060&1090&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1140&1090&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","680&1170&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","840&1170&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","920&1170&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","980&1170&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1060&1170&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1220&1170&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","600&1250&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","680&1250&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","920&1250&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","980&1250&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1220&1250&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1300&1250&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","600&1330&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","680&1330&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","760&1330&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","840&1330&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","920&1330&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","980&1330&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1060&1330&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1140&1330&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1220&1330&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1300&1330&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","600&1410&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","680&1410&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1220&1410&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1300&1410&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","680&1490&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","760&1490&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1140&1490&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1220&1490&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","760&1570&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1140&1570&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","855&1570&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","950&1570&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1045&1570&EXPLOSIVE&"));
		// Spinner values are two numbers, a direction word and a kind word; the levels use
		// "clockwise" or "counterclockwise" and "cutter" or "normal".
		unitaryList.add(new KVPair("spinner","660&990&clockwise&cutter&"));
		// Piston values are two numbers, a side word and one more number.
		unitaryList.add(new KVPair("piston","1375&965&left&1&"));
		// Bomb values start with a kind word, "regular" here and "powersource" in level 2,
		// followed by five numbers, here 1270, 965, 5, 10 and 15.
		unitaryList.add(new KVPair("bomb","regular&1270&965&5&10&15&"));
		unitaryList.add(new KVPair("barrel","580&650&false&"));
		unitaryList.add(new KVPair("barrel","582&750&false&"));
		unitaryList.add(new KVPair("barrel","580&1830&fasle&"));
		unitaryList.add(new KVPair("barrel","582&1930&false&"));
		unitaryList.add(new KVPair("tyre","577&2200&"));
		unitaryList.add(new KVPair("tyre","575&2110&"));
		unitaryList.add(new KVPair("tyre","575&1570&"));
		unitaryList.add(new KVPair("tyre","575&1500&"));
		unitaryList.add(new KVPair("tyre","570&1970&"));
		unitaryList.add(new KVPair("tyre","750&2190&"));
		unitaryList.add(new KVPair("tyre","830&2185&"));
		unitaryList.add(new KVPair("tyre","1300&2190&"));
		unitaryList.add(new KVPair("tyre","1380&2190&"));
		unitaryList.add(new KVPair("tyre","710&2550&"));
		unitaryList.add(new KVPair("tyre","630&2530&"));
		unitaryList.add(new KVPair("cardboard","410&760&BROWN&"));
		unitaryList.add(new KVPair("cardboard","405&830&BROWN&"));
		unitaryList.add(new KVPair("cardboard","407&900&BROWN&"));
		unitaryList.add(new KVPair("bouncepad","1000&610&180&"));
		// Lamppost values start with a kind word that sets the fields after it: "lamp" takes a
		// direction word and three numbers in levels 1 and 2, or a direction word, four numbers
		// and a boolean word in levels 3 and 4; "search", "flood" and "beacon" take four numbers
		// and a boolean word.
		unitaryList.add(new KVPair("lamppost","lamp&rightward&427&1370&71&"));
		unitaryList.add(new KVPair("cone","480&1280&"));
		unitaryList.add(new KVPair("cone","480&1460&"));
		unitaryList.add(new KVPair("tyre","410&1670&"));
		unitaryList.add(new KVPair("tyre","405&1600&"));
		unitaryList.add(new KVPair("lamppost","lamp&leftward&1550&1030&71&"));
		unitaryList.add(new KVPair("cardboard","1560&1600&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1570&1670&EXPLOSIVE&"));
		unitaryList.add(new KVPair("tyre","1310&470&"));
		unitaryList.add(new KVPair("tyre","1380&500&"));
		
		
		// Ends level 1 so control reaches the shared return at the bottom.
		break;
		
		
		// Level 2 replaces the score goal with enableTimeObjective; its objective text says 100 s
		// and enableTimeObjective carries 100. It also adds friend-machine keys.
		case 2:
		// Cleared as in every case, so entries left from an earlier call for any level are
		// dropped.
		unitaryList.clear();
		unitaryList.add(new KVPair("forceLoadAssets","true&"));
		unitaryList.add(new KVPair("disableAutoPeriphery","true&"));
		unitaryList.add(new KVPair("setObjectiveStatement","Repel the rivals for 100 s and defend the power generators&"));
		unitaryList.add(new KVPair("setBackgroundType","three&"));
		unitaryList.add(new KVPair("setGameAreaRectangle","470&660&1125&1334&"));
		unitaryList.add(new KVPair("backgroundImage","backgroundPowersourceLW.atlas"));
		unitaryList.add(new KVPair("setMaxOpponentMachinesAtOneTime","2&"));
		unitaryList.add(new KVPair("setMaxOpponentMachines","50&"));
		unitaryList.add(new KVPair("setBypassOpponentMachinesEntry","false&"));
		unitaryList.add(new KVPair("setOpponentMachineType","BLACKSTAR120LIFE&"));
		unitaryList.add(new KVPair("setMaxFriendMachines","1&"));
		unitaryList.add(new KVPair("setMaxFriendMachinesAtOneTime","1&"));
		unitaryList.add(new KVPair("setFriendMachineType","FRIENDLIFE10&"));
		unitaryList.add(new KVPair("setPlayerType","ROLLCAGE2&"));
		unitaryList.add(new KVPair("setLevelReward","30&"));
		unitaryList.add(new KVPair("setEnemyLevel","PERP&"));
		unitaryList.add(new KVPair("setRewardCode","uc&"));
		// Unlike level 1, both pyro keys here carry a second field, -50, after "true".
		unitaryList.add(new KVPair("enablePyroBottom","true&-50&"));
		unitaryList.add(new KVPair("enablePyroTop","true&-50&"));
		unitaryList.add(new KVPair("enableTimeObjective","100&"));
		unitaryList.add(new KVPair("enableCardboardRequirement","4&EXPLOSIVE&"));
		unitaryList.add(new KVPair("performanceKit","true&true&false&false&"));
		// setFriendMachineDelayTimeLimit appears only in this level.
		unitaryList.add(new KVPair("setFriendMachineDelayTimeLimit","20&"));
		unitaryList.add(new KVPair("cone","820&683&"));
		unitaryList.add(new KVPair("cone","1170&683&"));
		unitaryList.add(new KVPair("spinner","1258&867&clockwise&cutter&"));
		// A "powersource" bomb: the kind word, then 590, 680, 2, 10 and 10; the second one further
		// down ends with 4, 10 and 5.
		unitaryList.add(new KVPair("bomb","powersource&590&680&2&10&10&"));
		unitaryList.add(new KVPair("cardboard","1460&750&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1460&821&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1260&677&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1330&677&EXPLOSIVE&"));
		unitaryList.add(new KVPair("tyre","1471&1145&"));
		unitaryList.add(new KVPair("tyre","1490&1243&"));
		unitaryList.add(new KVPair("tyre","1413&1215&"));
		unitaryList.add(new KVPair("barrel","1473&1027&"));
		unitaryList.add(new KVPair("barrel","1473&1325&"));
		unitaryList.add(new KVPair("lamppost","lamp&leftward&1640&1230&101&"));
		unitaryList.add(new KVPair("tyre","1510&1505&"));
		unitaryList.add(new KVPair("tyre","1510&1655&"));
		unitaryList.add(new KVPair("cardboard","1639&1639&BROWN&"));
		unitaryList.add(new KVPair("cardboard","1639&1739&BROWN&"));
		unitaryList.add(new KVPair("tyre","1620&1010&"));
		unitaryList.add(new KVPair("tyre","1620&960&"));
		unitaryList.add(new KVPair("lamppost","lamp&rightward&350&1250&71&"));
		// This "search" lamppost carries 750, 500, 67, 90 and true.
		unitaryList.add(new KVPair("lamppost","search&750&500&67&90&true&"));
		unitaryList.add(new KVPair("tyre","500&1071&"));
		unitaryList.add(new KVPair("tyre","500&1141&"));
		unitaryList.add(new KVPair("tyre","500&1211&"));
		unitaryList.add(new KVPair("cardboard","340&1510&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","350&1610&EXPLOSIVE&"));
		unitaryList.add(new KVPair("tyre","350&910&"));
		unitaryList.add(new KVPair("tyre","350&1160&"));
		unitaryList.add(new KVPair("tyre","360&1260&"));
		unitaryList.add(new KVPair("cardboard","500&1415&BROWN&"));
		unitaryList.add(new KVPair("cardboard","507&1485&BROWN&"));
		unitaryList.add(new KVPair("cardboard","500&1555&BROWN&"));
		unitaryList.add(new KVPair("lamppost","search&1640&1930&35&180&true&"));
		unitaryList.add(new KVPair("tyre","500&1685&"));
		unitaryList.add(new KVPair("tyre","500&1755&"));
		unitaryList.add(new KVPair("tyre","500&1825&"));
		unitaryList.add(new KVPair("tyre","500&1895&"));
		unitaryList.add(new KVPair("tyre","587&1755&"));
		unitaryList.add(new KVPair("tyre","587&1825&"));
		unitaryList.add(new KVPair("tyre","587&1895&"));
		unitaryList.add(new KVPair("tyre","660&1895&"));
		unitaryList.add(new KVPair("tyre","730&1895&"));
		unitaryList.add(new KVPair("tyre","1300&1910&"));
		unitaryList.add(new KVPair("tyre","1390&1900&"));
		// Bouncepad whose third field is 0, against 270 and 180 in level 1.
		unitaryList.add(new KVPair("bouncepad","680&1825&0&"));
		unitaryList.add(new KVPair("bomb","powersource&1281&1790&4&10&5&"));
		unitaryList.add(new KVPair("tyre","850&2010&"));
		unitaryList.add(new KVPair("tyre","620&2110&"));
		unitaryList.add(new KVPair("tyre","730&2120&"));
		unitaryList.add(new KVPair("tyre","1130&2010&"));
		unitaryList.add(new KVPair("tyre","1405&2110&"));
		unitaryList.add(new KVPair("tyre","1300&2080&"));
		
		// Ends level 2.
		break;


		// Level 3 is the only level with setIsLauncherpadCentralised, setLauncherpadEnabled,
		// activateBalls and "ball" entries, and the only one without setRewardCode.
		case 3:
		unitaryList.clear();
		unitaryList.add(new KVPair("forceLoadAssets","true&"));
		unitaryList.add(new KVPair("disableAutoPeriphery","true&"));
		unitaryList.add(new KVPair("backgroundImage","backgroundTwoBasketballAtlas.atlas"));
		// The image key here is opponentImage, where levels 1 and 4 use enemyImage.
		unitaryList.add(new KVPair("opponentImage","opponentLevelThreeAtlas.atlas"));
		// onlinePeripheryColor appears in levels 3 and 4 with three numeric fields, here 43, 48
		// and 48.
		unitaryList.add(new KVPair("onlinePeripheryColor","43&48&48&"));
		unitaryList.add(new KVPair("onlineOpponentDebrisColor","10&123&150&"));
		unitaryList.add(new KVPair("setObjectiveStatement","Lead your team to victory in this thumping contest!&"));
		unitaryList.add(new KVPair("setBackgroundType","twoVariation&"));
		unitaryList.add(new KVPair("setGameAreaRectangle","550&570&938&1668&"));
		unitaryList.add(new KVPair("setIsLauncherpadCentralised","true&"));
		// enableScoreObjective takes one field: 4 here, 7 in level 1 and 3 in level 4.
		unitaryList.add(new KVPair("enableScoreObjective","4&"));
		unitaryList.add(new KVPair("setMaxOpponentMachinesAtOneTime","3&"));
		unitaryList.add(new KVPair("setMaxOpponentMachines","7&"));
		unitaryList.add(new KVPair("setBypassOpponentMachinesEntry","false&"));
		unitaryList.add(new KVPair("setOpponentMachineType","BLACKSTAR1&"));
		unitaryList.add(new KVPair("setFriendMachineType","FRIENDLIFE10&"));
		unitaryList.add(new KVPair("setMaxFriendMachinesAtOneTime","1&"));
		unitaryList.add(new KVPair("setMaxFriendMachines","1&"));
		unitaryList.add(new KVPair("setPlayerType","Yellow&"));
		unitaryList.add(new KVPair("setLevelReward","50&"));
		unitaryList.add(new KVPair("setEnemyLevel","PERP&"));
		unitaryList.add(new KVPair("setLauncherpadEnabled","true&"));
		unitaryList.add(new KVPair("activateBalls","5&"));
		unitaryList.add(new KVPair("enablePyroBottom","true&"));
		unitaryList.add(new KVPair("enablePyroTop","true&"));
		unitaryList.add(new KVPair("enableCardboardRequirement","4&EXPLOSIVE&"));
		unitaryList.add(new KVPair("performanceKit","false&false&false&false&"));
		
		// Object entries for level 3 start here, after the settings.
		unitaryList.add(new KVPair("tyre","700&620&"));
		unitaryList.add(new KVPair("tyre","780&615&"));
		unitaryList.add(new KVPair("tyre","1197&620&"));
		unitaryList.add(new KVPair("tyre","1250&620&"));
		unitaryList.add(new KVPair("tyre","1390&580&"));
		unitaryList.add(new KVPair("tyre","1393&660&"));
		unitaryList.add(new KVPair("tyre","1395&750&"));
		unitaryList.add(new KVPair("barrel","1390&870&flase&"));
		unitaryList.add(new KVPair("barrel","1395&970&false&"));
		unitaryList.add(new KVPair("cardboard","1405&1140&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1402&1210&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","1405&1300&EXPLOSIVE&"));
		unitaryList.add(new KVPair("tyre","1400&1430&"));
		unitaryList.add(new KVPair("tyre","1415&1640&"));
		unitaryList.add(new KVPair("tyre","1415&1740&"));
		unitaryList.add(new KVPair("tyre","1415&1740&"));
		unitaryList.add(new KVPair("cardboard","1395&1870&BROWN&"));
		unitaryList.add(new KVPair("cardboard","1395&1970&BROWN&"));
		unitaryList.add(new KVPair("cardboard","1395&2070&BROWN&"));
		// A regular bomb with 980, 830, 4, 10 and 10.
		unitaryList.add(new KVPair("bomb","regular&980&830&4&10&10&"));
		unitaryList.add(new KVPair("cardboard","585&580&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","570&660&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cone","560&800&"));
		unitaryList.add(new KVPair("cone","563&870&"));
		unitaryList.add(new KVPair("cone","563&940&"));
		unitaryList.add(new KVPair("tyre","560&1030&"));
		unitaryList.add(new KVPair("tyre","563&1130&"));
		unitaryList.add(new KVPair("tyre","562&1230&"));
		unitaryList.add(new KVPair("barrel","560&1340&false&"));
		unitaryList.add(new KVPair("barrel","563&1450&false&"));
		unitaryList.add(new KVPair("cardboard","660&1820&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","570&1600&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","580&1690&EXPLOSIVE&"));
		unitaryList.add(new KVPair("cardboard","580&1770&EXPLOSIVE&"));
		unitaryList.add(new KVPair("tyre","580&1910&"));
		unitaryList.add(new KVPair("tyre","580&2010&"));
		unitaryList.add(new KVPair("tyre","700&2120&"));
		unitaryList.add(new KVPair("tyre","780&2115&"));
		unitaryList.add(new KVPair("tyre","1197&2120&"));
		unitaryList.add(new KVPair("tyre","1250&2120&"));
		unitaryList.add(new KVPair("tyre","430&815&"));
		unitaryList.add(new KVPair("tyre","430&885&"));
		unitaryList.add(new KVPair("tyre","430&955&"));
		unitaryList.add(new KVPair("spinner","390&1730&clockwise&cutter&"));
		unitaryList.add(new KVPair("cardboard","1530&840&BROWN&"));
		unitaryList.add(new KVPair("cardboard","1540&910&BROWN&"));
		unitaryList.add(new KVPair("bomb","regular&1500&1350&3&10&10&"));
		// Ball values have two numeric fields; the three balls share the second number 2325 and
		// step 60 apart in the first: 1180, 1240 and 1300.
		unitaryList.add(new KVPair("ball","1180&2325&"));
		unitaryList.add(new KVPair("ball","1240&2325&"));
		unitaryList.add(new KVPair("ball","1300&2325&"));
		// The only "flood" lamppost: 500, 430, 37, 0 and true.
		unitaryList.add(new KVPair("lamppost","flood&500&430&37&0&true&"));
		unitaryList.add(new KVPair("lamppost","lamp&leftward&1530&1830&35&180&true&"));
		unitaryList.add(new KVPair("lamppost","lamp&rightward&450&1300&35&180&true&"));
		
		// Ends level 3.
		break;
		
		// Level 4 uses enablePerpetualChase, wall, groundmark and vent keys, none of which appear
		// in the other three levels.
		case 4:
		unitaryList.clear();
		unitaryList.add( new KVPair("forceLoadAssets","true&"));
		unitaryList.add( new KVPair("disableAutoPeriphery","true&"));
		unitaryList.add( new KVPair("setObjectiveStatement","Smash the phoney cop machines like a boss!&"));
		unitaryList.add( new KVPair("setBackgroundType","twoVariation&"));
		unitaryList.add( new KVPair("setGameAreaRectangle","550&610&938&1668&"));
		unitaryList.add( new KVPair("backgroundImage","bgPoliceNew1910.atlas"));
		unitaryList.add( new KVPair("enemyImage","enemyAtlas.atlas"));
		// The debris colour key here is onlineEnemyDebrisColor; levels 1 and 3 use
		// onlineOpponentDebrisColor.
		unitaryList.add( new KVPair("onlineEnemyDebrisColor","30&30&30&"));
		unitaryList.add( new KVPair("onlinePeripheryColor","35&35&35&"));
		unitaryList.add( new KVPair("setMaxEnemiesAtOneTime","2&"));
		unitaryList.add( new KVPair("setMaxTotalEnemies","6&"));
		unitaryList.add( new KVPair("enablePerpetualChase","1&"));
		unitaryList.add( new KVPair("setPlayerType","HCBlue&"));
		unitaryList.add( new KVPair("setLevelReward","30&"));
		unitaryList.add( new KVPair("setEnemyLevel","PERP&"));
		unitaryList.add( new KVPair("setRewardCode","ur&"));
		unitaryList.add( new KVPair("enablePyroBottom","true&"));
		unitaryList.add( new KVPair("enableScoreObjective","3&"));
		// The first field of the cardboard requirement is 6 here, against 4 in each of the other
		// three levels.
		unitaryList.add( new KVPair("enableCardboardRequirement","6&EXPLOSIVE&"));
		unitaryList.add( new KVPair("performanceKit","false&true&false&false&"));
		unitaryList.add( new KVPair("spinner","1220&790&clockwise&cutter&"));
		// Wall values hold four numbers; both walls share 1640 as the first and 5 and 400 as the
		// last two, and differ only in the second, 626 and 1504.
		unitaryList.add( new KVPair("wall","1640&626&5&400&"));
		unitaryList.add( new KVPair("wall","1640&1504&5&400&"));
		unitaryList.add( new KVPair("tyre","595&840&"));
		unitaryList.add( new KVPair("tyre","593&910&"));
		unitaryList.add( new KVPair("tyre","595&980&"));
		unitaryList.add( new KVPair("cardboard","735&620&BROWN&"));
		unitaryList.add( new KVPair("cardboard","815&620&BROWN&"));
		unitaryList.add( new KVPair("barrel","940&660&false&"));
		unitaryList.add( new KVPair("barrel","1044&670&false&"));
		unitaryList.add( new KVPair("cone","550&660&"));
		unitaryList.add( new KVPair("cone","550&710&"));
		unitaryList.add( new KVPair("cone","550&760&"));
		unitaryList.add( new KVPair("tyre","560&1115&"));
		unitaryList.add( new KVPair("tyre","560&1195&"));
		unitaryList.add( new KVPair("tyre","560&1265&"));
		unitaryList.add( new KVPair("tyre","560&1485&"));
		unitaryList.add( new KVPair("tyre","560&1565&"));
		unitaryList.add( new KVPair("tyre","560&1645&"));
		unitaryList.add( new KVPair("tyre","560&1825&"));
		unitaryList.add( new KVPair("barrel","570&2115&false&"));
		unitaryList.add( new KVPair("barrel","570&2215&false&"));
		// Four "normal" spinners in two rows, at second numbers 1790 and 1610: the ones at 650
		// turn counterclockwise and the ones at 830 clockwise.
		unitaryList.add( new KVPair("spinner","650&1790&counterclockwise&normal&"));
		unitaryList.add( new KVPair("spinner","830&1790&clockwise&normal&"));
		unitaryList.add( new KVPair("spinner","650&1610&counterclockwise&normal&"));
		unitaryList.add( new KVPair("spinner","830&1610&clockwise&normal&"));
		// Groundmark values are a name word, here spinnerMark, then three numbers, here 770, 1880
		// and -90.
		unitaryList.add( new KVPair("groundmark","spinnerMark&770&1880&-90&"));
		unitaryList.add( new KVPair("cardboard","1197&620&EXPLOSIVE&"));
		unitaryList.add( new KVPair("cardboard","1267&620&EXPLOSIVE&"));
		unitaryList.add( new KVPair("cardboard","1397&821&EXPLOSIVE&"));
		unitaryList.add( new KVPair("cardboard","1397&891&EXPLOSIVE&"));
		unitaryList.add( new KVPair("cardboard","1397&961&EXPLOSIVE&"));
		// The only bomb whose second-to-last number is 0 rather than 10; its fields are regular,
		// 720, 810, 2, 0 and 12.
		unitaryList.add( new KVPair("bomb","regular&720&810&2&0&12&"));
		unitaryList.add( new KVPair("tyre","1395&1179&"));
		unitaryList.add( new KVPair("tyre","1395&1259&"));
		unitaryList.add( new KVPair("tyre","1395&1339&"));
		unitaryList.add( new KVPair("tyre","1395&1419&"));
		unitaryList.add( new KVPair("tyre","1395&1500&"));
		unitaryList.add( new KVPair("tyre","1395&1579&"));
		unitaryList.add( new KVPair("barrel","1350&1980&false&"));
		unitaryList.add( new KVPair("barrel","1350&2090&false&"));
		unitaryList.add( new KVPair("tyre","1300&1870&"));
		unitaryList.add( new KVPair("tyre","1380&1870&"));
		unitaryList.add( new KVPair("cardboard","420&1191&EXPLOSIVE&"));
		unitaryList.add( new KVPair("cardboard","410&1261&EXPLOSIVE&"));
		// Vent values are three numbers; both vents share 350 and 0 and differ in the first, 950
		// and 1200.
		unitaryList.add( new KVPair("vent","950&350&0&"));
		unitaryList.add( new KVPair("vent","1200&350&0&"));
		unitaryList.add( new KVPair("cardboard","1580&1620&BROWN&"));
		unitaryList.add( new KVPair("cardboard","1580&1520&BROWN&"));
		unitaryList.add( new KVPair("tyre","1540&679&"));
		unitaryList.add( new KVPair("tyre","1540&759&"));
		unitaryList.add( new KVPair("tyre","1540&829&"));
		unitaryList.add( new KVPair("tyre","1300&2390&"));
		unitaryList.add( new KVPair("tyre","1350&2395&"));
		unitaryList.add( new KVPair("lamppost","search&550&530&67&45&true&"));
		unitaryList.add( new KVPair("lamppost","search&1450&2250&67&225&true&"));
		unitaryList.add( new KVPair("lamppost","lamp&leftward&1540&1270&35&180&true&"));
		// The only "beacon" lamppost and the only lamppost whose boolean field is false.
		unitaryList.add( new KVPair("lamppost","beacon&550&1380&67&45&false&"));
		
		// Ends level 4.
		break;
		
		// Any other level number returns null here before any clear, so the shared list keeps
		// whatever the last valid call left in it; callers must check for null rather than read
		// unitaryList.
		default:
		return null;
	}

// Reached only from the four numbered cases; returns the shared list itself, so changes a caller
// makes to it show up in unitaryList until the next valid call clears it.
return unitaryList;
}

}
