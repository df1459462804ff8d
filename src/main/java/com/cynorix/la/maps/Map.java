/*
 * Holds the setup and live object lists for one game level: objective flags and targets, enemy and
 * machine limits, the playable rectangle, tutorials and hints, and one ArrayList per kind of world
 * object, all handed out by reference through getters. The constructor sets defaults, sizes the
 * game area from GameScreen's game size at ratio 1, fills the hint list and picks a random
 * starting hint. Level setup code then calls the enable/set methods. setPlayerAndTeamPlayer reads
 * levelNo, wayPoint, maxEnemiesAtOneTime, raceDirectionUp, teamPlayerPresent and
 * teamPlayerRestTime, so those must be set before it runs. The Pyro placement methods read
 * gameAreaRect, so the area must be sized before they are called.
 */
package com.cynorix.la.maps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Bouncepad;
import com.cynorix.la.gameobjects.Bullet;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Debris;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.gameobjects.Power;
import com.cynorix.la.gameobjects.Pyro;
import com.cynorix.la.gameobjects.RedBeacon;
import com.cynorix.la.gameobjects.Sensor;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.Button;
import com.cynorix.la.helpers.KVPair;
import com.cynorix.la.helpers.TextureDetail;
import com.cynorix.la.helpers.Tutorial;
import com.cynorix.la.helpers.WayPoint;
import com.cynorix.la.multiplayer.NewMultiplayerUser;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fields are protected, so code in this package or in subclasses can set them directly as well as
 * through the setters.
 */
public class Map {

	//map variables

	protected static ArrayList<Bullet> bullets ;

	/**
	 * Private and false by default. It changes only through setLauncherpadEnabled.
	 */
	private boolean ballLauncherpadEnabled;
	/**
	 * Selects which tutorials setupTutorials queues. The default 0, or any value outside 1 to 8,
	 * queues none.
	 */
	protected int tutorialLevelCode;
	/**
	 * Filled once by the constructor through makeHintsList. Its size bounds the random starting
	 * index.
	 */
	protected ArrayList<String> hintsList;
	/**
	 * Index into hintsList. The constructor keeps it in [0, size), but setCurrentHintIndex accepts
	 * any int.
	 */
	protected int currentHintIndex;

	//class fields

	protected float screenWidthRatio ;
	/**
	 * The two ratios change only in the two-argument setGameAreaRectangle. The four-argument form
	 * leaves them as they were.
	 */
	protected float screenHeightRatio;
	/**
	 * Always 50 after either setGameAreaRectangle call. It is subtracted on both sides, so the
	 * area is 100 narrower and 100 shorter than its source.
	 */
	protected float gameAreaPadding ;
	/**
	 * Defaults to 10 and is replaced through setFriendMachineDelayTimeLimit. The timer below
	 * starts at 0.
	 */
	protected float friendMachineDelayTimeLimit = 10f;
	protected float friendMachineDelayTimer = 0f;

	//level specification variables

	protected int levelNo;
	protected boolean multiplayerModeSelected;
	/**
	 * Each objective flag starts false in the constructor and is turned on only by its enable
	 * method, which also stores the target. No method here turns these flags off again.
	 */
	protected boolean isScoreObjective;
	protected boolean isBombScoreObjective;
	protected boolean isCardboardObjective;
	protected boolean perpetualChase;
	/**
	 * Read only when setPlayerAndTeamPlayer runs, so activateTeamPlayer must come first for a
	 * TeamPlayer to be built.
	 */
	protected boolean teamPlayerPresent;
	protected boolean isTimeObjective;
	protected boolean endlessMode;
	protected boolean isFootball;
	protected boolean seasonTwoActive;
	protected boolean ballsActive;
	protected boolean impulsiveCardboards;
	protected boolean bypassOpponentMachinesEntry;
	protected boolean autoTexturing;
	protected boolean forceLoadAssets;
	protected boolean isLauncherpadCentralised;
	protected boolean multiplayerPowersAllowed;
	protected boolean isPeripheryDisabled;
	/**
	 * Holds the count only when enablePerpetualChase receives a positive value. Otherwise it is
	 * reset to 0.
	 */
	protected int perpetualChaseCount;
	protected int requiredScore;
	protected int requiredBombScore;
	protected int cardboardObjectiveCount;
	protected float timeObjectiveDeadline;
	/**
	 * Passed into the Player constructor, so later changes do not reach an already created Player
	 * through this call.
	 */
	protected int maxEnemiesAtOneTime;
	protected int maxTotalEnemies;
	protected Enemy.ENEMYLEVEL enemyLevel;
	/**
	 * Starts as new Color(), which in libGDX has every component at 0. setGroundEffectColor
	 * replaces the object rather than changing it.
	 */
	protected Color groundEffectColor;
	protected int maxOpponentMachinesAtOneTime;
	protected int maxMultiplayerMachinesAtOneTime;
	/**
	 * Stored through setMaxMultiplayerMachines, which replaces values above 10 with 9.
	 */
	protected int maxMultiplayerMachines;
	protected int maxOpponentMachines ;
	protected int maxFriendMachinesAtOneTime;
	protected int maxFriendMachines;
	protected int multiplayerUserLevelNumber;
	/**
	 * Copied into the TeamPlayer once, when it is created.
	 */
	protected float teamPlayerRestTime;
	protected float ballInterval;
	protected int requiredCardboards;
	/**
	 * Set together with requiredCardboards by enableCardboardRequirement. It stays null until
	 * then.
	 */
	protected Cardboard.CARDBOARDTYPE respawnCardboardType;
	protected TeamPlayer.TPTYPE friendType;
	protected TeamPlayer.TPTYPE opponentType;
	protected TeamPlayer.TPTYPE multiplayerMachineType;
	protected int levelReward;
	protected int maxTotalRubble;
	protected float heatwaveTimeLimit;
	/**
	 * setHeatwaveTimeLimit writes both fields to the same value. Nothing in this class changes the
	 * timer afterwards.
	 */
	protected float heatwaveTimer;
	protected String groundObjectAtlasName;
	/**
	 * Defaults to "one". The reward code defaults to the empty string and has a setter here but no
	 * getter.
	 */
	protected String backgroundType;
	protected String rewardCode;
	protected boolean isRaceModeEnabled;
	/**
	 * Passed to the Player constructor along with the waypoint list.
	 */
	protected boolean raceDirectionUp;
	protected int lapObjective;
	/**
	 * Created empty in the constructor. The same list object is passed to Player and returned by
	 * getWayPoints.
	 */
	protected ArrayList<WayPoint> wayPoint;
	protected int goalRequirement;
	/**
	 * Both goal rectangles are null until setGoalFriend or setGoalOpponent stores a caller's
	 * Rectangle by reference.
	 */
	protected Rectangle goalFriend;
	protected Rectangle goalOpponent;
	/**
	 * setCurrentOnlineLevelList replaces this initial empty list with the caller's list object.
	 */
	protected ArrayList<KVPair> currentOnlineLevelList = new ArrayList<KVPair>();
	//level elements

