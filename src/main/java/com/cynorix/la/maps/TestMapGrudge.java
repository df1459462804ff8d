/*
 * Builds a race level into the shared GameWorld: a 1500 by 2650 walled area, solid inner blocks
 * that shape the track, thirteen numbered waypoint gates, and rows of barrels and tyres. The
 * constructor runs setUpGameArea and then drawMap, which places the barriers, then the waypoints,
 * then the props. After that it sets enemy limits, the reward, race mode, a four-lap objective and
 * the race direction. addWayPoint shares the position counter across calls, so waypoint numbers
 * follow call order.
 */
package com.cynorix.la.maps;

import com.badlogic.gdx.math.collision.Segment;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;
import com.cynorix.la.helpers.WayPoint;

import java.util.Collections;
import java.util.Random;

public class TestMapGrudge {

	private GameWorld world;
	private int groupX = -30;
	private int groupY = 40;
	/**
	 * Holds the last waypoint number handed out; it starts at 0, so the first gate gets 1.
	 */
	private int position = 0;

	public TestMapGrudge(GameWorld world) {
		this.world = world;
		world.setLevelNo(33);
		setUpGameArea();
		drawMap();
		world.setMaxEnemiesAtOneTime(3);
		world.setMaxTotalEnemies(3);
		world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D2);
		world.setObjectiveStatement("Test Map Grudge");
		world.setLevelReward(50);
		world.setRaceModeStatus(true);
		world.setLapObjective(4);
		world.setRaceDirectionUp(true);
	}

	public void setUpGameArea() {
		world.getWalls().add(new Wall("wall", 0, 0, 1500, 10));
		world.getWalls().add(new Wall("wall", 0, 0, 10, 2650));
		world.getWalls().add(new Wall("wall", 1500, 0, 10, 2650));
		world.getWalls().add(new Wall("wall", 0, 2650, 1500, 10));
	}

	public void drawMap() {
		setUpBarrier();
		setUpWayPoints();
		addBarrels(600, 500, 2, false);
		addTyres(350, 970, 5, false);
		addTyres(1400, 2060, 6, false);
		addTyres(900, 2600, 5, true);
		addTyres(510, 2100, 2, false);
		addTyres(910, 2100, 2, false);
		addBarrels(610, 2000, 3, true);
		addBarrels(610, 2300, 3, true);
	}

	public void setUpWayPoints() {
		// start position
		addWayPoint(1020, 650, 1500, 650);
		// Each waypoint is a gate segment between two points at z 0; this one runs from (900, 250)
		// to (900, 0).
		addWayPoint(900, 250, 900, 0);
		addWayPoint(0, 250, 340, 250);
		addWayPoint(400, 245, 400, 600);
		addWayPoint(600, 500, 1000, 500);
		addWayPoint(600, 700, 1000, 700);
		addWayPoint(0, 970, 450, 970);
		addWayPoint(450, 1700, 450, 1470);
		addWayPoint(700, 1470, 700, 1700);
		addWayPoint(910, 2200, 1500, 2200);
		addWayPoint(0, 2300, 610, 2300);
		addWayPoint(610, 1720, 610, 2100);
		addWayPoint(1020, 1500, 1500, 1500);

		// mark the first waypoint as the start
		for (WayPoint wp : world.getWayPoints()) {
			// The break limits this to the list's first element. That is this map's first gate
			// only if the world held no waypoints beforehand, and an empty list marks nothing.
			wp.setStart();
			break;
		}
	}

	public void reverseWayPoints() {
		// Reverses the list in place; each waypoint keeps its number and start flag, so the start
		// gate ends up last in the list.
		Collections.reverse(world.getWayPoints());
	}

	public void setUpBarrier() {
		addWall(1000, 245, 10, 1200);
		addWall(330, 245, 680, 10);
		// A solid block covering x 0 to 600 and y 500 to 700.
		addWall(0, 500, 600, 200);
		addWall(450, 970, 560, 500);
		addWall(0, 1700, 900, 10);
		addWall(610, 2100, 300, 200);
	}

	public void addBarrel(float x, float y) {
		world.getBarrel().add(new Barrel("barrel", x, y, false));
	}

	public void addBarrels(float x, float y, int num, boolean horz) {
		// Items are 100 apart along x when horz is true, else along y; for example,
		// addBarrels(610, 2000, 3, true) gives x 610, 710 and 810 at y 2000. A num of 0 or less
		// adds nothing.
		for (int i = 0; i < num; i++) {
			if (horz) {
				world.getBarrel().add(new Barrel("barrel", x + (i * 100), y, false));
			} else {
				world.getBarrel().add(new Barrel("barrel", x, y + (i * 100), false));
			}
		}
	}

	public void addTyre(float x, float y) {
		world.getTyres().add(new Tyre("tyre", x, y));
	}

	public void addTyres(float x, float y, int num, boolean horz) {
		for (int i = 0; i < num; i++) {
			if (horz) {
				world.getTyres().add(new Tyre("tyre", x + (i * 100), y));
			} else {
				world.getTyres().add(new Tyre("tyre", x, y + (i * 100)));
			}
		}
	}

	public void addWayPoint(float x1, float y1, float x2, float y2) {
		position++;
		world.getWayPoints().add(
				new WayPoint(new Segment(x1, y1, 0f, x2, y2, 0f), position));
	}

	public void addWall(float x, float y, float w, float h) {
		world.getWalls().add(new Wall("wall", x, y, w, h));
	}

	public void addBarrierWall(String orientation, float x, float x2, float y,
			float y2, float size) {
		float wallType1W = 170, wallType1H = 57;
		float wallType2W = 57, wallType2H = 170;
		// Both ends shift by the same groupX and groupY offsets, so the piece count depends only
		// on the span.
		x = x + groupX;
		x2 = x2 + groupX;
		y = y + groupY;
		y2 = y2 + groupY;
		if (orientation.equals("horizontal")) {

			// The count is the span divided by size, truncated; for example, x 0 to 510 with size
			// 170 gives 3 pieces of 170 by 57. Any orientation other than "horizontal" is laid
			// vertically.
			int s = (int) ((x2 - x) / size);
			for (int i = 0; i < s; i++) {
				world.getWalls().add(
						new Wall("barrierHorizontal", x + (i * size), y,
								wallType1W, wallType1H, getRandomWallType()));
			}
		} else {

			int s = (int) ((y2 - y) / size);
			for (int i = 0; i < s; i++) {
				world.getWalls().add(
						new Wall("barrierVertical", x, y + (i * size),
								wallType2W, wallType2H, getRandomWallType()));
			}
		}
	}

	public Wall.WALLTYPE getRandomWallType() {
		Wall.WALLTYPE retval = null;
		// Makes a new Random on each call, and both outcomes are BARRIERWHITE.
		Random rand = new Random();
		switch (rand.nextInt(2)) {
		case 0:
			retval = Wall.WALLTYPE.BARRIERWHITE;
			break;
		case 1:
			retval = Wall.WALLTYPE.BARRIERWHITE;
			break;
		}
		return retval;
	}
}
