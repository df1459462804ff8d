/*
 * Builds one playable level by configuring a shared GameWorld. The constructor stores the world,
 * calls setUpGameArea to fix the play rectangle and its boundary walls, then calls drawMap to add
 * props, obstacles and lights to the world's lists, and finally sets enemy limits, objectives,
 * reward and visuals. Every position is written as an offset from xOffset and yOffset, so shifting
 * the whole map means changing only those two fields. getRandomWallType does not take part in
 * construction.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bouncepad;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelTwentyOne {

	private GameWorld world;
	/**
	 * Map origin in world coordinates: 145 + 405 = 550 on x and 400 + 230 = 630 on y, added to
	 * every placement below.
	 */
	private float xOffset = 145 + 405;
	private float yOffset = 400 + 230;

	public LevelTwentyOne(GameWorld world) {

		this.world = world;
		world.setLevelNo(23);
		// Both calls read the world field, so it must be assigned first; the walls from
		// setUpGameArea go into the same list that drawMap later extends with buffer walls.
		setUpGameArea();
		drawMap();

		// Five enemies in total, at most three alive at once, matching the score objective of 5 on
		// the next line, so every enemy spawned has to be destroyed to reach it.
		world.setMaxEnemiesAtOneTime(3);
		world.setMaxTotalEnemies(5);
		world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D3);
		world.enableScoreObjective(5);
		world.setImpulsiveCardboards(true);
		// drawMap places five EXPLOSIVE cardboards itself: two left of the walled area and three
		// along the right wall.
		world.enableCardboardRequirement(7,
				Cardboard.CARDBOARDTYPE.EXPLOSIVE);
		// The leading spaces are part of the shown text.
		world.setObjectiveStatement("              Destroy 5 enemies.");
		world.setLevelReward(90);
		world.setBackgroundType("twoVariation");
		world.setGroundObjectAtlasName("groundObjectThreeAtlas.atlas");
		world.enablePyroBottom(20f);

		world.setIsPeripheryDisabled(true);

	}

	public void setUpGameArea() {

		// Width is 1200 * 0.78125 = 937.5. The walls enclose x 0 to 938 (right wall at 928 plus 10
		// thick, matching the top wall's width of 938) and y 0 to 1694 (top wall at 1684 plus 10).
		world.setGameAreaRectangle(xOffset, yOffset, 1200 * 0.78125f,
				1667.5f);

		world.getWalls().add(
				new Wall("wall", xOffset + 0, yOffset + 0, 928, 10));
		world.getWalls().add(
				new Wall("wall", xOffset + 0, yOffset + 0, 10, 1684));
		world.getWalls().add(new Wall("wall", xOffset + 928, yOffset + 0, 10,
				1684));
		world.getWalls().add(
				new Wall("wall", xOffset + 0, yOffset + 1684, 938, 10));

	}

	public void drawMap() {

		// Four normal spinners form a 2x2 grid at x 100 and 280, y 1000 and 1180; the left column
		// turns counterclockwise and the right column clockwise.
		world.getSpinners().add(
				new Spinner("spinner", xOffset + 100, yOffset + 1180,
						Spinner.SPINNERDIR.counterclockwise,
						Spinner.SPINNERTYPE.normal));

		world.getSpinners().add(
				new Spinner("spinner", xOffset + 280, yOffset + 1180,
						Spinner.SPINNERDIR.clockwise,
						Spinner.SPINNERTYPE.normal));

		world.getSpinners().add(
				new Spinner("spinner", xOffset + 100, yOffset + 1000,
						Spinner.SPINNERDIR.counterclockwise,
						Spinner.SPINNERTYPE.normal));

		world.getSpinners().add(
				new Spinner("spinner", xOffset + 280, yOffset + 1000,
						Spinner.SPINNERDIR.clockwise,
						Spinner.SPINNERTYPE.normal));

		// Marks sit just beyond the spinner grid at (220, 1270), rotated by -90.
		world.getGroundMarks().add(
				new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS,
						xOffset + 220, yOffset + 1270, -90));

		world.getSpinners().add(
				new Spinner("spinner", xOffset + 310, yOffset + 560,
						Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.cutter));

		// Two balls 50 units apart near the bottom wall.
		world.getBalls().add(
				new Ball("ball", xOffset + 390, yOffset + 110, 1500, null,
						false, false));

		world.getBalls().add(
				new Ball("ball", xOffset + 440, yOffset + 110, 1500, null,
						false, false));

		// Pad sits on the bottom wall, rotated 180, with a 2 by 50 buffer wall at x 270 beside it.
		world.getBouncepads().add(
				new Bouncepad("bouncePad", xOffset + 115, yOffset + 0, 180));

		world.getWalls().add(
				new Wall("buffer", xOffset + 270, yOffset + 30, 2, 50));

		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 105, yOffset + 120,
						Cardboard.CARDBOARDTYPE.BROWN, false, false));

		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 185, yOffset + 120,
						Cardboard.CARDBOARDTYPE.BROWN, false, false));

		// Tyre, two barrels and tyre share y 0, the bottom wall's line, spaced 306, 390, 494 and
		// 600.
		world.getTyres()
				.add(new Tyre("tyre", xOffset + 306, yOffset + 0));

		world.getBarrel().add(
				new Barrel("barrel", xOffset + 390, yOffset + 0, false));

		world.getBarrel().add(
				new Barrel("barrel", xOffset + 494, yOffset + 0, false));

		world.getTyres()
				.add(new Tyre("tyre", xOffset + 600, yOffset + 0));

		// Tyres along the left wall at y 80, 220 and 300, with thin buffers at x 83 level with the
		// upper two.
		world.getTyres().add(
				new Tyre("tyre", xOffset + 0, yOffset + 80));
		world.getTyres().add(
				new Tyre("tyre", xOffset + 0, yOffset + 220));
		world.getTyres().add(
				new Tyre("tyre", xOffset + 0, yOffset + 300));

		world.getWalls().add(
				new Wall("buffer", xOffset + 83, yOffset + 180, 2, 10));

		world.getWalls().add(
				new Wall("buffer", xOffset + 83, yOffset + 280, 2, 10));

		// Negative y places the caravan and vent below the bottom wall, outside the enclosed area.
		world.getGroundObjects().add(
				new GroundMark(GroundMark.GROUNDMARKTYPE.CARAVAN2,
						xOffset + 530, yOffset - 280, 180));

		world.getVents().add(
				new Vent("vent", xOffset + 250, yOffset - 250, 270));

		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 205, yOffset + 1555,
						Cardboard.CARDBOARDTYPE.BROWN, false, false));

		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 285, yOffset + 1555,
						Cardboard.CARDBOARDTYPE.BROWN, false, false));

		// Left-wall tyre column at x 10: y 725, 795, 875, then 875 plus 80, 240, 320, 400 and 480,
		// giving 955, 1115, 1195, 1275 and 1355.
		world.getTyres().add(
				new Tyre("tyre", xOffset + 10, yOffset + 725));

		world.getTyres().add(
				new Tyre("tyre", xOffset + 10, yOffset + 795));
		world.getTyres().add(
				new Tyre("tyre", xOffset + 10, yOffset + 875));
		world.getTyres().add(
				new Tyre("tyre", xOffset + 10, yOffset + 875 + 80));
		world.getTyres().add(
				new Tyre("tyre", xOffset + 10, yOffset + 875 + 240));
		world.getTyres().add(
				new Tyre("tyre", xOffset + 10, yOffset + 875 + 320));
		world.getTyres().add(
				new Tyre("tyre", xOffset + 10, yOffset + 875 + 400));
		world.getTyres().add(
				new Tyre("tyre", xOffset + 10, yOffset + 875 + 480));

		// Buffers at x 90 sit just right of the tyre column; they include 875 + 160 = 1035, where
		// no tyre is placed.
		world.getWalls().add(
				new Wall("buffer", xOffset + 90, yOffset + 725, 2, 10));

		world.getWalls().add(
				new Wall("buffer", xOffset + 90, yOffset + 795, 2, 10));

		world.getWalls().add(
				new Wall("buffer", xOffset + 90, yOffset + 875, 2, 10));

		world.getWalls().add(
				new Wall("buffer", xOffset + 90, yOffset + 875 + 80, 2, 10));

		world.getWalls().add(
				new Wall("buffer", xOffset + 90, yOffset + 875 + 160, 2, 10));

		world.getWalls().add(
				new Wall("buffer", xOffset + 90, yOffset + 875 + 240, 2, 10));

		world.getWalls().add(
				new Wall("buffer", xOffset + 90, yOffset + 875 + 320, 2, 10));

		world.getWalls().add(
				new Wall("buffer", xOffset + 90, yOffset + 875 + 400, 2, 10));

		world.getWalls().add(
				new Wall("buffer", xOffset + 90, yOffset + 875 + 480, 2, 10));

		// Barrels continue the column above the last tyre, at y 1425 and 1545.
		world.getBarrel().add(
				new Barrel("barrel", xOffset + 20, yOffset + 875 + 550, false));

		world.getBarrel().add(
				new Barrel("barrel", xOffset + 20, yOffset + 875 + 670, false));

		// x of -100 puts these outside the left wall.
		world.getCardboard().add(
				new Cardboard("cardboard", xOffset - 100, yOffset + 650,
						Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

		world.getCardboard().add(
				new Cardboard("cardboard", xOffset - 100, yOffset + 700,
						Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

		// Three brown cardboards in a row at x 577, 647 and 717.
		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 577, yOffset + 190,
						Cardboard.CARDBOARDTYPE.BROWN, false, false));

		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 577 + 70, yOffset + 190,
						Cardboard.CARDBOARDTYPE.BROWN, false, false));

		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 577 + 140, yOffset + 190,
						Cardboard.CARDBOARDTYPE.BROWN, false, false));

		// Explosive stack 70 apart at y 211, 281 and 351, against the right wall at 928.
		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 849, yOffset + 211,
						Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 849, yOffset + 281,
						Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

		world.getCardboard().add(
				new Cardboard("cardboard", xOffset + 849, yOffset + 351,
						Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

		// Triangle of tyres: 577 and 657 at y 295, then 617 at y 375 between them.
		world.getTyres().add(
				new Tyre("tyre", xOffset + 577, yOffset + 295));

		world.getTyres().add(
				new Tyre("tyre", xOffset + 577 + 80, yOffset + 295));

		world.getTyres().add(
				new Tyre("tyre", xOffset + 577 + 40, yOffset + 295 + 80));

		// Right-wall column at x 845 over y 569, 649, 729, 809, 889 and 1049, with y 969 left
		// empty.
		world.getTyres().add(
				new Tyre("tyre", xOffset + 845, yOffset + 569));

		world.getTyres().add(
				new Tyre("tyre", xOffset + 845, yOffset + 569 + 80));

		world.getTyres().add(
				new Tyre("tyre", xOffset + 845, yOffset + 569 + 160));

		world.getTyres().add(
				new Tyre("tyre", xOffset + 845, yOffset + 569 + 240));

		world.getTyres().add(
				new Tyre("tyre", xOffset + 845, yOffset + 569 + 320));

		world.getTyres().add(
				new Tyre("tyre", xOffset + 845, yOffset + 569 + 480));

		// Second column at x 765 covers y 729, 809 and 889 beside the first.
		world.getTyres().add(
				new Tyre("tyre", xOffset + 765, yOffset + 569 + 160));

		world.getTyres().add(
				new Tyre("tyre", xOffset + 765, yOffset + 569 + 240));

		world.getTyres().add(
				new Tyre("tyre", xOffset + 765, yOffset + 569 + 320));

		// Barrels 110 apart at x 790: y 1281, 1391, 1501.
		world.getBarrel().add(
				new Barrel("barrel", xOffset + 790, yOffset + 1281, false));

		world.getBarrel().add(
				new Barrel("barrel", xOffset + 790, yOffset + 1391, false));

		world.getBarrel().add(
				new Barrel("barrel", xOffset + 790, yOffset + 1501, false));

		// Each lamppost stands outside the walls: below the bottom edge, past the right wall at x
		// 970, and above the top wall at y 1700 on both sides.
		world.getLampposts().add(
				new Lamppost("lamppost", xOffset + 50, yOffset - 150,
						Lamppost.LAMPTYPE.SEARCH, 40f, 60, false, true));

		world.getLampposts()
				.add(new Lamppost("lamppost", xOffset + 970, yOffset + 550,
						Lamppost.LAMPTYPE.LEFTWARDS, 40f, 150, false, true));

		world.getLampposts().add(
				new Lamppost("lamppost", xOffset + 950, yOffset + 1700,
						Lamppost.LAMPTYPE.BEACON, 100f, 180, false, true));

		world.getLampposts().add(
				new Lamppost("lamppost", xOffset - 70, yOffset + 1700,
						Lamppost.LAMPTYPE.BEACON, 100f, 0, false, true));

	}

	/**
	 * Draws 0 or 1 from a fresh Random, but both cases pick BARRIERWHITE, so the result is always
	 * BARRIERWHITE; the null start never survives because nextInt(2) yields only 0 or 1.
	 */
	public Wall.WALLTYPE getRandomWallType() {

		Wall.WALLTYPE wallType = null;

		switch (new Random().nextInt(2)) {
		case 0:
			wallType = Wall.WALLTYPE.BARRIERWHITE;
			break;
		case 1:
			wallType = Wall.WALLTYPE.BARRIERWHITE;
			break;
		}

		return wallType;
	}

}