	protected ArrayList<Tutorial> tutorials = new ArrayList<Tutorial>();
	/**
	 * Null until setPlayerAndTeamPlayer builds it. Each call replaces it with a new Player.
	 */
	protected Player player;
	protected Attribute.PLAYERTYPE playerType;
	/**
	 * Built only when teamPlayerPresent is true at the time setPlayerAndTeamPlayer runs. Otherwise
	 * it keeps its earlier value, which starts as null.
	 */
	protected TeamPlayer teamPlayer;
	/**
	 * The same list object is handed to the Player and TeamPlayer constructors and returned by
	 * getEnemies.
	 */
	protected ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	protected ArrayList<Wall> walls = new ArrayList<Wall>();
	protected ArrayList<Vent> vents = new ArrayList<Vent>();
	protected ArrayList<Tyre> tyres = new ArrayList<Tyre>();
	protected ArrayList<Cone> cones = new ArrayList<Cone>();
	protected ArrayList<Cardboard> cardboards = new ArrayList<Cardboard>();
	protected ArrayList<Pyro> pyros = new ArrayList<Pyro>();
	protected ArrayList<RedBeacon> redBeacons = new ArrayList<RedBeacon>();
	protected ArrayList<Barrel> barrel = new ArrayList<Barrel>();
	protected ArrayList<String> objectiveStatement = new ArrayList<String>() ;
	protected ArrayList<Power> powers = new ArrayList<Power>();
	protected ArrayList<Sensor> enemyArrows = new ArrayList<Sensor>();
	protected ArrayList<Debris> debris = new ArrayList<Debris>();
	protected ArrayList<Lamppost> lampposts = new ArrayList<Lamppost>();
	protected ArrayList<Spinner> spinners = new ArrayList<Spinner>();
	protected ArrayList<Bouncepad> bouncepads = new ArrayList<Bouncepad>();
	protected ArrayList<Ball> balls = new ArrayList<Ball>();
	protected ArrayList<Piston> pistons = new ArrayList<Piston>();
	protected ArrayList<Bomb> bombs = new ArrayList<Bomb>();
	/**
	 * setMultiplayerUsers swaps in the caller's list, so this initial list is discarded.
	 */
	protected ArrayList<NewMultiplayerUser> multiplayerUsers = new ArrayList<NewMultiplayerUser>();
	protected ArrayList<OpponentMachine> multiplayerMachines = new ArrayList<OpponentMachine>();


	//collection classes

	protected Rectangle gameAreaRect = new Rectangle();
	/**
	 * Opponent, friend and multiplayer machines are held in three separate lists of the same
	 * OpponentMachine type.
	 */
	protected ArrayList<OpponentMachine> opponentMachines = new ArrayList<OpponentMachine>();
	protected ArrayList<OpponentMachine> friendMachines = new ArrayList<OpponentMachine>();
	/**
	 * Starts null, and nothing in this class assigns it, so getCardboardPositions can return null.
	 */
	protected ArrayList<Vector2> cardboardPositions;
	/**
	 * Starts null. setupTutorials fills the tutorials list but does not assign this field.
	 */
	protected Tutorial currentTutorial;
	/**
	 * Package-private and never assigned here, so getTextureList returns null unless other code
	 * sets it.
	 */
	ArrayList<TextureDetail> textureDetailList; 

