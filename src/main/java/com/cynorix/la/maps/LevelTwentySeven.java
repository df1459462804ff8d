/*
 * Builds one level into a shared GameWorld. The constructor sets the level number, then calls
 * setUpGameArea to record the play rectangle and its four boundary walls, then drawMap to add the
 * obstacles, bombs, spinners, pistons, ground marks and lampposts, and finally sets the enemy
 * limits, the bomb objective, reward, background and other world flags. Both build methods read
 * the same xOffset and yOffset fields, so every position is a local offset from one origin, and
 * changing either field moves the whole layout together.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelTwentySeven {
	/**
	 * The world whose collections every build step appends to; it is set first in the constructor
	 * because both build methods dereference it.
	 */
	private GameWorld world;

	/**
	 * World-space origin of the play area; local x 0 is the left boundary wall and local y 0 the
	 * top wall, so the local point (60, 300) lands at world (610, 930).
	 */
	private float xOffset = 550;
	private float yOffset = 630;

	public LevelTwentySeven(GameWorld gameWorld) {
		this.world = gameWorld;
		this.world.setLevelNo(29);
		// Boundary walls go into the same wall list that drawMap later extends with buffer walls,
		// so they sit at the front of that list.
		setUpGameArea();
		drawMap();		
		// At most 2 enemies are active at once, out of 4 in total for the level.
		world.setMaxEnemiesAtOneTime(2);
		world.setMaxTotalEnemies(4);
		world.setEnemyLevel(Enemy.ENEMYLEVEL.PERP);
		world.enablePerpetualChase(1);
		// The objective needs 2 detonations while drawMap places 3 bombs, at local (680, 310),
		// (60, 300) and (270, 1378), so one bomb is spare; keep the objective text below in step
		// with this count.
		world.enableBombScoreObjective(2);
		world.setImpulsiveCardboards(true);
        // The leading spaces are part of the displayed string, so trimming them changes how the
        // text is shown.
        world.setObjectiveStatement("              Detonate 2 bombs.");
		world.setLevelReward(100);
		world.setBackgroundType("twoVariation");
		world.enablePyroBottom(20);	
		world.setIsPeripheryDisabled(true);
	}

	// set up boundaries of play area
	public void setUpGameArea() {
		// Records the play rectangle at the offsets, 937.5 wide and 1667.5 tall; the walls below
		// are laid along its edges using whole-number sizes.
		world.setGameAreaRectangle(xOffset, yOffset, 937.5f, 1667.5f);
		// Top wall: 928 wide and 10 thick, along local y 0.
		world.getWalls().add(
				new Wall("wall", xOffset + 0, yOffset + 0, 928, 10));

		// Left wall: 10 wide, running 1684 down from the top.
		world.getWalls().add(
				new Wall("wall", xOffset + 0, yOffset + 0, 10, 1684));

		// Right wall at local x 928, so it spans world x 1478 to 1488.
		world.getWalls().add(
				new Wall("wall", xOffset + 928, yOffset + 0, 10, 1684));

		// Bottom wall at local y 1684 (world 2314), 938 wide so it also covers the 10-wide right
		// wall.
		world.getWalls().add(
				new Wall("wall", xOffset + 0, yOffset + 1684, 938, 10));
	}

	/**
	 * Places each object at xOffset/yOffset plus a local sum; for example the first cardboard's x
	 * is 60 + 150 - 190 = 20 and its y is 300 - 114 - 80 = 106, so it lands at world (570, 736).
	 */
	public void drawMap() {
		//////////////////////////////////////////////////////////////////
		// Place Cardboard boxes
		//////////////////////////////////////////////////////////////////
		
		// top left cardboard box 
		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 60 + 150-190, yOffset + 300-114-80,
						Cardboard.CARDBOARDTYPE.BROWN, false, false));
		
		// top left cardboard box 
		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 60 + 150-190, yOffset + 300-114-160,
						Cardboard.CARDBOARDTYPE.BROWN, false, false));

		//////////////////////////////////////////////////////////////////
		// Place tyres
		//////////////////////////////////////////////////////////////////

		// the thing at the top
		world.getTyres().add(
				new Tyre("tyre", xOffset + 306, yOffset + 0));
		
		// barrels formation
		world.getBarrel().add(
				new Barrel("barrel", xOffset + 400-10, yOffset + 0, false));

		// Together with the tyres at local x 306 and 600, these barrels at x 390 and 494 form a
		// row along the top wall at local y 0.
		world.getBarrel().add(
				new Barrel("barrel", xOffset + 504-10, yOffset + 0, false));

		world.getTyres().add(
				new Tyre("tyre", xOffset + 610-10, yOffset + 0));

		//////////////////////////////////////////////////////////////////
		// Place cones
		//////////////////////////////////////////////////////////////////
		
		world.getCones().add(
				new Cone("cone", xOffset + 840, yOffset + 30));

		// Cones form a column at local x 840, 50 apart: y 30, 80 and 130.
		world.getCones().add(
				new Cone("cone", xOffset + 840, yOffset + 30+50));
		
		world.getCones().add(
				new Cone("cone", xOffset + 840, yOffset + 30+100));

		//////////////////////////////////////////////////////////////////
		// Place vents
		//////////////////////////////////////////////////////////////////
		
		world.getVents().add(
				new Vent("vent", xOffset + 400, yOffset - 250, 270));

		// Both vents sit at yOffset - 250, which is 250 above the top wall and outside the game
		// rectangle, and both are given 270.
		world.getVents().add(
				new Vent("vent", xOffset + 550, yOffset - 250, 270));

		// First of the three bombs, at local (680, 310).
		world.getBombs().add(
				new Bomb("bomb", xOffset + 680, yOffset + 310, 2, 0f,12f, Bomb.BOMBTYPE.regular));

		// Spinner marks at local (700, 850) turned -90; the matching mark at (70, 850) later in
		// drawMap is turned 90.
		world.getGroundMarks().add(
				new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS, xOffset+ 700, yOffset + 850, -90));
		
		// This spinner (x 779, clockwise) and the next one (x 600, counterclockwise) share local y
		// 750 and turn opposite ways.
		world.getSpinners().add(
				new Spinner("spinner", xOffset + 819-40, yOffset + 750, Spinner.SPINNERDIR.clockwise,
						Spinner.SPINNERTYPE.normal));

		world.getSpinners().add(
				new Spinner("spinner", xOffset + 640-40, yOffset + 750, Spinner.SPINNERDIR.counterclockwise,
						Spinner.SPINNERTYPE.normal));

		//////////////////////////////////////////////////////////////////
		// Place pistons
		//////////////////////////////////////////////////////////////////
		
		// piston pushing left
		world.getPistons().add(
				new Piston("piston", xOffset + 789+24, yOffset + 320+229, Piston.PISTONDIRECTION.left, 0.5f));

		// piston pushing right
		world.getPistons().add(
				new Piston("piston", xOffset + 600-24, yOffset + 320+229, Piston.PISTONDIRECTION.right, 0.5f));		 

		//////////////////////////////////////////////////////////////////
		// Place tires
		//////////////////////////////////////////////////////////////////
		
		world.getTyres().add(
				new Tyre("tyre", xOffset + 690+150-190, yOffset + 320-124));

		// Tyres at local x 650 and 730, y 196 (690 + 150 - 190 and 690 + 150 - 110, with 320 -
		// 124), extend the row that ends with the buffered tyre at x 840.
		world.getTyres().add(
				new Tyre("tyre", xOffset + 690+150-110, yOffset + 320-124));
		
		//////////////////////////////////////////////////////////////////
		// Place spinners
		//////////////////////////////////////////////////////////////////
		world.getSpinners().add(
				new Spinner("spinner", xOffset + 640 - 130 , yOffset + 370 - 129,
						Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal)); 
		
		// Counter-turning partner of the spinner above, also at local x 510 but at y 420 instead
		// of 241.
		world.getSpinners().add(
				new Spinner("spinner", xOffset + 640 - 130, yOffset + 370 + 50,
						Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal)); 

		//////////////////////////////////////////////////////////////////
		// Place walls in buffer area
		//////////////////////////////////////////////////////////////////
		
		// top right cardboard box buffer 
		world.getWalls().add(
				new Wall("buffer", xOffset + 690+170, yOffset + 320-126, 25, 2));

		// This tyre at local (840, 196) is boxed by thin buffer walls: 25x2 strips at y 194 and
		// 278, and 2x25 strips at x 838 and 920 starting at y 211.
		world.getTyres().add(
				new Tyre("tyre", xOffset + 690+150, yOffset + 320-124));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 690+230, yOffset + 320-109, 2, 25));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 690+148, yOffset + 320-109, 2, 25));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 690+170, yOffset + 320-42, 25, 2));
		
		// Explosive cardboards at local (840, 280) and (840, 360) sit between the two buffered
		// tyres at y 196 and 449.
		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 690+150, yOffset + 320-40,
						Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 690+150, yOffset + 320+40,
						Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		
		// top right cardboard box buffer 
		world.getWalls().add(
				new Wall("buffer", xOffset + 690+170, yOffset + 320+127, 25, 2));

		// Second buffered tyre at local (840, 449), with strips at y 447 and 529 and side strips
		// at x 838 and 920 from y 469.
		world.getTyres().add(
				new Tyre("tyre", xOffset + 690+150, yOffset + 320+129));

		world.getWalls().add(
				new Wall("buffer", xOffset + 690+170, yOffset + 320+209, 25, 2));

		world.getWalls().add(
				new Wall("buffer", xOffset + 690+230, yOffset + 320+149, 2, 25));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 690+148, yOffset + 320+149, 2, 25));

		// Second bomb at local (60, 300); the buffered tyres that follow sit above it at y 186 and
		// below it at y 419.
		world.getBombs().add(
				new Bomb("bomb", xOffset + 60, yOffset + 300, 2, 0f, 12f, Bomb.BOMBTYPE.regular));
		
		// top left cardboard box buffer 
		world.getWalls().add(
				new Wall("buffer", xOffset + 60+170-190, yOffset + 300-116, 25, 2));
		
		// The -190 and -100 terms put the two tyre columns at local x 20 and 110; this upper-left
		// tyre is boxed by strips at y 184 and 268 and sides at x 18 and 100.
		world.getTyres().add(
				new Tyre("tyre", xOffset + 60+150-190, yOffset + 300-114));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 60+230-190, yOffset + 300-99, 2, 25));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 60+148-190, yOffset + 300-99, 2, 25));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 60+170-190, yOffset + 300-32, 25, 2));

		world.getWalls().add(
				new Wall("buffer", xOffset + 60+170-100, yOffset + 300-116, 25, 2));

		world.getTyres().add(
				new Tyre("tyre", xOffset + 60+150-100, yOffset + 300-114));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 60+230-100, yOffset + 300-99, 2, 25));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 60+170-100, yOffset + 300-32, 25, 2));

		// left cardboard box buffer below the bomb
		world.getWalls().add(
				new Wall("buffer", xOffset + 60+170-190, yOffset + 300+117, 25, 2));
		
		// The lower pair mirrors the upper pair at local y 419, with strips at y 417 and 499 and
		// sides starting at y 439.
		world.getTyres().add(
				new Tyre("tyre", xOffset + 60+150-190, yOffset + 300+119));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 60+170-190, yOffset + 300+199, 25, 2));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 60+230-190, yOffset + 300+139, 2, 25));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 60+148-190, yOffset + 300+139, 2, 25));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 60+170-100, yOffset + 300+117, 25, 2));
		
		world.getTyres().add(
				new Tyre("tyre", xOffset + 60+150-100, yOffset + 300+119));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 60+170-100, yOffset + 300+199, 25, 2));
		
		world.getWalls().add(
				new Wall("buffer", xOffset + 60+230-100, yOffset + 300+139, 2, 25));
		
		//////////////////////////////////////////////////////////////////
		// Place barrels
		//////////////////////////////////////////////////////////////////

		world.getTyres().add(
				new Tyre("tyre", xOffset + 20, yOffset + 530));
		
		// barrels in intersection
		world.getBarrel().add(
				new Barrel("barrel", xOffset + 20, yOffset + 530+90, false));
		
		// Left column at local x 20, top to bottom: tyre at y 530, barrels at 620 and 720, tyre at
		// 820.
		world.getBarrel().add(
				new Barrel("barrel", xOffset + 20, yOffset + 530+90+100, false));

		world.getTyres().add(
				new Tyre("tyre", xOffset + 20, yOffset + 530+90+100+100));

		// 4 balls in square formation
		world.getBalls().add(
				new Ball("ball", xOffset + 20, yOffset + 820+80, 15000, null, false, false));
		
		// Four balls form a 60-spaced square at local x 20 and 80, y 900 and 960.
		world.getBalls().add(
				new Ball("ball", xOffset + 20, yOffset + 820+80+60, 15000, null, false, false));

		world.getBalls().add(
				new Ball("ball", xOffset + 20+60, yOffset + 820+80, 15000, null, false, false));

		world.getBalls().add(
				new Ball("ball", xOffset + 20+60, yOffset + 820+80+60, 15000, null, false, false));
		
		// tyre
		world.getTyres().add(
				new Tyre("tyre", xOffset + 20, yOffset + 1180));
		
		// Five tyres at local x 20, 80 apart, from y 1180 down to 1500.
		world.getTyres().add(
				new Tyre("tyre", xOffset + 20, yOffset + 1180+80));
		
		world.getTyres().add(
				new Tyre("tyre", xOffset + 20, yOffset + 1180+160));
		
		world.getTyres().add(
				new Tyre("tyre", xOffset + 20, yOffset + 1180+240));
		
		world.getTyres().add(
				new Tyre("tyre", xOffset + 20, yOffset + 1180+320));
		
		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 840, yOffset + 890,
						Cardboard.CARDBOARDTYPE.BROWN, false, false));
		
		// Brown cardboards at local x 840, y 890 and 970.
		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 840, yOffset + 890+80,
						Cardboard.CARDBOARDTYPE.BROWN, false, false));
		
		world.getTyres().add(
				new Tyre("tyre", xOffset + 860, yOffset + 1360-80));

		// Right column at local x 840 to 860: tyre at y 1280, barrels at 1360 and 1460, tyre at
		// 1560.
		world.getBarrel().add(
				new Barrel("barrel", xOffset + 840, yOffset + 1360, false));

		world.getBarrel().add(
				new Barrel("barrel", xOffset + 840, yOffset + 1360+100, false));
		
		world.getTyres().add(
				new Tyre("tyre", xOffset + 860, yOffset + 1460+100));
		
		//////////////////////////////////////////////////////////////////
		// Place custom markings for readability/balance
		//////////////////////////////////////////////////////////////////
		
        world.getGroundMarks().add(
        		new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS, xOffset + 70, yOffset + 850, 90));

		// bottom counter spinner 
		world.getSpinners().add(
				new Spinner("spinner", xOffset + 300 - 100 - 2, yOffset + 1001 - 9,
						Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));

		// bottom left spinner
		world.getSpinners().add(
				new Spinner("spinner", xOffset + 133 - 100, yOffset + 1059, 
						Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
		
		//////////////////////////////////////////////////////////////////
		// Place Bombs
		//////////////////////////////////////////////////////////////////
		
		world.getBombs().add(
				new Bomb("bomb", xOffset + 270, yOffset + 1668 - 80 - 210, 2, 0f,
						12f, Bomb.BOMBTYPE.regular));
		
		//////////////////////////////////////////////////////////////////
		// Place Cones
		//////////////////////////////////////////////////////////////////
		
		world.getCones().add(
				new Cone("cone", xOffset + 200-60, yOffset + 1668 - 60));

		// Cones sit on local y 1668 - 60 = 1608, at x 140, 200 and 250, just above the bottom wall
		// at 1684.
		world.getCones().add(
				new Cone("cone", xOffset + 200, yOffset + 1668 - 60));

		world.getCones().add(
				new Cone("cone", xOffset + 200+50, yOffset + 1668 - 60));

		//////////////////////////////////////////////////////////////////
		// Place Cardboard Boxes
		//////////////////////////////////////////////////////////////////
		
		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 660, yOffset + 1580,
						Cardboard.CARDBOARDTYPE.BROWN, false, false));
		
		// Brown cardboards 80 apart at local (660, 1580) and (740, 1580).
		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 660+80, yOffset + 1580,
				Cardboard.CARDBOARDTYPE.BROWN, false, false));

		//////////////////////////////////////////////////////////////////
		// Place Lampposts
		//////////////////////////////////////////////////////////////////
		
		world.getLampposts().add(
				new Lamppost("lamppost", xOffset + -100, yOffset + 900,
						Lamppost.LAMPTYPE.RIGHTWARDS, 27));
		
		// The SEARCH lampposts at local y 2000 stand below the bottom wall; their angles are -45
		// here and 225 - 360 = -135 on the next one at x 850.
		world.getLampposts().add(
				new Lamppost("lamppost", xOffset + 50, yOffset + 2000,
						Lamppost.LAMPTYPE.SEARCH, 40, -45, true, true));
		
		world.getLampposts().add(
				new Lamppost("lamppost", xOffset + 850, yOffset + 2000,
						Lamppost.LAMPTYPE.SEARCH, 40, 225-360, true, true));
		
		// Local x 980 lies past the right wall's outer edge at 938, so this lamppost stands
		// outside the play area.
		world.getLampposts().add(
				new Lamppost("lamppost", xOffset + 980, yOffset + 350,
						Lamppost.LAMPTYPE.LEFTWARDS, 40, 150.0f, false, true));

		// Local y -50 puts this lamppost above the top wall.
		world.getLampposts().add(
				new Lamppost("lamppost", xOffset + 30, yOffset - 50,
						Lamppost.LAMPTYPE.BEACON, 40, 45, false, true));
	}

	/**
	 * Choose type of wall at random
	 * 
	 * @return the chosen wall type
	 */
	public Wall.WALLTYPE getRandomWallType() {
		// Each call creates a new Random; nextInt(2) yields only 0 or 1, and the two cases cover
		// both values, so the returned value is never null.
		Wall.WALLTYPE result = null;
		int wallNo = new Random().nextInt(2);

		switch (wallNo) {
		case 0:
			result = Wall.WALLTYPE.BARRIERWHITE;
			break;
		case 1:
			result = Wall.WALLTYPE.BARRIERWHITE;
			break;		
		}
		return result;
	}

}
