/*
 * Builds one randomised multiplayer arena inside a shared GameWorld: the constructor picks size
 * ratios and a top-left corner, then fills the world's object lists in a fixed order.
 * setUpGameArea lays the wall circuit, setGameRules applies common and match-type rules,
 * makeSpecialObjects may add a spinner or piston hazard, drawMap places obstacles inside the
 * walls, and drawGroundObjects decorates the strips outside them. The position helpers turn
 * offsets measured against a 750 by 1334 base layout into world coordinates, using the shared
 * startX, startY, xRatio and yRatio fields. One Random instance drives every choice, so the order
 * of the draws decides which sizes, layouts and decoration types come out.
 */
package com.cynorix.la.maps;

import com.badlogic.gdx.math.Rectangle;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.LineAttack;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cardboard.CARDBOARDTYPE;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Enemy.ENEMYLEVEL;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.GroundMark.GROUNDMARKTYPE;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Lamppost.LAMPTYPE;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.Piston.PISTONDIRECTION;
import com.cynorix.la.gameobjects.RedBeacon;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Spinner.SPINNERDIR;
import com.cynorix.la.gameobjects.Spinner.SPINNERTYPE;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;
import com.cynorix.la.multiplayer.NewMultiplayerUser;

import java.util.ArrayList;
import java.util.Random;

/**
 * Every object it creates is added to the world's lists; the fields below only carry layout
 * parameters and the random generator between the building methods.
 */
public class StandardSizeArena {

	/**
	 * Receives every wall, obstacle and decoration; its game-area rectangle and enemy level are
	 * written during construction and read back by later building steps.
	 */
	private GameWorld world;
	
	/**
	 * Single generator behind the ratios, start position, enemy level, layouts and decoration
	 * types; all draws happen in call order, so adding or moving a draw changes every choice made
	 * after it.
	 */
	private Random rand;
	
	/**
	 * Chooses the size ratios, the competitor-specific obstacle layout in drawMap, and whether
	 * makeSpecialObjects may add a hazard, which needs more than one competitor.
	 */
	private int numberOfCompetitors;
	/**
	 * Compared with equals against powers, balls, explosives, football and 1by1; any other value
	 * gets only the common rules. It must not be null, because the constructor calls equals on it.
	 */
	private String multiplayerMatchType;
	/**
	 * Only multiplayer, multiplayerTwo and multiplayerThree set a ground effect colour in
	 * setGameRules.
	 */
	private String multiplayerMapType;
	
	/**
	 * Top-left corner of the wall circuit in world units, at least 150 and 215 after clamping;
	 * leftX and topY add unscaled offsets to it.
	 */
	private int startX;
	private int startY;
	/**
	 * Scale of the 750-wide base layout; the area width is 750 times this, and topRightBottomX
	 * multiplies offsets by it.
	 */
	private float xRatio;
	/**
	 * Scale of the 1334-high base layout; the area height is 1334 times this, and leftRightBottomY
	 * multiplies offsets by it.
	 */
	private float yRatio;
	
	/**
	 * This is a constructor for StandardSizeArena objects. The game area is placed at a random position with a
	 * random size ratio, and objects are placed inside it and in the strips on each side of it.
	 * 
	 * @param world The world in which this Map is being created
	 * @param numberOfCompetitors The number of Competitors
	 * @param multiplayerUsers The ArrayList of multiplayer users who will be involved in this match
	 * @param multiplayerUserLevelNumber The multiplayer level number of the user
	 * @param multiplayerMapType This could be multiplayer, multiplayerTwo or multiplayerThree
	 * @param multiplayerMatchType This can be powers, balls, explosives, football or 1by1
	 * @param groundObjectAtlasName The name of the atlas to be used for the ground objects in this map
	 * 
	 */
	public StandardSizeArena(GameWorld world, int numberOfCompetitors, ArrayList<NewMultiplayerUser> multiplayerUsers, int multiplayerUserLevelNumber,
			String multiplayerMapType, String multiplayerMatchType, String groundObjectAtlasName){
		
		this.world=world;
		rand = new Random();
		
		world.setLevelNo(333);
		// These world settings are stored before any layout work, so later steps such as
		// makeSpecialObjects, which reads getMultiplayerUserLevelNumber, already see them.
		world.setMultiplayerModeSelected(true);
		world.setMultiplayerUserLevelNumber(multiplayerUserLevelNumber);
		world.setGroundObjectAtlasName(groundObjectAtlasName);
		
		// Kept in fields because setGameRules, makeSpecialObjects and drawMap read the match type,
		// map type and competitor count from here.
		this.numberOfCompetitors = numberOfCompetitors;
		this.multiplayerMatchType = multiplayerMatchType;
		this.multiplayerMapType = multiplayerMapType;
		
		world.setMultiplayerUsers(multiplayerUsers);
		world.setBackgroundType(multiplayerMapType);			// type of background
		world.setIsPeripheryDisabled(true);				// disable the side strips with random objects

		//get a starting point for the GameArea, with a random amount of buffer above and to the left
		int randXVal=0;
		int randYVal=0;
		float randXRatio=0;
		float randYRatio=0;
		
		//the map ratio varies with the number of competitors
		switch (numberOfCompetitors) {
			// One competitor: width ratio is 1.1 plus 0.1 or 0.2, so 1.2 or 1.3 (900 or 975 wide);
			// height ratio stays at 1.1, about 1467 high.
			case 1:
				randXRatio=1.1f+ (float)(rand.nextInt(2)+1)/10;
				randYRatio=1.1f;
				break;
			// Two competitors: nextInt(4)+1 gives 1 to 4, so the width ratio is 1.2 to 1.5 (900 to
			// 1125 wide) and the height ratio is 1.2 or 1.3.
			case 2:
				randXRatio=1.1f+ (float)(rand.nextInt(4)+1)/10;
				randYRatio=1.1f+ (float)(rand.nextInt(2)+1)/10;
				break;
			// Three competitors: width ratio 1.3 to 1.5 and height ratio 1.2 or 1.3, so these
			// arenas are at least 975 wide.
			case 3:
				randXRatio=1.2f+ (float)(rand.nextInt(3)+1)/10;
				randYRatio=1.1f+ (float)(rand.nextInt(2)+1)/10;
				break;
			// Any other count, including zero or more than three, keeps the base 750 by 1334 size.
			default:
				randXRatio=1.0f;
				randYRatio=1.0f;
				break; 
		}
		// Replaces whatever the competitor switch chose, so 1by1 sizes ignore the competitor
		// count: width 1.2 to 1.4, height 1.2 or 1.3. The draws already made in the switch are
		// still consumed from rand.
		if (multiplayerMatchType.equals("1by1")){		//make 1-by-1 arenas slightly more symmetrical
			randXRatio=1.1f+ (float)(rand.nextInt(3)+1)/10;
			randYRatio=1.1f+ (float)(rand.nextInt(2)+1)/10;
		}
		// The bound keeps the arena inside a 2025-wide space with margins. For a width ratio of
		// 1.5 it is 2025 - 1125 - 150 = 750, so randXVal is 0 to 749 before clamping. The bound
		// must stay positive or nextInt throws IllegalArgumentException, which limits how large
		// the ratios may grow.
		randXVal = rand.nextInt(2025 - (int) (750*randXRatio) - 150);
		// Height bound example: ratio 1.3 gives (int)1734.2 = 1734 and 2700 - 1734 - 565 = 401, so
		// 0 to 400; ratio 1.2 gives 2700 - 1600 - 565 = 535.
		randYVal = rand.nextInt(2700 - (int) (1334*randYRatio) - 565);
		// Draws below 150 all collapse to 150 rather than being redrawn, so the arena sits at that
		// left margin more often than at any other single position.
		if (randXVal<150){
			randXVal=150;
		}
		// With a height bound of 401, the 215 draws from 0 to 214 all become 215, so slightly over
		// half of those arenas start at exactly this height.
		if (randYVal<215){
			randYVal=215;
		}
			
		
		//set these as the start positions
		startX=randXVal;
		startY=randYVal;
		xRatio=randXRatio;
		yRatio=randYRatio;

		// The boundary walls are added before any other object, so they are the first entries in
		// the world's wall list; the football buffer walls are appended after them.
		setUpGameArea(startX,startY);

		// setGameRules (football's goals), makeSpecialObjects, drawMap and drawGroundObjects all
		// read world.getGameAreaRect(), so they must run after this call. The rectangle matches the
		// wall circuit, for example 975x1600.8 for ratios 1.3 and 1.2.
		world.setGameAreaRectangle(startX, startY, 750*xRatio, 1334*yRatio);

		// Must come before drawMap and drawGroundObjects, because it stores the enemy level that
		// the enemies they place read through world.getEnemyLevel().
		setGameRules(numberOfCompetitors);
		makeSpecialObjects();
		// drawMap receives the same values it could read from the fields, and the helpers it calls
		// do read the fields.
		drawMap(startX,startY,xRatio,yRatio);
		// Runs last among the building steps because makePeriphery ends by activating every red
		// beacon in the world, including the four football beacons added earlier by setGameRules.
		drawGroundObjects(startX, startY);

		//activate the pyros at the top and bottom
		world.enablePyroBottom();
		world.enablePyroTop();
		
	}
	