	/**
	 * Sets the defaults. It depends on GameScreen already reporting the game width and height,
	 * because setGameAreaRectangle reads them.
	 */
	public Map(){
		// bullets is static, so building any Map replaces the bullet list seen by every Map
		// instance.
		bullets = new ArrayList<Bullet>();
		this.setGameAreaRectangle(1f, 1f);
		isScoreObjective = false;
		isBombScoreObjective = false;
		isCardboardObjective = false;
		perpetualChase = false;
		isTimeObjective = false;
		endlessMode = false;
		isFootball = false;
		seasonTwoActive=false;
		ballsActive = false;
		impulsiveCardboards = false;
		bypassOpponentMachinesEntry = false;
		forceLoadAssets = false;
		isLauncherpadCentralised = false;
		isPeripheryDisabled = false;
		groundEffectColor = new Color();
		maxOpponentMachines = 0;
		ballInterval = 0f;
		requiredCardboards = 0;
		tutorialLevelCode = 0;
		levelReward = 0;
		maxTotalRubble = 0;
		heatwaveTimeLimit = 0;
		heatwaveTimer = 0;
		backgroundType = "one";
		rewardCode = "";
		isRaceModeEnabled = false;
		raceDirectionUp = false;
		wayPoint = new ArrayList<WayPoint>() ;
		lapObjective = 0;
		goalRequirement=0;
		ballLauncherpadEnabled = false;
		hintsList = new ArrayList<String>();
		// Must run before the random pick, because Random.nextInt throws IllegalArgumentException
		// for a bound of 0.
		makeHintsList();
		Random rand = new Random();
		// With the 18 hints added by makeHintsList, the index falls in 0 to 17.
		currentHintIndex = rand.nextInt(hintsList.size());
	}
	
	/**
	 * Appends without clearing, so a second call adds each hint again and doubles the list.
	 */
	public void makeHintsList(){
		hintsList.add("Machines with minor damage can still be selected for battle. It is best to repair machines that are critically damaged.");
		hintsList.add("Virtual buttons offer greater control and precision than the joystick.");
		hintsList.add("Machines like Radon and Hyper-X can Auto-Repair in a very short time.");
		hintsList.add("Certain Performance Kits for machines like Spectre, Atom and Wasp are available at discounted cost.");
		hintsList.add("Ranger has the cheapest repair cost and can be your go-to machine when low on Cash!");
		hintsList.add("Repair costs are typically greater for machines with heavy armor.");
		hintsList.add("For taking out a large number of enemies, the Power Pack can give you an offensive edge.");
		hintsList.add("When up against more aggressive opponents, you can strengthen your armor with the Crash Bars.");
		hintsList.add("Air-Bolt takes good timing and practice but gives you an advantage in both defence and offense!");
		hintsList.add("Don't underestimate the machines with lower armor. Hyper-X can auto repair in 10min.");
		hintsList.add("Some machines can exclusively be unlocked by competing in LiveWire.");
		hintsList.add("Kamikaze enemies are fragile but fast! Getting in their path will wreck your machine.");
		hintsList.add("You can compete in LiveWire challenges without having to repair your machines.");
		hintsList.add("Destroying enemies in the Carnage Mode will fetch you instant Cash.");
		hintsList.add("The Carnage Mode features exclusive power-ups for bigger explosions and greater thrills!");
		hintsList.add("Win consecutive battles in Derby Online to enable a special Giant Killer challenge and get extra XP.");
		hintsList.add("Overtake a higher ranked player in Derby Online to get a bonus Cash reward.");
		hintsList.add("Daily top scorers in the Carnage Mode and Derby Online will receive special coupons to unlock machines and get free Cash!");
		
	}
	
	/**
	 * Returns the live list, so changes made by the caller change this Map's hints.
	 */
	public ArrayList<String> getHintsList(){
		return this.hintsList;
	}
	
	public int getCurrentHintIndex(){
		return this.currentHintIndex;
	}
	
	public void setCurrentHintIndex(int val){
		this.currentHintIndex = val;
	}

	/**
	 * Stores only the count and respawn type. It does not set isCardboardObjective, which only
	 * enableCardboardObjective turns on.
	 */
	public void enableCardboardRequirement(int requiredCardboards, Cardboard.CARDBOARDTYPE ctype){
		this.requiredCardboards = requiredCardboards;
		this.respawnCardboardType = ctype;
	}

	public int getCardboardRequirement(){
		return this.requiredCardboards;
	}

	public void enableScoreObjective(int requiredScore){
		isScoreObjective = true;
		this.requiredScore =  requiredScore;
	}

	public void enableBombScoreObjective(int requiredScore){
		isBombScoreObjective = true;
		this.requiredBombScore =  requiredScore;
	}

	public void enableCardboardObjective(int cardboardCount){
		this.isCardboardObjective = true;
		this.cardboardObjectiveCount = cardboardCount;
	}

	public void enableTimeObjective(float timeObjectiveDeadline){
		isTimeObjective = true;
		this.timeObjectiveDeadline = timeObjectiveDeadline;
	}

