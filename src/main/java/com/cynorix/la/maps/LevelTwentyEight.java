/*
 * Sets up a harder level on the shared GameWorld. The constructor stores the world, then calls
 * setUpGameArea and drawMap in that order, and only then applies the enemy, objective and visual
 * settings. All placements add local offsets to xOffset and yOffset. The layout adds a cutter
 * spinner, a bomb and a piston to the tyre, barrel, cardboard and cone groups. setUpBarrier and
 * getRandomWallType can add five barrier walls, but the constructor does not call them.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Bouncepad;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.RedBeacon;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelTwentyEight {
	
	/**
	 * Shared target of every add call here, so it must be assigned before setUpGameArea or drawMap
	 * runs.
	 */
	private GameWorld world;
	/**
	 * Layout origin; local (303, 440) maps to world (763, 1100).
	 */
	private float xOffset = 460, yOffset = 660;
			
	public LevelTwentyEight(GameWorld world) {
		
		this.world=world;
		
		// Level number 30 is set on the world first, before the map is built.
		world.setLevelNo(30);
		
		// walls around edge of game screen
		setUpGameArea();
		
		// draw the obstacles
		drawMap();
		
		world.setBypassOpponentMachinesEntry(false);
		// The total enemy cap is written as 3 + 5, which gives 8.
		world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D2);
		world.setMaxEnemiesAtOneTime(0);
		world.setMaxTotalEnemies(3 + 5);
		
		// The score target passed here and the objective string below are set on their own, so
		// keep them in step when editing either.
		world.enableScoreObjective(5);
		world.setHeatwaveTimeLimit(10);
		world.setObjectiveStatement("Destroy 5 Enemies.");
		world.setLevelReward(100);
		
		// No ground object atlas name is set in this level, unlike LevelTwenty.
		world.setBackgroundType("three");
		world.enablePyroBottom(-30);
		world.enablePyroTop(-30);
		world.setIsPeripheryDisabled(true);
			
	}
	
	public void setUpGameArea() {
		// draw screen outline walls
		// set the information for the game area
		world.setGameAreaRectangle(xOffset, yOffset, 1125, 1334);
		// Border walls, each 10 thick; the right wall starts at world x 1575 and the bottom wall
		// at world y 1985.
		world.getWalls().add(new Wall("wall", xOffset+0, yOffset+0, 1115, 10));
		world.getWalls().add(new Wall("wall", xOffset+0, yOffset+0, 10, 1350));
		world.getWalls().add(new Wall("wall", xOffset+1115, yOffset+0, 10, 1350));
		world.getWalls().add(new Wall("wall", xOffset+0, yOffset+1325, 1125, 10));
	}
	
	public void drawMap() {
		
		// Beacon pair at world x 1160 and 810 on row y 1910.
		world.getRedBeacons().add(new RedBeacon("redBeacon", xOffset+700, yOffset+1250, 3.36f));
		world.getRedBeacons().add(new RedBeacon("redBeacon", xOffset+700-350, yOffset+1250, 3.36f));
		
		
		// A single clockwise spinner of cutter type near the top-right corner, at world (1354,
		// 760).
		world.getSpinners().add(new Spinner("spinner", xOffset+894, yOffset+100, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.cutter));
		
		// The bomb and the piston share local y 440, with the piston 143 units left of the bomb
		// and facing right.
		world.getBombs().add(new Bomb("bomb", xOffset+303, yOffset+440, 1, 0f, 10f, Bomb.BOMBTYPE.regular));
		
		
		world.getPistons().add(new Piston("piston", xOffset+160, yOffset+440, Piston.PISTONDIRECTION.right, 1.5f));
		
		
		
		world.getCones().add(new Cone("cone", xOffset+424, yOffset+70));
		world.getCones().add(new Cone("cone", xOffset+675, yOffset+70));
		
		world.getBarrel().add(new Barrel("barrel", xOffset+226, yOffset+10, true));
		world.getBarrel().add(new Barrel("barrel", xOffset+132, yOffset+60, true));
		world.getBarrel().add(new Barrel("barrel", xOffset+64, yOffset+130, true));
			
		
		// Tyre rows run at local y 239, 324, 404, 494, 574 and 654, so the gaps are 85, 80, 90, 80
		// and 80.
		world.getTyres().add(new Tyre("tyre", xOffset+20, yOffset+239)); // row 1	
		world.getTyres().add(new Tyre("tyre", xOffset+22, yOffset+239+85)); // row 2	
		world.getTyres().add(new Tyre("tyre", xOffset+21, yOffset+239+85+80)); // row 3	
		world.getTyres().add(new Tyre("tyre", xOffset+25, yOffset+239+85+170)); // row 4
		world.getTyres().add(new Tyre("tyre", xOffset+25, yOffset+239+85+170+80)); // row 5
		world.getTyres().add(new Tyre("tyre", xOffset+25, yOffset+239+85+170+160)); // row 6
		
		world.getCardboard().add(new Cardboard("cardboard", xOffset+0, yOffset+800, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+30, yOffset+875, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+10, yOffset+875+80, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		
		// The left tyre column has four rows 80 apart, and its partner column 85 to the right
		// starts one row lower.
		world.getTyres().add(new Tyre("tyre", xOffset+0, yOffset+1040));
		world.getTyres().add(new Tyre("tyre", xOffset+0, yOffset+1040+80));
		world.getTyres().add(new Tyre("tyre", xOffset+0, yOffset+1040+160));
		world.getTyres().add(new Tyre("tyre", xOffset+0, yOffset+1040+240));
		world.getTyres().add(new Tyre("tyre", xOffset+85, yOffset+1040+80));
		world.getTyres().add(new Tyre("tyre", xOffset+85, yOffset+1040+160));
		world.getTyres().add(new Tyre("tyre", xOffset+85, yOffset+1040+240));
		
		// Local x of -120 and -110 place these cardboards at world x 340 and 350, left of the
		// walled area.
		world.getCardboard().add(new Cardboard("cardboard", xOffset-120, yOffset+100, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset-110, yOffset+200, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		
		world.getCardboard().add(new Cardboard("cardboard", xOffset-120, yOffset+550, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset-110, yOffset+650, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		
		
		// Explosive cardboards step diagonally, ending 75 further right and 75 further down at
		// (870, 160) local.
		world.getCardboard().add(new Cardboard("cardboard", xOffset+750, yOffset+0, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+795, yOffset+85, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+795+75, yOffset+85+75, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false)); 
		
		
		
		// i is used once, for world x 460-6+1010 = 1464.
		int i=1010;

		world.getTyres().add(new Tyre("tyre", xOffset+-6+i, yOffset+134+346));

		world.getTyres().add(new Tyre("tyre", xOffset+940, yOffset+550));
		world.getTyres().add(new Tyre("tyre", xOffset+1020, yOffset+580));
		
		// These tyres sit at local x 1170 to 1190, beyond the right wall at local 1115.
		world.getTyres().add(new Tyre("tyre", xOffset+1180, yOffset+400));
		
		world.getTyres().add(new Tyre("tyre", xOffset+1190, yOffset+350));
		
		world.getTyres().add(new Tyre("tyre", xOffset+1180, yOffset+850));
		world.getTyres().add(new Tyre("tyre", xOffset+1170, yOffset+930));
		world.getTyres().add(new Tyre("tyre", xOffset+1035, yOffset+848));
		
		world.getTyres().add(new Tyre("tyre", xOffset+1065, yOffset+948));
		
		world.getBarrel().add(new Barrel("barrel", xOffset+1001, yOffset+360, true));
		world.getBarrel().add(new Barrel("barrel", xOffset+1001, yOffset+658, true));
		
		// The first cone shares the coordinates of the tyre placed just before it.
		world.getCones().add(new Cone("cone", xOffset+1065, yOffset+948));
		world.getCones().add(new Cone("cone", xOffset+1065, yOffset+1048));
		world.getCones().add(new Cone("cone", xOffset+1065, yOffset+1148));
		
		world.getTyres().add(new Tyre("tyre", xOffset+180, yOffset+1240));
		world.getTyres().add(new Tyre("tyre", xOffset+280, yOffset+1240));
		
		world.getBarrel().add(new Barrel("barrel", xOffset+807, yOffset+1200, true));
		world.getBarrel().add(new Barrel("barrel", xOffset+807+100, yOffset+1200, true));
		
		world.getTyres().add(new Tyre("tyre", xOffset+1002, yOffset+1240));

		// Local y 1450 lies below the bottom wall at 1325.
		world.getTyres().add(new Tyre("tyre", xOffset+400, yOffset+1450));
		world.getTyres().add(new Tyre("tyre", xOffset+680, yOffset+1450));
		
		// The first lamppost sits at world y 470, above the top wall at 660. All four use the long
		// constructor, and only the first is of BEACON type.
		world.getLampposts().add(new Lamppost("lamppost", xOffset+300, yOffset-190, Lamppost.LAMPTYPE.BEACON, 40, 45, false, true));
		world.getLampposts().add(new Lamppost("lamppost", xOffset+100, yOffset+1500, Lamppost.LAMPTYPE.SEARCH, 40, -45, true, true));
		world.getLampposts().add(new Lamppost("lamppost", xOffset+1000, yOffset+1500, Lamppost.LAMPTYPE.SEARCH, 40, -135, true, true));
		world.getLampposts().add(new Lamppost("lamppost", xOffset+1120, yOffset+600, Lamppost.LAMPTYPE.LEFTWARDS, 40, -135, true, true));
		
		world.getBouncepads().add(new Bouncepad("bouncePad", xOffset+200, yOffset+1170, 0));
		
		
	}
	
	public void setUpBarrier() {
		float width = 170, depth = 57;
		world.getWalls().add(new Wall("barrierHorizontal", xOffset+ 30, yOffset+ 20, width, depth, getRandomWallType()));
		world.getWalls().add(new Wall("barrierVertical", xOffset+650, yOffset+565, depth, width, getRandomWallType()));
		world.getWalls().add(new Wall("barrierVertical", xOffset+ 50, yOffset+565, depth, width, getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal", xOffset+ 60, yOffset+1260, width, depth, getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal", xOffset+520, yOffset+1260, width, depth, getRandomWallType()));
	}
	
	public Wall.WALLTYPE getRandomWallType() {
		Random rand = new Random(); 
		switch (rand.nextInt(2)) {
		case 0: return Wall.WALLTYPE.BARRIERWHITE;
		case 1: return Wall.WALLTYPE.BARRIERWHITE;
		}
		return null;
	}
	
}
