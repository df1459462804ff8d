/*
 * Builds a multiplayer test level into the shared GameWorld by appending walls, props and balls to
 * the world's lists and then setting level options. The constructor runs setUpGameArea and drawMap
 * first. It then sets multiplayer machine limits, the enemy level, the machine type, the
 * objective, the reward, the background, the game-area rectangle and both pyro effects.
 * setupFootballArena adds a ball, two goal rectangles, post walls and beacons, and it reads
 * getGameAreaRect, so it depends on the rectangle the constructor sets at its end.
 */
package com.cynorix.la.maps;

import com.badlogic.gdx.math.Rectangle;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.RedBeacon;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class TestMap2 {

	/**
	 * Every method writes into this world, so it is assigned first in the constructor, before any
	 * setup call uses it.
	 */
	private GameWorld world;

	public TestMap2(GameWorld world) {
		this.world = world;
		world.setLevelNo(28);
		setUpGameArea();
		drawMap();
		world.setMaxMultiplayerMachines(20);
		world.setMaxMultiplayerMachinesAtOneTime(0);
		world.setEnemyLevel(Enemy.ENEMYLEVEL.SLOW);
		world.setMultiplayerModeSelected(true);
		world.setMultiplayerMachineType(TeamPlayer.TPTYPE.MULTIPLAYER1);
		world.setObjectiveStatement("multiplayer machines test");
		world.setLevelReward(10);
		world.setBackgroundType("multiplayerTwo");
		// setupFootballArena positions its ball from the rectangle set here, so it has to run
		// after this line.
		world.setGameAreaRectangle(1.25f, 1.25f);
		world.enablePyroBottom();
		world.enablePyroTop();

	}

	public void setupFootballArena() {

		// The ball sits 100 units past the rectangle's centre on both axes: x = rect.x + width/2 +
		// 100, and y is found the same way from rect.y and height.
		world.getBalls().add(
				new Ball("ball", world.getGameAreaRect().x
						+ (world.getGameAreaRect().width / 2) + 100, world
						.getGameAreaRect().y
						+ (world.getGameAreaRect().height / 2) + 100, 1500f,
						null, false, true));

		// Takes the last ball in the list, which is the one just added, so this must directly
		// follow the add above.
		world.getBalls().get(world.getBalls().size() - 1)
				.setGameAreaRect(world.getGameAreaRect());

		// Both goals span x 266 to 694 (266 + 428) and are 50 tall; the friend goal starts at y 0
		// and the opponent goal at y 1617, ending at 1667.
		world.setGoalFriend(new Rectangle(266, 0, 428, 50));
		world.setGoalOpponent(new Rectangle(266, 1617, 428, 50));

		// The 10-wide buffer walls at x 266 and 694 line up with the goal edges and match the
		// 50-unit goal height.
		world.getWalls().add(new Wall("buffer", 266, 0, 10, 50));
		world.getWalls().add(new Wall("buffer", 694, 0, 10, 50));
		world.getWalls().add(new Wall("buffer", 266, 1617, 10, 50));
		world.getWalls().add(new Wall("buffer", 694, 1617, 10, 50));
		world.getRedBeacons().add(
				new RedBeacon("redBeaconFriend", 300, -100, 3.36f));
		world.getRedBeacons().add(
				new RedBeacon("redBeaconOpponent", 275, 1575, 3.36f));
	}

	public void setUpGameArea() {
		// Four boundary walls, each 10 thick: the top and left start at the origin, the right wall
		// is at x 928 and the bottom at y 1659; the bottom is 938 wide, so it reaches the outer
		// edge of the right wall.
		world.getWalls().add(new Wall("wall", 0, 0, 928, 10));
		world.getWalls().add(new Wall("wall", 0, 0, 10, 1684));
		world.getWalls().add(new Wall("wall", 928, 0, 10, 1684));
		world.getWalls().add(new Wall("wall", 0, 1659, 938, 10));
	}

	public void drawMap() {
		// Props use fixed coordinates, and each list keeps them in the order of these adds.
		world.getGroundMarks().add(
				new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS, 165, 491, 90));
		world.getCardboard().add(
				new Cardboard("cardboard", 105, 10, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard()
				.add(new Cardboard("cardboard", 185, 10, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard()
				.add(new Cardboard("cardboard", 265, 10, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		world.getTyres().add(new Tyre("tyre", 306, 0));
		world.getCardboard().add(
				new Cardboard("cardboard", 205, 1555, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard().add(
				new Cardboard("cardboard", 285, 1555, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		world.getCones().add(new Cone("cone", 0, 50));
		world.getCones().add(new Cone("cone", 0, 100));
		world.getCones().add(new Cone("cone", 0, 150));
		// Six tyres along x 10, spaced 80 apart from y 955 to 1355.
		world.getTyres().add(new Tyre("tyre", 10, 955));
		world.getTyres().add(new Tyre("tyre", 10, 1035));
		world.getTyres().add(new Tyre("tyre", 10, 1115));
		world.getTyres().add(new Tyre("tyre", 10, 1195));
		world.getTyres().add(new Tyre("tyre", 10, 1275));
		world.getTyres().add(new Tyre("tyre", 10, 1355));

		world.getBarrel().add(new Barrel("barrel", 20, 1425, false));
		world.getBarrel().add(new Barrel("barrel", 20, 1545, false));
		world.getLampposts()
				.add(new Lamppost("lamppost", 5, 332, Lamppost.LAMPTYPE.RIGHTWARDS, 27));

		world.getBalls().add(
				new Ball("ball", 154, 1100, 150f, null, false, false));
		world.getBalls().add(
				new Ball("ball", 154, 1120, 150f, null, false, false));

		world.getLampposts()
				.add(new Lamppost("lamppost", 890, 1140, Lamppost.LAMPTYPE.LEFTWARDS, 27));
		world.getLampposts()
				.add(new Lamppost("lamppost", 890, 534, Lamppost.LAMPTYPE.LEFTWARDS, 27));
		// Explosive cardboard forms a row at y 190 spaced 70 apart, then a column at x 849 spaced
		// 70 apart from y 211 to 351.
		world.getCardboard().add(
				new Cardboard("cardboard", 577, 190, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(
				new Cardboard("cardboard", 647, 190, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(
				new Cardboard("cardboard", 717, 190, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(
				new Cardboard("cardboard", 849, 211, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(
				new Cardboard("cardboard", 849, 281, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(
				new Cardboard("cardboard", 849, 351, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getTyres().add(new Tyre("tyre", 845, 889));
		world.getTyres().add(new Tyre("tyre", 845, 1049));
		world.getTyres().add(new Tyre("tyre", 765, 729));
		world.getTyres().add(new Tyre("tyre", 765, 809));
		world.getTyres().add(new Tyre("tyre", 765, 889));
		world.getBarrel().add(new Barrel("barrel", 790, 1281, false));
		world.getBarrel().add(new Barrel("barrel", 790, 1391, false));
		world.getBarrel().add(new Barrel("barrel", 790, 1501, false));

	}

	public Wall.WALLTYPE getRandomWallType() {
		// A new Random is made on each call, and both cases of nextInt(2) assign BARRIERWHITE, so
		// that value is returned every time.
		Wall.WALLTYPE retval = null;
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