	public void setTeamPlayerRestTime(float val){
		this.teamPlayerRestTime = val;
	}

	public void setFriendMachineDelayTimeLimit(float val){
		friendMachineDelayTimeLimit = val;
	}

	public void setObjectiveStatement(String objective){
		// Splits the statement into at most two lines. It breaks at the last space at or before
		// index 34, or at index 34 when there is none there, and the second line may still be
		// longer than 34. For a 50-character text,
		// exceedsBy is 16, so breakPos is 34 and the scan starts at charAt(34). Each call appends
		// to objectiveStatement and never clears it, so repeated calls add more lines.
		int maxLength = 34;
		String toAdd = objective;
		// Text of 34 characters or fewer is added unchanged as a single line.
		if (toAdd.length() > maxLength) {
			int exceedsBy =  toAdd.length() - maxLength;
			// This always equals maxLength, since length - (length - 34) is 34 for any longer
			// text.
			int breakPos = toAdd.length() - exceedsBy;
			int j = breakPos;
			// split at the last space at or before maxLength
			while(j > 0 && toAdd.charAt(j) != ' ') {
				j--;
			}            	
			// When the scan reaches index 0 without finding a space, it falls back to a hard break
			// at 34. If index 0 itself is a space, j stays 0 and the first line is empty.
			if (toAdd.charAt(j) != ' ') {
				j = breakPos;
			}
			objectiveStatement.add(toAdd.substring(0, j));
			// Skips the space at the break so the second line does not begin with it. After a hard
			// break, the second line starts at index 34. For example, with the last space at index
			// 30, the lines are characters 0 to 29 and characters 31 onward.
			objectiveStatement.add("" +toAdd.substring(toAdd.charAt(j) == ' ' ? j + 1 : j));

		} else {
			objectiveStatement.add(objective);
		}
		for(int i = 0; i< objectiveStatement.size(); i++){
		}

	}


	public ArrayList<Enemy> getEnemies(){
		return this.enemies;
	}

	public ArrayList<Tyre> getTyres(){
		return this.tyres;
	}

	public ArrayList<Vent> getVents(){
		return this.vents;
	}

	public Rectangle getGameAreaRect(){
		return this.gameAreaRect;
	}

	public ArrayList<Pyro> getPyros(){
		return this.pyros;
	}

	public ArrayList<RedBeacon> getRedBeacons(){
		return this.redBeacons;
	}

	/**
	 * Appends two Pyros just below the bottom edge, at 46% and 71% of the width, each shifted 65
	 * left. With x 50 and width 1000, their x values are 50 + 460 - 65 = 445 and 50 + 710 - 65 =
	 * 695. Positions are computed from gameAreaRect at call time, and every call appends two more.
	 */
	public void enablePyroBottom(){
		getPyros().add(new Pyro("pyro", getGameAreaRect().x + getGameAreaRect().width * 0.460f - 15f - 50f, getGameAreaRect().y + getGameAreaRect().height * 1.011f - 15f));
		getPyros().add(new Pyro("pyro", getGameAreaRect().x + getGameAreaRect().width * 0.710f - 15f - 50f, getGameAreaRect().y + getGameAreaRect().height * 1.011f - 15f));
	}

	/**
	 * Same x placement as enablePyroBottom, but the y value is 29 above the top edge of the game
	 * area.
	 */
	public void enablePyroTop(){
		getPyros().add(new Pyro("pyro", getGameAreaRect().x + getGameAreaRect().width * 0.460f - 15f - 50f, getGameAreaRect().y - 14f - 15f ));
		getPyros().add(new Pyro("pyro", getGameAreaRect().x + getGameAreaRect().width * 0.710f - 15f - 50f, getGameAreaRect().y - 14f - 15f ));
	}

	/**
	 * Matches the no-argument bottom version, with offSetX added to both x positions. For example,
	 * 100 moves 445 to 545.
	 */
	public void enablePyroBottom(float offSetX){
		getPyros().add(new Pyro("pyro", getGameAreaRect().x + getGameAreaRect().width * 0.460f - 15f - 50f + offSetX, getGameAreaRect().y + getGameAreaRect().height * 1.011f - 15f));
		getPyros().add(new Pyro("pyro", getGameAreaRect().x + getGameAreaRect().width * 0.710f - 15f - 50f + offSetX, getGameAreaRect().y + getGameAreaRect().height * 1.011f - 15f));
	}

	/**
	 * Matches the no-argument top version, with both x positions shifted by offSetX.
	 */
	public void enablePyroTop(float offSetX){
		getPyros().add(new Pyro("pyro", getGameAreaRect().x + getGameAreaRect().width * 0.460f - 15f - 50f + offSetX, getGameAreaRect().y - 14f - 15f ));
		getPyros().add(new Pyro("pyro", getGameAreaRect().x + getGameAreaRect().width * 0.710f - 15f - 50f + offSetX, getGameAreaRect().y - 14f - 15f ));
	}


	public ArrayList<Wall> getWalls(){
		return this.walls;
	}

