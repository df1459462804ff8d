/*
 * Builds one level on a shared GameWorld by adding border walls, obstacles and level settings to
 * it. The constructor first stores the world, then calls setUpGameArea and drawMap in that order,
 * and only then sets the enemy, objective and visual settings. Every position is a local offset
 * added to xOffset and yOffset, so moving the whole layout only needs those two fields changed.
 * setUpBarrier adds five more barrier walls through getRandomWallType, but the constructor does
 * not call it.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bouncepad;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.RedBeacon;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelTwenty {
	
	/**
	 * Every setup method adds to this world's lists, so all of them rely on the constructor having
	 * set it first.
	 */
	private GameWorld world;
	/**
	 * World-space origin of the layout; a local point (700, 1250) becomes (1160, 1910).
	 */
	private float xOffset = 460, yOffset = 660;
			
	public LevelTwenty(GameWorld world) {
		
		this.world=world;
		
		// Level number the world will report, set before any objects are added.
		world.setLevelNo(22);
		
		// walls around edge of game screen
		setUpGameArea();
		
		// draw the obstacles
		drawMap();
		
		// Enemy settings; the total cap is written as 1 + 4, which gives 5.
		world.setBypassOpponentMachinesEntry(false);
		world.setEnemyLevel(Enemy.ENEMYLEVEL.PERP);
		world.setMaxEnemiesAtOneTime(0);
		world.setMaxTotalEnemies(1 + 4);
		
		// The objective text below is a plain string and is not built from the
		// enableScoreObjective argument, so changing one does not update the other.
		world.enableScoreObjective(2);
		world.setHeatwaveTimeLimit(10);
		world.setObjectiveStatement("Destroy 3 Enemies.");
		world.setLevelReward(90);
		
		// Visual settings; the top and bottom pyro effects both get the same value of -30.
		world.setBackgroundType("three");
		world.enablePyroBottom(-30);
		world.enablePyroTop(-30);
		world.setGroundObjectAtlasName("groundObjectAtlas.atlas");
		world.setIsPeripheryDisabled(true);
			
	}
	
	public void setUpGameArea() {
		// draw screen outline walls
		// set the information for the game area
		world.setGameAreaRectangle(xOffset, yOffset, 1125, 1334);
		// Four border walls, each 10 thick: top, left, right (at world x 1575) and bottom (at
		// world y 1985).
		world.getWalls().add(new Wall("wall", xOffset+0, yOffset+0, 1115, 10));
		world.getWalls().add(new Wall("wall", xOffset+0, yOffset+0, 10, 1350));
		world.getWalls().add(new Wall("wall", xOffset+1115, yOffset+0, 10, 1350));
		world.getWalls().add(new Wall("wall", xOffset+0, yOffset+1325, 1125, 10));
	}
	
	public void drawMap() {

		
		// Two red beacons 350 apart on the same row, at world x 1160 and 810 and y 1910, just
		// above the bottom wall.
		world.getRedBeacons().add(new RedBeacon("redBeacon", xOffset+700, yOffset+1250, 3.36f));
		world.getRedBeacons().add(new RedBeacon("redBeacon", xOffset+700-350, yOffset+1250, 3.36f));
		
		
		// Two spinners that turn in opposite directions, with one spinner ground mark placed near
		// them.
		world.getSpinners().add(new Spinner("spinner", xOffset+688, yOffset+187, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
		world.getSpinners().add(new Spinner("spinner", xOffset+850, yOffset+265, Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));
		world.getGroundMarks().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS, xOffset+780, yOffset+130, 110));
		world.getCones().add(new Cone("cone", xOffset+474, yOffset+20));
		world.getCones().add(new Cone("cone", xOffset+692, yOffset+20));
		world.getBarrel().add(new Barrel("barrel", xOffset+226, yOffset+10, true));
		world.getBarrel().add(new Barrel("barrel", xOffset+132, yOffset+60, true));
		world.getBarrel().add(new Barrel("barrel", xOffset+64, yOffset+130, true));
		
		// Local x of -110 puts this cardboard at world x 350, left of the walled area, which
		// starts at 460.
		world.getCardboard().add(new Cardboard("cardboard", xOffset-110, yOffset+400, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		
		world.getTyres().add(new Tyre("tyre", xOffset-100, yOffset+500));
		world.getTyres().add(new Tyre("tyre", xOffset-100, yOffset+550));
		
		// Stacked y values trace the tyre column: 239+85+80 = 404, then 494 and 574 local.
		world.getTyres().add(new Tyre("tyre", xOffset+21, yOffset+239+85+80));
		world.getTyres().add(new Tyre("tyre", xOffset+25, yOffset+239+85+170));
		world.getTyres().add(new Tyre("tyre", xOffset+25, yOffset+239+85+170+80));
		
		world.getCardboard().add(new Cardboard("cardboard", xOffset+0, yOffset+800, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+30, yOffset+875, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+10, yOffset+875+80, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		
		// Two tyre columns: the left one has four rows 80 apart from local y 1040, and the one 100
		// to the right skips the first row.
		world.getTyres().add(new Tyre("tyre", xOffset+0, yOffset+1040));
		world.getTyres().add(new Tyre("tyre", xOffset+0, yOffset+1040+80));
		world.getTyres().add(new Tyre("tyre", xOffset+0, yOffset+1040+160));
		world.getTyres().add(new Tyre("tyre", xOffset+0, yOffset+1040+240));
		world.getTyres().add(new Tyre("tyre", xOffset+100, yOffset+1040+80));
		world.getTyres().add(new Tyre("tyre", xOffset+100, yOffset+1040+160));
		world.getTyres().add(new Tyre("tyre", xOffset+100, yOffset+1040+240));
		
		// Explosive cardboard cluster in the top-right corner, inside the top and right walls.
		world.getCardboard().add(new Cardboard("cardboard", xOffset+790, yOffset+10, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+795+75, yOffset+15, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+795+200, yOffset+90, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+795+200, yOffset+170, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		
		// i is read only on the next line, giving world x 460-6+1010 = 1464 and y 660+480 = 1140.
		int i=1010;
		world.getTyres().add(new Tyre("tyre", xOffset+-6+i, yOffset+134+346));
		world.getTyres().add(new Tyre("tyre", xOffset+940, yOffset+550));
		world.getTyres().add(new Tyre("tyre", xOffset+1020, yOffset+580));
		
		// Local x 1170 lies past the right wall at local 1115, so these tyres sit outside the
		// walled area.
		world.getTyres().add(new Tyre("tyre", xOffset+1170, yOffset+400));
		
		world.getTyres().add(new Tyre("tyre", xOffset+1160, yOffset+350));
		
		world.getTyres().add(new Tyre("tyre", xOffset+1170, yOffset+850));
		world.getTyres().add(new Tyre("tyre", xOffset+1180, yOffset+930));
		world.getTyres().add(new Tyre("tyre", xOffset+1035, yOffset+848));
		
		world.getTyres().add(new Tyre("tyre", xOffset+1065, yOffset+948));
		
		world.getBarrel().add(new Barrel("barrel", xOffset+1001, yOffset+360, true));
		world.getBarrel().add(new Barrel("barrel", xOffset+1001, yOffset+658, true));
		
		// The first cone has the same coordinates as the tyre just above, and the cones below step
		// down 100 each.
		world.getCones().add(new Cone("cone", xOffset+1065, yOffset+948));
		world.getCones().add(new Cone("cone", xOffset+1065, yOffset+1048));
		world.getCones().add(new Cone("cone", xOffset+1065, yOffset+1148));
		
		world.getTyres().add(new Tyre("tyre", xOffset+200, yOffset+1240));
		world.getTyres().add(new Tyre("tyre", xOffset+300, yOffset+1240));
		
		world.getBarrel().add(new Barrel("barrel", xOffset+807, yOffset+1200, true));
		world.getBarrel().add(new Barrel("barrel", xOffset+807+100, yOffset+1200, true));
		
		world.getTyres().add(new Tyre("tyre", xOffset+1002, yOffset+1240));
		// Local y 1400 and above is below the bottom wall at local 1325, outside the walled area.
		world.getTyres().add(new Tyre("tyre", xOffset+200, yOffset+1400));
		world.getTyres().add(new Tyre("tyre", xOffset+300, yOffset+1400));
		
		world.getTyres().add(new Tyre("tyre", xOffset-20, yOffset+1400));
		world.getTyres().add(new Tyre("tyre", xOffset-10, yOffset+1500));
		
		world.getTyres().add(new Tyre("tyre", xOffset+750, yOffset+1450));
		world.getTyres().add(new Tyre("tyre", xOffset+830, yOffset+1450));
		
		// The first two lampposts use the short constructor, and the two SEARCH lampposts use the
		// longer one with extra numeric and boolean arguments.
		world.getLampposts().add(new Lamppost("lamppost", xOffset+1150, yOffset+600, Lamppost.LAMPTYPE.LEFTWARDS, 27));
		world.getLampposts().add(new Lamppost("lamppost", xOffset+-70, yOffset+660, Lamppost.LAMPTYPE.RIGHTWARDS, 60));
		world.getLampposts().add(new Lamppost("lamppost", xOffset+200, yOffset+-60, Lamppost.LAMPTYPE.SEARCH, 40, 90, false, true));
		world.getLampposts().add(new Lamppost("lamppost", xOffset+1180, yOffset+0, Lamppost.LAMPTYPE.SEARCH, 20, 135, true, true));
		
		world.getBouncepads().add(new Bouncepad("bouncePad", xOffset+200, yOffset+1170, 0));
		
		
	}
	
	/**
	 * Horizontal barriers are 170 wide and 57 deep, and vertical ones swap these to 57 by 170;
	 * each barrier asks getRandomWallType for its own type.
	 */
	public void setUpBarrier() {
		float width = 170, depth = 57;
		world.getWalls().add(new Wall("barrierHorizontal", xOffset+ 30, yOffset+ 20, width, depth, getRandomWallType()));
		world.getWalls().add(new Wall("barrierVertical", xOffset+650, yOffset+565, depth, width, getRandomWallType()));
		world.getWalls().add(new Wall("barrierVertical", xOffset+ 50, yOffset+565, depth, width, getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal", xOffset+ 60, yOffset+1260, width, depth, getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal", xOffset+520, yOffset+1260, width, depth, getRandomWallType()));
	}
	
	/**
	 * A new Random is made on each call. nextInt(2) returns only 0 or 1, and both cases return
	 * BARRIERWHITE, so the final return null is never reached.
	 */
	public Wall.WALLTYPE getRandomWallType() {
		Random rand = new Random(); 
		switch (rand.nextInt(2)) {
		case 0: return Wall.WALLTYPE.BARRIERWHITE;
		case 1: return Wall.WALLTYPE.BARRIERWHITE;
		}
		return null;
	}
	
}