	/**
	 * Applies common settings first, then match-type branches that add to or override them. The
	 * enemy level is drawn once here, so every enemy placed later by drawMap and makePeriphery
	 * gets the same level. The 1by1 branch runs after the common calls, so its at-one-time limit
	 * of 1 replaces the value set at the top.
	 */
	private void setGameRules(int numberOfCompetitors){
		
		//number of vehicles allowed in map and max at one time
		world.setMaxMultiplayerMachines(numberOfCompetitors);
		world.setMaxMultiplayerMachinesAtOneTime(numberOfCompetitors);	
		
		//ground effect color
		if (multiplayerMapType.equals("multiplayer")){		
			// Any other map type string leaves the world's ground effect colour unchanged by this
			// method.
			world.setGroundEffectColor(130, 100, 80);
		}else if (multiplayerMapType.equals("multiplayerTwo")){		
			world.setGroundEffectColor(60, 40, 30);
		}else if (multiplayerMapType.equals("multiplayerThree")){		
			world.setGroundEffectColor(85, 52, 32);
		}
		
		//multiplayer vehicles
		world.setMultiplayerMachineType(TeamPlayer.TPTYPE.MULTIPLAYER1);
		
		//multiplayer enemies
		world.setEnemyLevel(getRandomEnemyLevel());
			
		world.enableScoreObjective(numberOfCompetitors);
		
		
		//match-type specific
		if (multiplayerMatchType.equals("powers")){
			world.setMultiplayerPowersAllowed(true);
		}
		// Each match-type check is a separate if, but each compares against a different exact
		// string, so at most one of them runs for an arena.
		if (multiplayerMatchType.equals("balls")){
			world.setLauncherpadEnabled(true);	//enable the launcherpads
			world.activateBalls(6);			// enable Balls
			world.setIsLauncherpadCentralised(true);
		}
		if (multiplayerMatchType.equals("explosives")){
			world.enableCardboardRequirement(5, Cardboard.CARDBOARDTYPE.EXPLOSIVE);
			world.setImpulsiveCardboards(true);
		}
		if (multiplayerMatchType.equals("football")){
			// Football adds a ball, goals, buffer walls and beacons on top of the common rules and
			// leaves the machine limits as set above.
			setupFootballArena();
		}
		if (multiplayerMatchType.equals("1by1")){
			// Repeats the total limit and lowers the at-one-time limit to 1, so only one machine
			// may be present at a time while the total stays numberOfCompetitors.
			world.setMaxMultiplayerMachines(numberOfCompetitors);
			world.setMaxMultiplayerMachinesAtOneTime(1);	
			world.enableCardboardRequirement(5, Cardboard.CARDBOARDTYPE.EXPLOSIVE);	//explosive cardboards are required
			
		}
		
		// Built from the static LineAttack.xp and LineAttack.rank values as they are during
		// construction; later changes to them do not alter this string.
		world.setObjectiveStatement("Derby Online: Current Derby XP - "+LineAttack.xp + "; Rank - "+ LineAttack.rank);
	}
	
	
	/**
	 * This method sets up the various game-specific scenario details associated with a football match
	 */
	public void setupFootballArena() {

		//set up a kickabout ball near the midfield
		world.getBalls().add(new Ball("ball",world.getGameAreaRect().x + (world.getGameAreaRect().width)/2 + 50 + 20,
				world.getGameAreaRect().y + (world.getGameAreaRect().height)/2 + 100 + 30, 1500, null,false,true));
		// The ball sits 70 right of and 130 below the rectangle's centre; for a 975 by 1600.8 area
		// at (150, 215) that is (707.5, 1145.4). Taking the last list element relies on the ball
		// just added still being at the end, so nothing may be added to the ball list between
		// these two statements.
		world.getBalls().get(world.getBalls().size()-1).setGameAreaRect(world.getGameAreaRect());
		
		//goals
		world.setGoalFriend(new Rectangle(266+world.getGameAreaRect().x,0+world.getGameAreaRect().y,428,50));
		// Both goals are 428 wide and start 266 from the left edge whatever xRatio is; the friend
		// goal sits on the top edge and the opponent goal at a fixed 1617 below the rectangle's
		// top, not scaled by yRatio.
		world.setGoalOpponent(new Rectangle(266+world.getGameAreaRect().x,1617+world.getGameAreaRect().y,428,50));
		
		//create the goal buffers (marker walls to denote the goal-areas)
		world.getWalls().add(new Wall("buffer",256+world.getGameAreaRect().x,10+world.getGameAreaRect().y,
				10,25));
		world.getWalls().add(new Wall("buffer",671+world.getGameAreaRect().x,10+world.getGameAreaRect().y,
				10,25));
		// The lower buffers are placed from the rectangle height, so they follow yRatio, while
		// their x offsets of 256 and 671 stay fixed.
		world.getWalls().add(new Wall("buffer",256+world.getGameAreaRect().x,world.getGameAreaRect().height-25+world.getGameAreaRect().y,
				10,25));
		world.getWalls().add(new Wall("buffer",671+world.getGameAreaRect().x,world.getGameAreaRect().height-25+world.getGameAreaRect().y,
				10,25));
		
		//create the 4 Red Beacons at the 4 corners to denote the goals
		world.getRedBeacons().add(new RedBeacon("redBeaconFriend",875+world.getGameAreaRect().x,-100+world.getGameAreaRect().y,3.36f));				
		// The two friend beacons sit 100 above the top edge, one at the left corner and one 875 to
		// the right; they are activated by the loop at the end of makePeriphery, not here.
		world.getRedBeacons().add(new RedBeacon("redBeaconFriend",0+world.getGameAreaRect().x,-100+world.getGameAreaRect().y,3.36f));
		// Both opponent beacons are placed 95 above the bottom edge computed from the rectangle
		// height, at 50 and 875 from the left edge.
		world.getRedBeacons().add(new RedBeacon("redBeaconOpponent",50+world.getGameAreaRect().x,world.getGameAreaRect().height-95+world.getGameAreaRect().y,3.36f));
		world.getRedBeacons().add(new RedBeacon("redBeaconOpponent",875+world.getGameAreaRect().x,world.getGameAreaRect().height-95+world.getGameAreaRect().y,3.36f));
	}
		