	public ArrayList<Cardboard> getCardboard(){
		return this.cardboards;
	}

	public ArrayList<Vector2> getCardboardPositions(){
		return this.cardboardPositions;
	}

	public ArrayList<Cone> getCones(){
		return this.cones;
	}

	public ArrayList<Barrel> getBarrel(){
		return this.barrel;
	}

	public Player getPlayer(){
		return this.player;
	}

	public ArrayList<Power> getPowers(){
		return this.powers;
	}

	public ArrayList<Sensor> getEnemyArrows(){
		return this.enemyArrows;
	}

	public ArrayList<Lamppost> getLampposts(){
		return this.lampposts;
	}

	public TeamPlayer getTeamPlayer(){
		return this.teamPlayer;
	}
	
	
	/**
	 * None of these limit setters check their input. Negative or zero values are stored as given.
	 */
	public void setMaxEnemiesAtOneTime(int max){
		maxEnemiesAtOneTime =  max;
	}
	
	public void setMaxTotalEnemies(int max){
		maxTotalEnemies =  max;
	}
	
	public int getMaxEnemiesAtOneTime(){
		return maxEnemiesAtOneTime;
	}
	
	public int getMaxTotalEnemies(){
		return maxTotalEnemies;
	}
	
	

	public void setMaxOpponentMachines (int max){
		this.maxOpponentMachines = max;
	}

	public void setMaxOpponentMachinesAtOneTime(int max){
		this.maxOpponentMachinesAtOneTime = max;
	}

	/**
	 * Keeps any value up to 10, including negatives. Anything larger becomes 9, so 10 gives 10 and
	 * 11 gives 9.
	 */
	public void setMaxMultiplayerMachines (int max){
		if(max<=10){
		this.maxMultiplayerMachines = max;
		}else{
			this.maxMultiplayerMachines = 9;
		}
	}

	public void setMaxMultiplayerMachinesAtOneTime(int max){
		this.maxMultiplayerMachinesAtOneTime = max;
	}


	public void setMaxFriendMachines (int max){
		this.maxFriendMachines = max;
	}

	public void setFriendMachineType(TeamPlayer.TPTYPE ftype){
		this.friendType = ftype;	
	}

	public void setOpponentMachineType(TeamPlayer.TPTYPE ftype){
		this.opponentType = ftype;	
	}

	public TeamPlayer.TPTYPE getOpponentMachineType(){
		return this.opponentType;
	}

	public void setMultiplayerMachineType(TeamPlayer.TPTYPE ftype){
		this.multiplayerMachineType = ftype;
	}

	public TeamPlayer.TPTYPE getMultiplayerMachineType(){
		return this.multiplayerMachineType;
	}

	public void setMultiplayerModeSelected(boolean value){
		this.multiplayerModeSelected = value;
	}

	public boolean isMultiplayerMode(){
		return this.multiplayerModeSelected;
	}

	public void setMultiplayerPowersAllowed(boolean val){
		this.multiplayerPowersAllowed = val;
	}

	public boolean getMultiplayerPowersAllowed(){
		return this.multiplayerPowersAllowed;
	}

	public void setMultiplayerUserLevelNumber(int number){
		this.multiplayerUserLevelNumber = number;
	}

	public int getMultiplayerUserLevelNumber(){
		return this.multiplayerUserLevelNumber;
	}

	public void setMaxFriendMachinesAtOneTime(int max){
		this.maxFriendMachinesAtOneTime = max;
	}

	public int getMaxFriendMachines(){
		return this.maxFriendMachines;
	}

	public int getMaxFriendMachinesAtOneTime(){
		return this.maxFriendMachinesAtOneTime;
	}

	public int getMaxOpponentMachines(){
		return this.maxOpponentMachines;
	}

	public int getMaxMultiplayerMachines(){
		return this.maxMultiplayerMachines;
	}

	public int getMaxOpponentMachinesAtOneTime(){
		return this.maxOpponentMachinesAtOneTime;
	}

	public int getMaxMultiplayerMachinesAtOneTime(){
		return this.maxMultiplayerMachinesAtOneTime;
	}
	public ArrayList<OpponentMachine> getOpponentMachines(){
		return this.opponentMachines;
	}

	public ArrayList<OpponentMachine> getMultiplayerMachines(){
		return this.multiplayerMachines;
	}

	public ArrayList<OpponentMachine> getFriendMachines(){
		return this.friendMachines;
	}

	/**
	 * Stores the caller's list object itself. Later changes to that list show through
	 * getMultiplayerUsers.
	 */
	public void setMultiplayerUsers(ArrayList<NewMultiplayerUser> users){
		this.multiplayerUsers = users;
	}

	public ArrayList<NewMultiplayerUser> getMultiplayerUsers(){
		return this.multiplayerUsers;
	}


	public Enemy.ENEMYLEVEL getEnemyLevel(){
		return this.enemyLevel;
	}

	public void setEnemyLevel(Enemy.ENEMYLEVEL l ){
		this.enemyLevel =  l;
	}