	/**
	 * Maps nextInt(4) to the four enemy levels, each with a one-in-four chance.
	 */
	private ENEMYLEVEL getRandomEnemyLevel() {
		ENEMYLEVEL theEnemyLevel;
		switch (rand.nextInt(4)) {
			case 0:
				theEnemyLevel=ENEMYLEVEL.SLOW;
				break;
			case 1:
				theEnemyLevel=ENEMYLEVEL.PERP;
				break;
			case 2:
				theEnemyLevel=ENEMYLEVEL.FASTEASY;
				break;
			case 3:
				theEnemyLevel=ENEMYLEVEL.SPIDER;
				break;
			default:
				theEnemyLevel=ENEMYLEVEL.SLOW;
		}
		return theEnemyLevel;
	}

	/**
	 * Lays four 10-thick walls around a 750*xRatio by 1334*yRatio area; the side walls run 16 past
	 * the height and the bottom wall is raised 9, so the walls meet or overlap at the corners. For
	 * xRatio 1.3, yRatio 1.2 and start (150, 215): the top wall is 965 wide, the right wall stands
	 * at x 1115, and the bottom wall is at y 1806.8.
	 */
	private void setUpGameArea(float startX, float startY) {

		//add the circuit around the edge
		
		//top
		world.getWalls().add(new Wall("wall",startX,startY,xRatio*750-10,10));
		
		//left
		world.getWalls().add(new Wall("wall",startX,startY,10,yRatio*1334+16));
		
		//right
		world.getWalls().add(new Wall("wall",xRatio*750+startX-10,startY,10,yRatio*1334+16));
		//bottom
		world.getWalls().add(new Wall("wall",startX,yRatio*1334+startY-9,
				750*xRatio,10));
		
	}
	
	/**
	 * Works out two values shared by every periphery layout and hands them to makePeriphery, which
	 * does all the placing.
	 */
	private void drawGroundObjects(int startX,int startY){
		
		
		//pyro variables for second pyro in top/bottom rods and other peripheral ideos
		float secondPyroX=world.getGameAreaRect().x+world.getGameAreaRect().width*0.71f-15-50;
		// secondPyroX is 71% of the way across the area less 65; for an area 975 wide starting at
		// 150 it is 150 + 692.25 - 65 = 777.25. The shrub angle draw gives 0, 22.5 or 45.
		float randForShrubsAngle=22.5f*rand.nextInt(3);
		// An angle of 0 is a multiple of 90 and becomes 45, so shrubs get 22.5 one time in three
		// and 45 otherwise.
		if (randForShrubsAngle%90==0){
			randForShrubsAngle+=45;
		}
		
		makePeriphery(randForShrubsAngle,secondPyroX);
		
	
	}


	/**
	 * Picks boundary and barrier types, works out the rod-wall geometry, then draws nextInt(4) to
	 * choose one of four hand-placed layouts of lampposts, vehicles, shrubs, barriers, tyres and
	 * enemies outside the walls. Each layout ends with rod-wall segments along the edges; cases 2
	 * and 3 each draw one horizontal segment fewer than cases 0 and 1. Finally every red beacon in
	 * the world is activated.
	 */
	private void makePeriphery(float randForShrubsAngle, float secondPyroX) {
		
		//ground types
		GROUNDMARKTYPE wallTypeHori=getBoundaryTypeHori();
		GROUNDMARKTYPE wallTypeVert=getBoundaryTypeVert();
		GROUNDMARKTYPE barrierType=getBarrierType();
		
		//rod walls
		float verticalSideLength=1334*yRatio;
		// Each side is split into two segments of 35% of the height, one from 10% to 45% and one
		// from 55% to 90%, leaving a 10% gap in the middle. For yRatio 1.2 the height is 1600.8,
		// so the segments start 160.08 and 880.44 below startY and are each 560.28 long.
		float firstWallStartY=startY+verticalSideLength/10f;
		float verticalWallLength=0.35f*verticalSideLength;
		float secondWallStartY=startY+verticalWallLength+2*verticalSideLength/10f;
		
		//variable rod-shift for if rods are used
		float rodShiftVertical=0;
		float rodShiftHorizontal=0;
		// Rod barriers get a 5-unit shift: left-side vertical rods sit at x offset -15 instead of
		// -25, right-side ones move 5*xRatio to the left, top horizontal rods grow 5 longer and
		// bottom horizontal rods sit 5 higher.
		if (wallTypeVert==GROUNDMARKTYPE.RODBARRIERV){
			rodShiftVertical=5;
		}
		if (wallTypeHori==GROUNDMARKTYPE.RODBARRIERH){
			rodShiftHorizontal=5;
		}
		//random integer
		
		switch (rand.nextInt(4)) {
		// The four layouts are equally likely. Each is a fixed list of offsets from the wall
		// circuit, so objects outside the walls use negative offsets or offsets past 750 and 1334.
		// Case 0 puts a search lamppost past the right wall near the bottom corner and shrubs, a
		// beacon and a caravan above the top wall.
		case 0:
			{
			
			// The offsets 800 and 1359 are past the base width and height, so through
			// topRightBottomX and leftRightBottomY this lamppost stays outside the bottom-right
			// corner for any ratio.
			world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(800),leftRightBottomY(1359),LAMPTYPE.SEARCH,1000,215, true,true));
			world.getGroundObjects().add(new GroundMark(getShrubsType(),topRightBottomX(50),topY(-250), 95));
			// Goes into the same list as the football beacons and is switched on by the loop at
			// the end of this method.
			world.getRedBeacons().add(new RedBeacon("redBeacon",topRightBottomX(250),topY(-110),10));
			world.getGroundObjects().add(new GroundMark(getShrubsType(),topRightBottomX(570),topY(-230), 95));
			world.getGroundObjects().add(new GroundMark(getRandomCaravanType(),topRightBottomX(680),topY(-130), 45));
			
			world.getLampposts().add(new Lamppost("lamppost",leftX(-100),leftRightBottomY(100),LAMPTYPE.RIGHTWARDS,27));
			world.getGroundObjects().add(new GroundMark(GROUNDMARKTYPE.TENT,leftX(-270),leftRightBottomY(250), 165));
			// Mid-side objects use startY plus a quarter or three quarters of the scaled height,
			// which gives the same point as leftRightBottomY(333.5) or leftRightBottomY(1000.5).
			world.getGroundObjects().add(new GroundMark(getRandomTruckType(),topRightBottomX(710),startY+(1334*yRatio/4), 90));
			world.getGroundObjects().add(new GroundMark(barrierType,topRightBottomX(835),startY+(1334*yRatio/4)+250, 90));
			world.getGroundObjects().add(new GroundMark(getRandomTruckType(),leftX(-255),startY+(3*(1334*yRatio)/4), 270));
			world.getGroundObjects().add(new GroundMark(barrierType,leftX(-150),startY+(3*(1334*yRatio)/4)-250, 90));
			world.getGroundObjects().add(new GroundMark(barrierType,topRightBottomX(840),startY+(3*(1334*yRatio)/4)-200, 90));
			world.getGroundObjects().add(new GroundMark(barrierType,topRightBottomX(115),1334*yRatio+startY+100, 135));
			world.getGroundObjects().add(new GroundMark(barrierType,topRightBottomX(210),1334*yRatio+startY+50, 80));
			// Shifted an unscaled 100 right of secondPyroX and placed below the bottom wall.
			world.getGroundObjects().add(new GroundMark(getShrubsType(),100+secondPyroX,1334*yRatio+startY+40, randForShrubsAngle));
			
			//rod walls
			world.getGroundObjects().add(new GroundMark(wallTypeHori,topRightBottomX(50),topY(-20),750*xRatio/3+rodShiftHorizontal,33,0));
			// Top horizontal segments start at 50*xRatio from the left and at secondPyroX, each a
			// third of the width long (325 for xRatio 1.3, plus 5 for rods), 20 above the top
			// wall.
			world.getGroundObjects().add(new GroundMark(wallTypeHori,secondPyroX,topY(-20),750*xRatio/3+rodShiftHorizontal,33,0));
			// Vertical segments on both sides use the two spans worked out from firstWallStartY,
			// secondWallStartY and verticalWallLength.
			world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodShiftVertical),firstWallStartY,33,verticalWallLength,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodShiftVertical),secondWallStartY,33,verticalWallLength,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX((float) 740-rodShiftVertical),firstWallStartY,33,verticalWallLength,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX((float) 740-rodShiftVertical),secondWallStartY,33,verticalWallLength,0));
			// Bottom horizontal segments mirror the top ones 10 above the bottom edge (5 more for
			// rods); the left one is 39 high instead of 33, and both use the angle 360.
			world.getGroundObjects().add(new GroundMark(wallTypeHori,topRightBottomX(50), 1334*yRatio+startY-10-rodShiftHorizontal, 750*xRatio/3, 39, 360));
			world.getGroundObjects().add(new GroundMark(wallTypeHori,secondPyroX, 1334*yRatio+startY-10-rodShiftHorizontal, 750*xRatio/3, 33, 360));

				break;
			}
		case 1: 
			{
			// Case 1 puts a search lamppost beyond the right wall near the top, two vehicles
			// outside the top-left corner and a caravan slot on the left side.
			world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(800),topY(159),LAMPTYPE.SEARCH,25,170, true,true));
			world.getGroundObjects().add(new GroundMark(getRandomTruckType(),leftX(-70),topY(-210), 22));
			world.getGroundObjects().add(new GroundMark(getRandomTruckType(),leftX(-290),topY(-70), 55));
			world.getLampposts().add(new Lamppost("lamppost",leftX(-100),leftRightBottomY(450),LAMPTYPE.RIGHTWARDS,0));
			world.getGroundObjects().add(new GroundMark(getShrubsType(),topRightBottomX(750),topY(0), randForShrubsAngle));
			
			world.getGroundObjects().add(new GroundMark(getRandomTruckType(),topRightBottomX(715),startY+(1334*yRatio/4), 90));
			world.getGroundObjects().add(new GroundMark(barrierType,topRightBottomX(820),startY+(1334*yRatio/4)+220, 90));
			
			
			//make an outside slot
			world.getGroundObjects().add(new GroundMark(getRandomCaravanType(),leftX(-360),startY+(1334*yRatio/2), 90));
			world.getGroundObjects().add(new GroundMark(barrierType,leftX(-160),startY+(3*(1334*yRatio)/4), 90));
			world.getGroundObjects().add(new GroundMark(GROUNDMARKTYPE.TENT,topRightBottomX(785),startY+(3*(1334*yRatio)/4)-250, 10));
			world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(800),startY+(3*(1334*yRatio)/4),LAMPTYPE.LEFTWARDS,10));
			
			//add a barrier
			world.getGroundObjects().add(new GroundMark(getShrubsType(),topRightBottomX(150),1334*yRatio+startY+50, randForShrubsAngle));
			world.getGroundObjects().add(new GroundMark(barrierType,100+secondPyroX,1334*yRatio+startY+40, 90));
			world.getGroundObjects().add(new GroundMark(barrierType,200+secondPyroX,1334*yRatio+startY+50+50, 90));
			// Two enemies outside the bottom-right corner; they take the enemy level stored by
			// setGameRules and the game-area rectangle.
			world.getEnemies().add(new Enemy("enemy",topRightBottomX(785)+50,startY+(1334*yRatio)+100,world.getGameAreaRect(),world.getEnemyLevel()));
			world.getEnemies().add(new Enemy("enemy",topRightBottomX(765)+90,startY+(1334*yRatio)+200,world.getGameAreaRect(),world.getEnemyLevel()));
			
			//rod walls
			world.getGroundObjects().add(new GroundMark(wallTypeHori,topRightBottomX(50),topY(-20),750*xRatio/3+rodShiftHorizontal,33,0));
			world.getGroundObjects().add(new GroundMark(wallTypeHori,secondPyroX,topY(-20),750*xRatio/3+rodShiftHorizontal,33,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodShiftVertical),firstWallStartY,33,verticalWallLength,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodShiftVertical),secondWallStartY,33,verticalWallLength,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX((float) 740-rodShiftVertical),firstWallStartY,33,verticalWallLength,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX((float) 740-rodShiftVertical),secondWallStartY,33,verticalWallLength,0));
			world.getGroundObjects().add(new GroundMark(wallTypeHori,topRightBottomX(50), 1334*yRatio+startY-10-rodShiftHorizontal, 750*xRatio/3, 39, 360));
			world.getGroundObjects().add(new GroundMark(wallTypeHori,secondPyroX, 1334*yRatio+startY-10-rodShiftHorizontal, 750*xRatio/3, 33, 360));

			break;
			}
		case 2:
			{
			// Case 2 has lampposts on opposite sides, a caravan and tent above the top wall and
			// three tyres below the bottom-left corner; its top rod wall is drawn only at
			// secondPyroX.
			world.getLampposts().add(new Lamppost("lamppost",leftX(-100),leftRightBottomY(517),LAMPTYPE.RIGHTWARDS,33));	
			world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(800),leftRightBottomY(150),LAMPTYPE.LEFTWARDS,57));	
			world.getGroundObjects().add(new GroundMark(GROUNDMARKTYPE.CARAVAN,topRightBottomX(-40),topY(-190), -5));
			world.getGroundObjects().add(new GroundMark(GROUNDMARKTYPE.TENT,topRightBottomX(650),topY(-300), 15));
			
			world.getGroundObjects().add(new GroundMark(getShrubsType(),leftX(-190),leftRightBottomY(347), randForShrubsAngle));
			world.getGroundObjects().add(new GroundMark(barrierType,leftX(-120),leftRightBottomY(217), 112));
			world.getGroundObjects().add(new GroundMark(getShrubsType(),topRightBottomX(780),startY+(1334*yRatio/4), randForShrubsAngle));
			world.getGroundObjects().add(new GroundMark(barrierType,topRightBottomX(820),1334*yRatio/2+startY+25, 75));
			world.getGroundObjects().add(new GroundMark(getRandomTruckType(),leftX(-240),startY+(3*(1334*yRatio)/4), 90));
			world.getGroundObjects().add(new GroundMark(barrierType,leftX(-120),startY+(3*(1334*yRatio)/4)-200, 105));
			world.getGroundObjects().add(new GroundMark(getRandomTruckType(),topRightBottomX(730),startY+(3*(1334*yRatio)/4), 70));
			
			// These tyres sit below the bottom wall, an unscaled 40 to 140 from startX.
			world.getTyres().add(new Tyre("tyre",leftX(40),(1334*yRatio+startY)+90));
			world.getTyres().add(new Tyre("tyre",leftX(140),(1334*yRatio+startY)+110));
			world.getTyres().add(new Tyre("tyre",leftX(80),(1334*yRatio+startY)+170));
			
			world.getGroundObjects().add(new GroundMark(getShrubsType(),150+secondPyroX,(1334*yRatio+startY)+50, randForShrubsAngle));
			
			//rod walls
			world.getGroundObjects().add(new GroundMark(wallTypeHori,secondPyroX,topY(-20),750*xRatio/3+rodShiftHorizontal,33,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodShiftVertical),firstWallStartY,33,verticalWallLength,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodShiftVertical),secondWallStartY,33,verticalWallLength,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX((float) 740-rodShiftVertical),firstWallStartY,33,verticalWallLength,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX((float) 740-rodShiftVertical),secondWallStartY,33,verticalWallLength,0));
			world.getGroundObjects().add(new GroundMark(wallTypeHori,topRightBottomX(50), 1334*yRatio+startY-10-rodShiftHorizontal, 750*xRatio/3, 39, 360));
			world.getGroundObjects().add(new GroundMark(wallTypeHori,secondPyroX, 1334*yRatio+startY-10-rodShiftHorizontal, 750*xRatio/3, 33, 360));
			break;
		}
		case 3:
		{
			// Case 3 has two lampposts, two enemies above the top wall, shrubs and barriers down
			// both sides and two pickup vans beyond the bottom-left corner; its bottom rod wall is
			// drawn only at secondPyroX.
			world.getLampposts().add(new Lamppost("lamppost",leftX(-100),leftRightBottomY(917),LAMPTYPE.RIGHTWARDS,33));	
			world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(800),leftRightBottomY(150),LAMPTYPE.LEFTWARDS,57));	
			world.getGroundObjects().add(new GroundMark(getShrubsType(),topRightBottomX(-50),topY(-190), randForShrubsAngle));
			
			// These enemies sit an unscaled 125 and 90 above the top wall and use the shared enemy
			// level.
			world.getEnemies().add(new Enemy("enemy",topRightBottomX(550),topY(-125),world.getGameAreaRect(),world.getEnemyLevel()));
			world.getEnemies().add(new Enemy("enemy",topRightBottomX(650),topY(-90),world.getGameAreaRect(),world.getEnemyLevel()));

			world.getGroundObjects().add(new GroundMark(getRandomCaravanType(),leftX(-350),startY, 120));
			world.getGroundObjects().add(new GroundMark(barrierType,leftX(-120),startY+(1334*yRatio/4)+130, 105));

			world.getGroundObjects().add(new GroundMark(barrierType,leftX(-120),startY+(1334*yRatio/4), 65));
			world.getGroundObjects().add(new GroundMark(getShrubsType(),topRightBottomX(780),startY+(1334*yRatio/4), randForShrubsAngle));
			world.getGroundObjects().add(new GroundMark(barrierType,topRightBottomX(820),1334*yRatio/2+startY+25, 75));

			world.getGroundObjects().add(new GroundMark(getShrubsType(),leftX(-190),leftRightBottomY(687), randForShrubsAngle));
			world.getGroundObjects().add(new GroundMark(barrierType,leftX(-120),leftRightBottomY(1017), 112));
			world.getGroundObjects().add(new GroundMark(GROUNDMARKTYPE.TENT,topRightBottomX(805),startY+(3*(1334*yRatio)/4)-125, -20));

			
			// leftRightBottomY(1392) is 58 base units past the bottom edge, 69.6 for yRatio 1.2.
			world.getGroundObjects().add(new GroundMark(GROUNDMARKTYPE.PICKUPVAN,leftX(-150),leftRightBottomY(1392), -45));
			world.getGroundObjects().add(new GroundMark(GROUNDMARKTYPE.PICKUPVAN2,leftX(80),leftRightBottomY(1392), 120));
			world.getGroundObjects().add(new GroundMark(getShrubsType(),150+secondPyroX,(1334*yRatio+startY)+50, randForShrubsAngle));
			world.getLampposts().add(new Lamppost("lamppost",topRightBottomX(800),1334*yRatio+startY+150,LAMPTYPE.SEARCH,25,-135, true,true));

			//rod walls
			world.getGroundObjects().add(new GroundMark(wallTypeHori,topRightBottomX(50),topY(-20),750*xRatio/3+rodShiftHorizontal,33,0));
			world.getGroundObjects().add(new GroundMark(wallTypeHori,secondPyroX,topY(-20),750*xRatio/3+rodShiftHorizontal,33,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodShiftVertical),firstWallStartY,33,verticalWallLength,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,leftX(-25+2*rodShiftVertical),secondWallStartY,33,verticalWallLength,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX((float) 740-rodShiftVertical),firstWallStartY,33,verticalWallLength,0));
			world.getGroundObjects().add(new GroundMark(wallTypeVert,topRightBottomX((float) 740-rodShiftVertical),secondWallStartY,33,verticalWallLength,0));
			// The only bottom horizontal segment in this layout, starting at secondPyroX.
			world.getGroundObjects().add(new GroundMark(wallTypeHori,secondPyroX, 1334*yRatio+startY-10-rodShiftHorizontal, 750*xRatio/3, 33, 360));
			break;
		}

		default: 
			break;
		}
		
		// Activates every beacon in the world's list, not only those from this method, so the
		// football beacons from setupFootballArena are switched on here too; a beacon added after
		// this loop is not activated by it.
		for (int i=0; i<world.getRedBeacons().size(); i++){
			world.getRedBeacons().get(i).activate();
		}
		
	}
	

	/**
	 * Returns CARAVAN or CARAVAN2 with equal chance.
	 */
	GROUNDMARKTYPE getRandomCaravanType() {
		GROUNDMARKTYPE thisType;
		switch (rand.nextInt(2)) {
			case 0:
				thisType=GROUNDMARKTYPE.CARAVAN;
				break;
			case 1:
				thisType=GROUNDMARKTYPE.CARAVAN2;
				break;
			default:
				thisType=GROUNDMARKTYPE.CARAVAN2;
				break;
			}
		return thisType;
	}
	
	/**
	 * Returns PICKUPVAN or PICKUPVAN2 with equal chance.
	 */
	GROUNDMARKTYPE getRandomTruckType() {
		GROUNDMARKTYPE thisType;
		switch (rand.nextInt(2)) {
			case 0:
				thisType=GROUNDMARKTYPE.PICKUPVAN;
				break;
			case 1:
				thisType=GROUNDMARKTYPE.PICKUPVAN2;
				break;
			default:
				thisType=GROUNDMARKTYPE.PICKUPVAN2;
				break;
			}
		return thisType;
	}

	/**
	 * Returns IRONBARRIERV or RODBARRIERV with equal chance; makePeriphery checks for RODBARRIERV
	 * to apply the vertical rod shift.
	 */
	GROUNDMARKTYPE getBoundaryTypeVert() {
		GROUNDMARKTYPE thisType;
		switch (rand.nextInt(2)) {
			case 0:
				thisType=GROUNDMARKTYPE.IRONBARRIERV;
				break;
			case 1:
				thisType=GROUNDMARKTYPE.RODBARRIERV;
				break;
			case 2:
				thisType=GROUNDMARKTYPE.WOODENBARRIER;
				break;
			default:
				thisType=GROUNDMARKTYPE.IRONBARRIERV;
				break;
			}
		return thisType;
	}
	
	/**
	 * Returns IRONBARRIERH or RODBARRIERH with equal chance; RODBARRIERH triggers the horizontal
	 * rod shift in makePeriphery.
	 */
	GROUNDMARKTYPE getBoundaryTypeHori() {
		GROUNDMARKTYPE thisType;
		switch (rand.nextInt(2)) {
			case 0:
				thisType=GROUNDMARKTYPE.IRONBARRIERH;
				break;
			case 1:
				thisType=GROUNDMARKTYPE.RODBARRIERH;
				break;
			case 2:
				thisType=GROUNDMARKTYPE.WOODENBARRIERH;
				break;
			default:
				thisType=GROUNDMARKTYPE.RODBARRIERH;
				break;
			}
		return thisType;
	}

	/**
	 * Every branch yields BARRIER, yet the call still takes one draw from rand, which moves every
	 * later random choice along.
	 */
	private GROUNDMARKTYPE getBarrierType() {
		GROUNDMARKTYPE thisType;
		switch (rand.nextInt(2)) {
			case 0:
				thisType=GROUNDMARKTYPE.BARRIER;
				break;
			case 1:
				thisType=GROUNDMARKTYPE.BARRIER;
				break;
			default:
				thisType=GROUNDMARKTYPE.BARRIER;
				break;
			}
		return thisType;
	}

	/**
	 * Each of the three shrub types has a one-in-three chance; it is called once per shrub, so
	 * shrubs in one layout can differ.
	 */
	private GROUNDMARKTYPE getShrubsType() {
		GROUNDMARKTYPE thisType;
		switch (rand.nextInt(3)) {
			case 0:
				thisType=GROUNDMARKTYPE.SHRUBONE;
				break;
			case 1:
				thisType=GROUNDMARKTYPE.SHRUBTWO;
				break;
			default:
				thisType=GROUNDMARKTYPE.SHRUBTHREE;
				break;
			}
		return thisType;
	}
	
	/**
	 * Scales an offset from the 750-wide base by xRatio: topRightBottomX(740) with startX 150 and
	 * xRatio 1.3 gives 150 + 962 = 1112, just inside the right wall at 1115. Positions built this
	 * way keep their place relative to the right wall and move proportionally along the top and
	 * bottom.
	 */
	private float topRightBottomX(float input){
		return startX+xRatio*input;
	}
	/**
	 * Adds an unscaled offset, so objects stay a fixed distance from the left wall whatever xRatio
	 * is.
	 */
	private float leftX(float input){
		return startX+input;
	}

	/**
	 * Scales an offset from the 1334-high base by yRatio; leftRightBottomY(1334) lands on the
	 * bottom edge of the area.
	 */
	private float leftRightBottomY(float input){
		return startY+yRatio*input;
	}
	
	/**
	 * Unscaled vertical offset from the top wall, for objects tied to the top edge.
	 */
	private float topY(float input){
		return startY+input;
	}
	
	/**
	 * Reads the game-area rectangle and the world's user level number, so it must run after both
	 * are set. A hazard is added only when the match is neither explosives nor 1by1, there is more
	 * than one competitor and the user level is above 1; otherwise nothing is added and no random
	 * draw is made.
	 */
	public void makeSpecialObjects(){
	
		Rectangle gameAreaRect=world.getGameAreaRect();
			
			
		//add spinners or pistons to the map (unless the match type is explosives or 1by1)
		if (!multiplayerMatchType.equals("explosives") && numberOfCompetitors>1 && world.getMultiplayerUserLevelNumber()>1 && !multiplayerMatchType.equals("1by1")){
			
			// Seven outcomes but only 0 to 4 add objects, so there is a 5 in 7 chance of a hazard
			// and a 2 in 7 chance of none.
			switch (rand.nextInt(7)) {
				case 0:
					
					//spinners in upper corners facing in
					world.getSpinners().add(new Spinner("spinner",gameAreaRect.x+gameAreaRect.width-262, gameAreaRect.y+120, SPINNERDIR.clockwise,SPINNERTYPE.normal));
					// For a 975-wide area at x 150, this pair sits at x 863 and 1025, just inside
					// the top-right corner.
					world.getSpinners().add(new Spinner("spinner",gameAreaRect.x+gameAreaRect.width-100, gameAreaRect.y+198, SPINNERDIR.counterclockwise,SPINNERTYPE.normal));
					break;
				case 1:
					
					//spinners in lower corners facing in
					world.getSpinners().add(new Spinner("spinner",gameAreaRect.x+242, gameAreaRect.y+gameAreaRect.height-240, SPINNERDIR.clockwise,SPINNERTYPE.normal));
					// The lower-left pair is placed from the rectangle height, so it follows
					// yRatio.
					world.getSpinners().add(new Spinner("spinner",gameAreaRect.x+80, gameAreaRect.y+gameAreaRect.height-318, SPINNERDIR.counterclockwise,SPINNERTYPE.normal));
					break;
				case 2:
					
					//piston in lower corner facing in
					world.getPistons().add(new Piston("piston",gameAreaRect.x+80, gameAreaRect.y+gameAreaRect.height-218, PISTONDIRECTION.right, 1));
					break;
				case 3:
				
					//piston in upper corner facing in
					world.getPistons().add(new Piston("piston",gameAreaRect.x+gameAreaRect.width-100, gameAreaRect.y+198, PISTONDIRECTION.left, 1));
					break;
				case 4:
					
					//cutter in upper left corner
					world.getSpinners().add(new Spinner("spinner",gameAreaRect.x+80, gameAreaRect.y+198,SPINNERDIR.counterclockwise,SPINNERTYPE.cutter));
					break;
			default:
				break;
			}

		}
	}

	/**
	 * In a 1by1 match it places a centre cutter and one of two tyre configurations; otherwise it
	 * places one of two layouts chosen by competitor count. The parameters repeat the fields, and
	 * the coordinate helpers used throughout read the fields.
	 */
	private void drawMap(float startX,float startY,float mapRatioWidth, float mapRatioHeight){
		
		float mapRatioCorrectedWidth=mapRatioWidth+0.1f;
		
		//make the map
		if (multiplayerMatchType.equals("1by1")){
			
			
			//this code makes obstacles at each side and a variety of tyre-configurations
			//center cutter
			world.getSpinners().add(new Spinner("cutter",leftX(250),leftRightBottomY(world.getGameAreaRect().height/2-270),SPINNERDIR.clockwise,SPINNERTYPE.cutter));
			
			// The cutter above sits at leftRightBottomY(height/2 - 270), where height is already
			// scaled; for a height of 1600.8 and yRatio 1.2 that is startY + 530.4 * 1.2 = startY
			// + 636.48. A coin flip then picks one of the two configurations.
			if (rand.nextInt(2)==0){
				//tyre configuration 1 has obstacles at the top
				
				//middle top objects
				world.getTyres().add(new Tyre("tyre",topRightBottomX(105), topY(10)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(165), topY(10)));
				
				
				//side barriers
				world.getCones().add(new Cone("cone",leftX(0),leftRightBottomY(50)));
				world.getCones().add(new Cone("cone",leftX(0),leftRightBottomY(100)));
				world.getCones().add(new Cone("cone",leftX(0),leftRightBottomY(150)));
				
				world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(305)));
				world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(385)));
				world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(835)));
				world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(1155)));
				world.getBarrel().add(new Barrel("barrel",leftX(20), leftRightBottomY(935),false));
				world.getBarrel().add(new Barrel("barrel",leftX(20), leftRightBottomY(1015),false));
				
				//cardboards
				world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(677), leftRightBottomY(10),CARDBOARDTYPE.EXPLOSIVE,false,false));
				// In this configuration three explosive cardboards cluster near the top-right
				// corner.
				world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(677), leftRightBottomY(80),CARDBOARDTYPE.EXPLOSIVE,false,false));
				world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(607), leftRightBottomY(10),CARDBOARDTYPE.EXPLOSIVE,false,false));
				
				// A right-side column of tyres and barrels from 411 to 1061 base units down,
				// scaled in both directions.
				world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(411)));
				world.getBarrel().add(new Barrel("barrel",topRightBottomX(665), leftRightBottomY(481),false));
				world.getBarrel().add(new Barrel("barrel",topRightBottomX(665), leftRightBottomY(571),false));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(675), leftRightBottomY(661)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(675), leftRightBottomY(821)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(675), leftRightBottomY(991)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(675), leftRightBottomY(1061)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(640), leftRightBottomY(1021)));
				
				world.getTyres().add(new Tyre("tyre",topRightBottomX(55), leftRightBottomY(1230)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(125), leftRightBottomY(1230)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(560), leftRightBottomY(1230)));
			}
			else{
				//tyre configuration 2 has obstacles at the bottom
				
				//middle top objects
				world.getBarrel().add(new Barrel("barrel",leftX(10), topY(10),false));
				// Three barrels run along the top, 100 apart and unscaled from the left wall.
				world.getBarrel().add(new Barrel("barrel",leftX(110), topY(10),false));
				world.getBarrel().add(new Barrel("barrel",leftX(210), topY(10),false));
				
				world.getTyres().add(new Tyre("tyre",leftX(80), topY(80)));
				world.getTyres().add(new Tyre("tyre",leftX(180), topY(80)));
				
				world.getTyres().add(new Tyre("tyre",topRightBottomX(680), topY(10)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(680), topY(110)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(610), topY(10)));
				
				world.getTyres().add(new Tyre("tyre",topRightBottomX(20), leftRightBottomY(201)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(20), leftRightBottomY(271)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(20), leftRightBottomY(341)));
				
				world.getTyres().add(new Tyre("tyre",leftX(20), leftRightBottomY(831)));
				world.getTyres().add(new Tyre("tyre",leftX(20), leftRightBottomY(901)));
				world.getTyres().add(new Tyre("tyre",leftX(60), leftRightBottomY(866)));
				
				world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(341)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(271)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(481)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(556)));
				world.getTyres().add(new Tyre("tyre",topRightBottomX(645), leftRightBottomY(516)));
				
				//cardboards
				world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(695), leftRightBottomY(831),CARDBOARDTYPE.EXPLOSIVE,false,false));
				// Four explosive cardboards on the right side, between 831 and 971 base units
				// down.
				world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(695), leftRightBottomY(901),CARDBOARDTYPE.EXPLOSIVE,false,false));
				world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(625), leftRightBottomY(901),CARDBOARDTYPE.EXPLOSIVE,false,false));
				world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(695), leftRightBottomY(971),CARDBOARDTYPE.EXPLOSIVE,false,false));
									
				//bottom objects
				world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(1160)));
				world.getTyres().add(new Tyre("tyre",leftX(80), leftRightBottomY(1270)));
				
				world.getBarrel().add(new Barrel("barrel",topRightBottomX(680), leftRightBottomY(1170),false));
				world.getBarrel().add(new Barrel("barrel",topRightBottomX(620), leftRightBottomY(1250),false));
				
			}

		}else{
			// Competitor count picks the layout family; counts other than 1, 2 or 3 add nothing in
			// this branch.
			switch (numberOfCompetitors) {
		 	
			case 1:
			{
				// A coin flip picks between two one-competitor layouts, one with cardboards at the
				// top left and one with them at the top right.
				switch (rand.nextInt(2)) {
				case 0:
				{
					//1 on 1 operations
					
					//top-left
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(20), topY(128),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(20), topY(50),CARDBOARDTYPE.EXPLOSIVE,false,false));
					
					world.getTyres().add(new Tyre("tyre",topRightBottomX(160), topY(60)));
					
					world.getTyres().add(new Tyre("tyre",topRightBottomX(520), topY(50)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(620), topY(50)));
					
					//side barriers
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(230)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(290)));
					world.getTyres().add(new Tyre("tyre",leftX(20), leftRightBottomY(828)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(908)));
					world.getTyres().add(new Tyre("tyre",leftX(15), leftRightBottomY(988)));
					
					world.getBarrel().add(new Barrel("barrel",leftX(10), leftRightBottomY(650),true));
					world.getBarrel().add(new Barrel("barrel",leftX(20), leftRightBottomY(550),true));

					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(670), topY(500),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(660), topY(420),CARDBOARDTYPE.EXPLOSIVE,false,false));
					
					world.getTyres().add(new Tyre("tyre",topRightBottomX(650), leftRightBottomY(200)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(650), leftRightBottomY(280)));
					
					world.getBarrel().add(new Barrel("barrel",topRightBottomX(660), leftRightBottomY(620),true));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(670), leftRightBottomY(850)));
					
					// Enemies inside the arena near the right wall, given the level stored by
					// setGameRules and the game-area rectangle.
					world.getEnemies().add(new Enemy("enemy",topRightBottomX(670), leftRightBottomY(1000),world.getGameAreaRect(),world.getEnemyLevel()));
					world.getEnemies().add(new Enemy("enemy",topRightBottomX(690), leftRightBottomY(1120),world.getGameAreaRect(),world.getEnemyLevel()));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(120), leftRightBottomY(1240)));
					
					break;
				}
				case 1:
				{
					//top-right
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(660), topY(128),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(660), topY(208),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(550), topY(60)));
					
					world.getTyres().add(new Tyre("tyre",topRightBottomX(190), topY(50)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(130), topY(50)));
					
					world.getTyres().add(new Tyre("tyre",topRightBottomX(650), leftRightBottomY(390)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(650), leftRightBottomY(330)));
					
					world.getTyres().add(new Tyre("tyre",topRightBottomX(640), leftRightBottomY(828)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(650), leftRightBottomY(908)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(645), leftRightBottomY(988)));
					
					world.getBarrel().add(new Barrel("barrel",topRightBottomX(650), leftRightBottomY(650),false));
					world.getBarrel().add(new Barrel("barrel",topRightBottomX(640), leftRightBottomY(550),false));
					
					//side barriers
					
					world.getTyres().add(new Tyre("tyre",leftX(15), leftRightBottomY(155)));
					world.getTyres().add(new Tyre("tyre",leftX(15), leftRightBottomY(250)));
					
					world.getBarrel().add(new Barrel("barrel",leftX(25), leftRightBottomY(360),false));
					world.getTyres().add(new Tyre("tyre",leftX(17), leftRightBottomY(470)));
					
					world.getTyres().add(new Tyre("tyre",leftX(22), leftRightBottomY(810)));
					world.getBarrel().add(new Barrel("barrel",leftX(20), leftRightBottomY(890),false));
					world.getTyres().add(new Tyre("tyre",leftX(15), leftRightBottomY(1020)));
					world.getTyres().add(new Tyre("tyre",leftX(15), leftRightBottomY(1115)));

					//bottom
					world.getTyres().add(new Tyre("tyre",leftX(650), leftRightBottomY(1240)));

					// The bottom cardboards follow xRatio, while the tyre just above them stays a
					// fixed 650 from the left wall.
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(120), leftRightBottomY(1240),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(212), leftRightBottomY(1240),CARDBOARDTYPE.EXPLOSIVE,false,false));

					break;
				}
				default:
					break;
				}

				break;
			}
			case 2:
			{
				//2 on 2 operations
				switch (rand.nextInt(2)) {
				case 0:
				{
					//top-left objects (tyres instead of brown cardboards for explosives matches)
					if (!multiplayerMatchType.equals("explosives")){
						world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(105), topY(10),CARDBOARDTYPE.BROWN,false,false));
						world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(185), topY(10),CARDBOARDTYPE.BROWN,false,false));
						world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(265), topY(10),CARDBOARDTYPE.BROWN,false,false));
					}else{
						// Explosives matches get two tyres at the outer two of the three brown
						// cardboard positions.
						world.getTyres().add(new Tyre("tyre",topRightBottomX(105), topY(10)));
						world.getTyres().add(new Tyre("tyre",topRightBottomX(265), topY(10)));
					}
					
					//side barriers
					world.getCones().add(new Cone("cone",leftX(0),leftRightBottomY(50)));
					world.getCones().add(new Cone("cone",leftX(0),leftRightBottomY(100)));
					world.getCones().add(new Cone("cone",leftX(0),leftRightBottomY(150)));
					
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(305)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(385)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(455)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(525)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(595)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(675)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(755)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(835)));
					
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(1155)));
					world.getBarrel().add(new Barrel("barrel",leftX(20), leftRightBottomY(935),false));
					world.getBarrel().add(new Barrel("barrel",leftX(20), leftRightBottomY(1015),false));
					
					// The explosive cardboards from here on are added for every match type, unlike
					// the brown ones above.
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(537), leftRightBottomY(60),CARDBOARDTYPE.EXPLOSIVE,false,false));
					
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(699), leftRightBottomY(111),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(699), leftRightBottomY(181),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(699), leftRightBottomY(151),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(607), leftRightBottomY(20)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(394)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(474)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(554)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(634)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(714)));
					
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(874)));
					world.getBarrel().add(new Barrel("barrel",topRightBottomX(655), leftRightBottomY(981),false));
					world.getBarrel().add(new Barrel("barrel",topRightBottomX(650), leftRightBottomY(1091),false));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(665), leftRightBottomY(1201)));

					//bottom objects
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(55), leftRightBottomY(1230),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(135), leftRightBottomY(1230),CARDBOARDTYPE.EXPLOSIVE,false,false));
					break;
				}
				case 1:
				{
					
					//top-left objects
					world.getTyres().add(new Tyre("tyre",leftX(110), leftRightBottomY(12)));
					world.getTyres().add(new Tyre("tyre",leftX(180), leftRightBottomY(12)));
					world.getTyres().add(new Tyre("tyre",leftX(145), leftRightBottomY(82)));
					
					
					//side barriers
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(125)));
					
					world.getBarrel().add(new Barrel("barrel",leftX(20), leftRightBottomY(205),false));
					world.getBarrel().add(new Barrel("barrel",leftX(20), leftRightBottomY(305),false));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(385)));
					
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(525)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(595)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(775)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(855)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(1135)));
					
					// Explosive cardboards on the left side, an unscaled 20 from the left wall.
					world.getCardboard().add(new Cardboard("cardboard", leftX(20), leftRightBottomY(965),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getCardboard().add(new Cardboard("cardboard", leftX(20), leftRightBottomY(1045),CARDBOARDTYPE.EXPLOSIVE,false,false));
					
					
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(274)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(354)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(454)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(554)));
					
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(714)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(874)));
					world.getBarrel().add(new Barrel("barrel",topRightBottomX(655), leftRightBottomY(981),false));
					world.getBarrel().add(new Barrel("barrel",topRightBottomX(650), leftRightBottomY(1091),false));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(665), leftRightBottomY(1201)));
			
					
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(684), leftRightBottomY(61),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(689), leftRightBottomY(131),CARDBOARDTYPE.EXPLOSIVE,false,false));

					world.getTyres().add(new Tyre("tyre",topRightBottomX(55), leftRightBottomY(1230)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(135), leftRightBottomY(1230)));


					break;
				}
				default:
					break;


				}
				break;
			}
			case 3:
			{
				//3 on 3 operations
				switch (rand.nextInt(2)) {
				case 0:
				{
					
					//side barriers
					
					world.getTyres().add(new Tyre("tyre",leftX(210), leftRightBottomY(12)));
					// The third tyre sits an unscaled 70 below the scaled row, so the triangle
					// keeps its size whatever yRatio is.
					world.getTyres().add(new Tyre("tyre",leftX(280), leftRightBottomY(12)));
					world.getTyres().add(new Tyre("tyre",leftX(245), leftRightBottomY(12)+70));
					
					
					
					// leftX(810) is unscaled; in this branch three-competitor arenas are at least
					// 975 wide, so startX + 880 stays left of the right wall at startX + 965 or
					// more.
					world.getTyres().add(new Tyre("tyre",leftX(810), leftRightBottomY(12)));
					world.getTyres().add(new Tyre("tyre",leftX(810)+70, leftRightBottomY(12)));
					world.getTyres().add(new Tyre("tyre",leftX(810)+35, leftRightBottomY(12)+70));
					
					
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(775)+20));
					
					world.getBarrel().add(new Barrel("barrel",leftX(20), leftRightBottomY(855)+50,false));
					world.getBarrel().add(new Barrel("barrel",leftX(20), leftRightBottomY(955)+50,false));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(735)+20));
					
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(1175)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(1245)));
					
					
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(275)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(355)));
					world.getTyres().add(new Tyre("tyre",leftX(10), leftRightBottomY(635)));

					world.getCardboard().add(new Cardboard("cardboard", leftX(20), leftRightBottomY(465),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getCardboard().add(new Cardboard("cardboard", leftX(20), leftRightBottomY(545),CARDBOARDTYPE.EXPLOSIVE,false,false));
					
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(274)));
					// Five tyres, 80 apart, hang below one scaled anchor, so their spacing stays
					// fixed while the anchor moves with yRatio.
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(274)+80));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(274)+160));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(274)+240));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(274)+320));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(695), leftRightBottomY(900)-82));
					world.getBarrel().add(new Barrel("barrel",topRightBottomX(655)+15, leftRightBottomY(900),false));
					world.getBarrel().add(new Barrel("barrel",topRightBottomX(650)+17, leftRightBottomY(900)+113,false));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(665)+12, leftRightBottomY(900)+200));

					
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(684), leftRightBottomY(61),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(689), leftRightBottomY(131),CARDBOARDTYPE.EXPLOSIVE,false,false));

					world.getTyres().add(new Tyre("tyre",topRightBottomX(55), leftRightBottomY(1230)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(135), leftRightBottomY(1230)));


				
					break;
				}
				case 1:
				{
					//top cones
					world.getCones().add(new Cone("cone",topRightBottomX(274),topY(20)));
					// Cones along the top edge are scaled by xRatio, while the barrels beside them
					// keep a fixed distance from the left wall.
					world.getCones().add(new Cone("cone",topRightBottomX(492),topY(20)));
					world.getBarrel().add(new Barrel("barrel",leftX(226),leftRightBottomY(10),true));
					world.getBarrel().add(new Barrel("barrel",leftX(112),leftRightBottomY(8),true));
					
					
					
					//side barriers
					
					world.getTyres().add(new Tyre("tyre",leftX(21), leftRightBottomY(324)+80));
					
					world.getTyres().add(new Tyre("tyre",leftX(25), leftRightBottomY(324)+170));
					
					world.getTyres().add(new Tyre("tyre",leftX(25), leftRightBottomY(324)+170+80));
					
					
					// Brown cardboards on the left side, each scaled point lifted by a fixed 50.
					world.getCardboard().add(new Cardboard("cardboard", leftX(0), leftRightBottomY(800)-50,CARDBOARDTYPE.BROWN,false,false));
					world.getCardboard().add(new Cardboard("cardboard", leftX(30), leftRightBottomY(875)-50,CARDBOARDTYPE.BROWN,false,false));
					world.getCardboard().add(new Cardboard("cardboard", leftX(10), leftRightBottomY(955)-50,CARDBOARDTYPE.BROWN,false,false));
					
					world.getTyres().add(new Tyre("tyre",leftX(0), leftRightBottomY(1040)));
					world.getTyres().add(new Tyre("tyre",leftX(0), leftRightBottomY(1120)));
					world.getTyres().add(new Tyre("tyre",leftX(0), leftRightBottomY(1200)));
					world.getTyres().add(new Tyre("tyre",leftX(0), leftRightBottomY(1280)));

					// Explosive cardboards cluster near the top-right corner, scaled by xRatio and
					// yRatio.
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(565), leftRightBottomY(10),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(570)+75, leftRightBottomY(15),CARDBOARDTYPE.EXPLOSIVE,false,false));
					
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(705), leftRightBottomY(90),CARDBOARDTYPE.EXPLOSIVE,false,false));
					world.getCardboard().add(new Cardboard("cardboard", topRightBottomX(705), leftRightBottomY(90)+80,CARDBOARDTYPE.EXPLOSIVE,false,false));
					
					world.getTyres().add(new Tyre("tyre",topRightBottomX(710), leftRightBottomY(450)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(710), leftRightBottomY(530)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(710), leftRightBottomY(560)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(710), leftRightBottomY(848)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(710), leftRightBottomY(948)));
					world.getBarrel().add(new Barrel("barrel",topRightBottomX(701), leftRightBottomY(360),true));
					world.getBarrel().add(new Barrel("barrel",topRightBottomX(701), leftRightBottomY(658),true));
					
					// The cones continue the right-side column, 100 base units apart from 948
					// down.
					world.getCones().add(new Cone("cone",topRightBottomX(720), leftRightBottomY(948)));
					world.getCones().add(new Cone("cone",topRightBottomX(720), leftRightBottomY(1048)));
					world.getCones().add(new Cone("cone",topRightBottomX(720), leftRightBottomY(1148)));

					world.getTyres().add(new Tyre("tyre",topRightBottomX(120), leftRightBottomY(1280)));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(120)+70, leftRightBottomY(1280)));
					world.getBarrel().add(new Barrel("barrel",topRightBottomX(557), leftRightBottomY(1200)+10,true));
					world.getBarrel().add(new Barrel("barrel",topRightBottomX(557)+100, leftRightBottomY(1200)+12,true));
					world.getTyres().add(new Tyre("tyre",topRightBottomX(1002), leftRightBottomY(1240)));

					break;

				}
				default:
					break;
				}
				break;
			}
			default:
					break;
			}
			
		}

		
	}
}