	/**
	 * Picks one game-mode string by priority: endless before football before the knight match
	 * type. A map that is both endless and football gets "isEndless". It then builds a new Player
	 * from the current fields and, if a team player was activated, a new TeamPlayer that shares
	 * gameAreaRect and the enemy list.
	 */
	public void setPlayerAndTeamPlayer(Attribute.PLAYERTYPE ptype){
		String gameMode = new String();
		if (this.isEndlessMode()) {
			gameMode = "isEndless";
		}
		else if(this.getIsFootball()){
			gameMode = "isFootball";
		}else if(GameScreen.getMultiplayerMatchType()!=null && GameScreen.getMultiplayerMatchType().equals("knight")){
			gameMode = "isKnight";
		}else{
			gameMode = "";
		}
		player = new Player("player", gameAreaRect, enemies, ptype, levelNo,wayPoint ,maxEnemiesAtOneTime, raceDirectionUp, gameMode);
		this.playerType = ptype;
		if (teamPlayerPresent){
			teamPlayer = new TeamPlayer("teamPlayer", gameAreaRect, enemies);
			// The rest time is copied now. Later calls to setTeamPlayerRestTime do not update this
			// TeamPlayer.
			teamPlayer.setRestTime(this.teamPlayerRestTime);
		}

	}

	public void activateEndlessMode(){
		this.endlessMode = true;
	}

	public boolean isEndlessMode(){
		return endlessMode;
	}

	public void setIsFootball(boolean value){
		this.isFootball = value;
	}

	public boolean getIsFootball(){
		return this.isFootball;
	}

	public void setGoalRequirement(int i){
		this.goalRequirement=i;
	}
	
	public int getGoalRequirement(){
		return this.goalRequirement;
	}
	
	public void setGoalFriend(Rectangle mainGoal){
		this.goalFriend = mainGoal;
	}
	
	public void setGoalOpponent(Rectangle mainGoal){
		this.goalOpponent = mainGoal;
	}
	
	public Rectangle getGoalFriend(){
		return this.goalFriend;
	}
	
	public Rectangle getGoalOpponent(){
		return this.goalOpponent;
	}
	
	public void activateSeasonTwo(){
		this.seasonTwoActive=true;
	}

	public boolean isSeasonTwoActive(){
		return seasonTwoActive;
	}

	/**
	 * Turns balls on and stores the interval. deactivateBalls clears only the flag, so the
	 * interval is kept for a later call.
	 */
	public void activateBalls(float interval){
		this.ballsActive=true;
		this.ballInterval = interval;
	}

	public void deactivateBalls(){
		ballsActive = false;
	}

	public boolean isLauncherpadCentralised(){
		return this.isLauncherpadCentralised;
	}

	public void setIsLauncherpadCentralised(boolean value){
		this.isLauncherpadCentralised = value;
	}

	public void setImpulsiveCardboards(boolean val){
		this.impulsiveCardboards = val;
	}

	public boolean getImpulsiveCardboards(){
		return this.impulsiveCardboards;
	}

	public void setBypassOpponentMachinesEntry(boolean val){
		this.bypassOpponentMachinesEntry = val;
	}

	public void setMaxTotalRubble(int max){
		this.maxTotalRubble = max;
	}

	public void activateTeamPlayer(){
		teamPlayerPresent = true;
	}

	public Attribute.PLAYERTYPE getPlayerType(){
		return this.playerType;
	}

	/**
	 * Calls setupTutorials right away. Setting a code twice queues its tutorials twice, because
	 * the list is never cleared.
	 */
	public void setTutorialLevelCode(int tutCode){
		this.tutorialLevelCode = tutCode;
		setupTutorials();
	}

	/**
	 * Read when setPlayerAndTeamPlayer builds the Player, so it must be set before that call.
	 */
	public void setLevelNo(int num){
		this.levelNo = num;			
	}

	/**
	 * Insets the scaled game size by 50 on each side. For a game width of 720 at ratio 1, x is 50
	 * and width is 720 - 100 = 620. It changes the existing Rectangle in place, so every holder of
	 * gameAreaRect sees the new values.
	 */
	public void setGameAreaRectangle(float screenWidthRatio, float screenHeightRatio){
		this.screenWidthRatio = screenWidthRatio;
		this.screenHeightRatio = screenHeightRatio;
		this.gameAreaPadding = 50f;
		gameAreaRect.x = gameAreaPadding;
		gameAreaRect.y = gameAreaPadding;
		gameAreaRect.width = GameScreen.getGameWidth() * screenWidthRatio  -  2*gameAreaPadding;
		gameAreaRect.height = GameScreen.getGameHeight() *screenHeightRatio  -  2*gameAreaPadding;
		System.out.println("MAP GAR  1 Width " + gameAreaRect.width +"  height  "+ gameAreaRect.height);
	}

	/**
	 * Insets the given rectangle by 50 on every side, so (0, 0, 800, 600) becomes (50, 50, 700,
	 * 500). The stored screen ratios are left unchanged.
	 */
	public void setGameAreaRectangle(float x, float y, float width, float height){
		this.gameAreaPadding =50f;
		gameAreaRect.x = x + gameAreaPadding;
		gameAreaRect.y = y + gameAreaPadding;
		gameAreaRect.width = width - 2*gameAreaPadding;
		gameAreaRect.height = height - 2*gameAreaPadding;
		System.out.println("MAP GAR  2 Width " + gameAreaRect.width +"  height  "+ gameAreaRect.height);
	}

	public float getGameAreaPadding(){
		return this.gameAreaPadding;
	}

	public float getScreenWidthRatio(){
		return this.screenWidthRatio;
	}

	public float getScreenHeightRatio(){
		return this.screenHeightRatio;
	}

	/**
	 * Appends the tutorials for tutorialLevelCode in display order. Each call adds to the existing
	 * list, and unknown codes add nothing.
	 */
	public void setupTutorials(){
		System.out.println("GameWorld: tutorial level code is " + tutorialLevelCode);
		switch (  tutorialLevelCode){
		case 1:
			tutorials.add(new Tutorial("WELCOME", 116f,392f,526f,260f,new Button("OK",349f,558f,74f, 54f),5));
			tutorials.add(new Tutorial("TURNING", 143f,345f,467f,282f,new Button("OK",344f,505f,74f, 54f),5));
			tutorials.add(new Tutorial("JOYSTICK", 114f,316f,528f,336f,new Button("OK",348f,568f,74f, 54f),12));
			tutorials.add(new Tutorial("PAUSE", 161f,0f,589f,403f,new Button("OK",368f,322f,74f, 54f),20));
			tutorials.add(new Tutorial("CARTONS", 105f,239f,547f,315f,new Button("OK",341f,470f,74f, 54f),23));

			break;
		case 2:
			tutorials.add(new Tutorial("FRAME1",11f,475f,729f,248f,new Button("OK",341f,631f,74f, 54f),5));
			tutorials.add(new Tutorial("FRAME2",15f,493f,725f,254f,new Button("OK",352f,616f,74f, 54f),5));
			tutorials.add(new Tutorial("FRAME3",26f,429f,697f,458f,new Button("OK",340f,809f,74f, 54f),10));
			tutorials.add(new Tutorial("FRAME4",66f,514f,640f,294f,new Button("OK",343f,727f,74f, 54f),10));
			break;
		case 3:

			// cases fall through so every tutorial not yet shown is queued
			switch ( PreferenceHandler.getLastEndlessTutorialShown() ) {
			case 0:
				tutorials.add(new Tutorial("CARNAGE01", 84f, 320f, 579f, 690f, new Button("OK", 330f, 916f, 74f, 54f), 3f));
			case 1:
				tutorials.add(new Tutorial("CARNAGE02", 136f, 399f, 470f, 648f, new Button("OK", 340f, 951f, 74f, 54f), 3f));
			case 2:
				tutorials.add(new Tutorial("CARNAGE03", 104f, 399f, 540f, 470f, new Button("OK", 343f, 780f, 74f, 54f), 3f));
			case 3:
				tutorials.add(new Tutorial("PERFORMANCEOPTION", 161f,0f,589f,425f,new Button("OK",372f,345f,74f, 54f),10));
				// Records 4 once every entry up to PERFORMANCEOPTION has been queued. A later call
				// then starts at case 4 and skips the first four.
				PreferenceHandler.putLastEndlessTutorialShown(4);
			case 4:
				tutorials.add(new Tutorial("opponentCarnageTut", 0f,299f,750f,739f,new Button("OK",343f, 951f, 74f, 54f),1));
			case 5:
				tutorials.add(new Tutorial("powerSourceTut", 71f, 299f, 607f, 773f, new Button("OK", 343f, 951f, 74f, 54f), 1f));
			case 6:
				tutorials.add(new Tutorial("friendCarnageTut", 153f, 470f, 444f, 318f, new Button("OK", 336f, 698f, 74f, 54f), 10f));
				break;
			default:
				break;

			}
			break;
		case 4:
			tutorials.add(new Tutorial("SURVIVOR", 48f, 320f, 652f, 210f,new Button("OK", 326f, 460f, 74f, 54f), 3f));
			break;
		case 5:
			tutorials.add(new Tutorial("TEAMRIVAL01", 0f,240f,750f,739f,new Button("OK",336f, 890f, 74f, 54f),3));
			tutorials.add(new Tutorial("TEAMRIVAL02", 153f, 470f, 444f, 318f, new Button("OK", 336f, 698f, 74f, 54f), 10f));
			break;
		case 6:
			tutorials.add(new Tutorial("DETONATOR", 65f, 320f, 617f, 593f, new Button("OK", 326f, 820f, 74f, 54f), 3f));
			break;
		case 7:
			tutorials.add(new Tutorial("PERFORMANCEOPTION", 161f,0f,589f,425f,new Button("OK",372f,345f,74f, 54f),10));
			break;
		case 8:
			tutorials.add(new Tutorial("FOULPLAY", 70f, 230f, 607f, 745f, new Button("OK", 326f, 870f, 74f, 54f), 3f));
			break;
		default:

			break;


		}




	}

	public int getLevelNo(){
		return this.levelNo;
	}

	public boolean getIsScoreObjective(){
		return this.isScoreObjective;
	}

	public boolean getIsBombScoreObjective(){
		return this.isBombScoreObjective;
	}

	public int getRequiredScore(){
		return this.requiredScore;
	}

	public int getRequiredBombScore(){
		return this.requiredBombScore;
	}

	public boolean getIsTimeObjective(){
		return this.isTimeObjective;
	}

	public boolean getIsTeamPlayer(){
		return this.teamPlayerPresent;
	}

	public float getTimeObjectiveDeadline(){
		return this.timeObjectiveDeadline;
	}

	/**
	 * Setting the limit also resets the timer to the full limit. A limit of 30 leaves both values
	 * at 30.
	 */
	public void setHeatwaveTimeLimit(float limit){
		this.heatwaveTimeLimit = limit;
		this.heatwaveTimer = limit;
	}

	public float getHeatwaveTimeLimit(){
		return this.heatwaveTimeLimit;
	}

	public float getHeatwaveTimer(){
		return this.heatwaveTimer;
	}

	/**
	 * A positive count turns the chase on. Zero or a negative value turns it off and stores 0 as
	 * the count.
	 */
	public void enablePerpetualChase(int perpetualChaseCount){
		if(perpetualChaseCount>0){
			this.perpetualChase = true;
			this.perpetualChaseCount = perpetualChaseCount;
		}else{
			this.perpetualChase = false;
			this.perpetualChaseCount = 0;
		}


	}

	public boolean getPerpetualChase(){
		return this.perpetualChase;
	}

	public ArrayList<String> getObjectiveStatement(){
		return this.objectiveStatement;
	}

	public Tutorial getCurrentTutorial(){
		return this.currentTutorial;
	}

	public int getTutorialCode(){
		return this.tutorialLevelCode;
	}

	public int getLevelReward(){
		return this.levelReward;
	}

	public void setLevelReward(int levelReward){
		this.levelReward = levelReward;
	}

	public void setBackgroundType(String name){
		this.backgroundType = name;
	}

	public String getBackgroundType(){
		return this.backgroundType ;
	}

	public void setLauncherpadEnabled(boolean value){
		this.ballLauncherpadEnabled = value;
	}

	public boolean getLauncherpadEnabled(){
		return this.ballLauncherpadEnabled;
	}

	public ArrayList<Ball> getBalls(){
		return this.balls;		
	}

	public ArrayList<Piston> getPistons(){
		return this.pistons;
	}

	public ArrayList<Debris> getDebris(){
		return this.debris;
	}

	public ArrayList<Spinner> getSpinners(){
		return this.spinners;
	}

	public ArrayList<Bouncepad> getBouncepads(){
		return this.bouncepads;
	}

	public ArrayList<Bomb> getBombs(){
		return this.bombs;
	}

	/**
	 * Returns the static list, so it is the same list for every Map and is replaced by the most
	 * recent constructor call.
	 */
	public ArrayList<Bullet> getBullets(){
		return bullets;
	}

	public void setRaceModeStatus(boolean status){
		this.isRaceModeEnabled = status;
	}
	
	public void setRaceDirectionUp(boolean b){
		this.raceDirectionUp =  b ;
	}

	public boolean isRaceModeEnabled(){
		return this.isRaceModeEnabled;
	}

	public boolean getAutoTexturingEnabled(){
		return this.autoTexturing;
	}

	public void enableAutoTexturing(){
		this.autoTexturing = true;
	}

	public void setForceLoadAssets(boolean val){
		this.forceLoadAssets = val;
	}

	public boolean getForceLoadAssets(){
		return this.forceLoadAssets;
	}

	public void setRewardCode(String code){
		this.rewardCode = code;
	}

	public void setGroundObjectAtlasName(String name){
		this.groundObjectAtlasName = name;
	}

	public String getGroundObjectAtlasName(){
		return this.groundObjectAtlasName;
	}

	/**
	 * Takes channels on a 0 to 255 scale with alpha fixed at 1. For example, (255, 128, 0) becomes
	 * (1, about 0.502, 0).
	 */
	public void setGroundEffectColor(float R, float G, float B){
		this.groundEffectColor = new Color(R/255,G/255,B/255, 1);		
	}

	public Color getGroundEffectColor(){
		return this.groundEffectColor;
	}

	/**
	 * Returns null unless textureDetailList has been assigned.
	 */
	public ArrayList<TextureDetail> getTextureList(){
		return this.textureDetailList;
	}

	public ArrayList<WayPoint> getWayPoints(){
		return this.wayPoint;
	}

	public int getLapObjective() {
		return lapObjective;
	}

	public void setLapObjective(int lapObjective) {
		this.lapObjective = lapObjective;
	}
	
	public void setCurrentOnlineLevelList(ArrayList<KVPair> onlineList){
		this.currentOnlineLevelList = onlineList;
	}
	
	public ArrayList<KVPair> getCurrentOnlineLevelList(){
		return this.currentOnlineLevelList;
	}

	public boolean getIsPeripheryDisabled(){
		return this.isPeripheryDisabled;
	}
	
	public void setIsPeripheryDisabled(boolean value){
		this.isPeripheryDisabled = value;
	}
	
}
