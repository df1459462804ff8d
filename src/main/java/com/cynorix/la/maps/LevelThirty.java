/*
 * Builds a football level by writing pitch size, boundary walls, goals, props and match rules into
 * the shared GameWorld, all from the constructor. The constructor first sets the level number,
 * then calls setUpGameArea to register the pitch rectangle and boundary walls, then drawMap to
 * scatter obstacles. After that it sets the opponent, friend and enemy limits, calls
 * setupFootballArena to add the ball, goals, goal buffers and beacons, and sets the goal target
 * and text. Every position comes from the xOffset/yOffset origin plus fixed numbers.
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
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

public class LevelThirty {
	/**
	 * World-space origin of the pitch's top-left corner; every position in this class is built
	 * from these two values, so changing them moves the whole layout together.
	 */
	private float xOffset=540;
	private float yOffset=560;
	private GameWorld world;
	public LevelThirty(GameWorld gameWorld)
	{
		world=gameWorld;

		world.setLevelNo(32);

		// setUpGameArea runs first because setupFootballArena later reads world.getGameAreaRect()
		// to place the ball.
		setUpGameArea();
		drawMap();
		world.setMaxOpponentMachines(20);
		world.setMaxOpponentMachinesAtOneTime(2);
		world.setMaxFriendMachines(1);
		world.setMaxFriendMachinesAtOneTime(1);
		world.setFriendMachineDelayTimeLimit(7);
		world.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE10);
		world.setEnemyLevel(Enemy.ENEMYLEVEL.SLOW);
		world.setMaxEnemiesAtOneTime(0);
		world.setMaxTotalEnemies(4);
		world.setIsFootball(true);
		setupFootballArena();
		world.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR2FOOTBALL);
		// The objective text on the next line reads the requirement back from the world, so the
		// requirement must be set before the statement is built.
		world.setGoalRequirement(6);
		world.setObjectiveStatement("Score " +world.getGoalRequirement()+ " goals faster than the Rival Club.");
		world.setLevelReward(100);
		world.setBackgroundType("four");
		world.setIsPeripheryDisabled(true);
	}
	public void setupFootballArena()
	{
		// The start point comes from the game-area rectangle rather than the offsets. With the
		// rectangle (540, 560, 937.5, 1667.5) it works out to x = 540 + 468.75 + 70 = 1078.75 and
		// y = 560 + 833.75 + 130 = 1523.75, which is right of and below the pitch centre.
		world.getBalls().add(new Ball("ball",world.getGameAreaRect().x+world.getGameAreaRect().width/2+50+20,world.getGameAreaRect().y+world.getGameAreaRect().height/2+100+30,1500,null,false,true));
		// The ball just added is the last list entry, so size()-1 selects it to hand it the pitch
		// rectangle.
		world.getBalls().get(world.getBalls().size()-1).setGameAreaRect(world.getGameAreaRect());
		
		//goal areas
		world.setGoalFriend(new Rectangle(xOffset+366-100,yOffset+0,428,50));
		// The friend goal spans x 806 to 1234 and y 560 to 610, along the top edge. The opponent
		// goal has the same width but starts at y 560 + 1618 = 2178, so its 50-unit height ends at
		// 2228, against the bottom of the 1667.5-tall area.
		world.setGoalOpponent(new Rectangle(xOffset+366-100,yOffset+1618,428,50));
		
		//goal buffers
		world.getWalls().add(new Wall("buffer",xOffset+366-100-10,yOffset, 10, 25));
		world.getWalls().add(new Wall("buffer",xOffset+366-100+228+200-23,yOffset, 10, 25));
	
		world.getWalls().add(new Wall("buffer",xOffset+366-100-10,yOffset+1667-27, 10, 25));
		world.getWalls().add(new Wall("buffer",xOffset+366-100+228+200-23,yOffset+1667-27, 10, 25));
		// Friend beacons are placed 100 units above the pitch (y 460), and opponent beacons at y
		// 2260, beyond the bottom edge. Each pair sits at x 760 and 1210, around the matching
		// goal.
		world.getRedBeacons().add(new RedBeacon("redBeaconFriend",xOffset+670,yOffset-100,3.36f));
		world.getRedBeacons().add(new RedBeacon("redBeaconFriend",xOffset+220,yOffset-100,3.36f));
		world.getRedBeacons().add(new RedBeacon("redBeaconOpponent",xOffset+220,yOffset+1700,3.36f));
		world.getRedBeacons().add(new RedBeacon("redBeaconOpponent",xOffset+670,yOffset+1700,3.36f));
	}
	public void drawMap()
	{
		//topLeft
		world.getTyres().add(new Tyre("tyre",xOffset+20,yOffset+23));
		world.getTyres().add(new Tyre("tyre",xOffset+830,yOffset+27));
		world.getBarrel().add(new Barrel("barrel",xOffset+20,yOffset+260,false));
		//bottomLeft
		world.getTyres().add(new Tyre("tyre",xOffset+10,yOffset+345+800));
		world.getTyres().add(new Tyre("tyre",xOffset+10,yOffset+415+800));
		world.getTyres().add(new Tyre("tyre",xOffset+10,yOffset+485+800));

		// x = 540 - 120 = 420 lies left of the left wall, which starts at 540, so these tyres are
		// outside the pitch rectangle.
		world.getTyres().add(new Tyre("tyre",xOffset-120,yOffset+345));
		world.getTyres().add(new Tyre("tyre",xOffset-120,yOffset+445));
		world.getTyres().add(new Tyre("tyre",xOffset-120,yOffset+545));

		world.getSpinners().add(new Spinner("spinner",xOffset-150,yOffset+1160+250,Spinner.SPINNERDIR.clockwise,Spinner.SPINNERTYPE.cutter));
		world.getGroundMarks().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS,xOffset+10,yOffset+740,90));
		world.getSpinners().add(new Spinner("spinner",xOffset+120,yOffset+740,Spinner.SPINNERDIR.counterclockwise,Spinner.SPINNERTYPE.normal));
		//bottomRight
		world.getCardboard().add(new Cardboard("cardboard",xOffset+980,yOffset+270,Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+980,yOffset+270+70,Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		world.getTyres().add(new Tyre("tyre",xOffset+980,yOffset+900));
		world.getTyres().add(new Tyre("tyre",xOffset+970,yOffset+1000));
		world.getTyres().add(new Tyre("tyre",xOffset+980,yOffset+1100));

		world.getCones().add(new Cone("cone",xOffset+850,yOffset+800));
		world.getCones().add(new Cone("cone",xOffset+850,yOffset+700));
		world.getTyres().add(new Tyre("tyre",xOffset+860,yOffset+1070-800));
		world.getTyres().add(new Tyre("tyre",xOffset+860,yOffset+1140-800));
		world.getTyres().add(new Tyre("tyre",xOffset+860,yOffset+1210-800));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+850,yOffset+1260,Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+850,yOffset+1320,Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));

		// y = 560 + 1800 = 2360 is below the bottom wall at y 2225, so these two cardboards sit
		// outside the playing area.
		world.getCardboard().add(new Cardboard("cardboard",xOffset+100,yOffset+1800,Cardboard.CARDBOARDTYPE.BROWN,false, false));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+200,yOffset+1810,Cardboard.CARDBOARDTYPE.BROWN,false, false));

		//bottom
		world.getTyres().add(new Tyre("tyre",xOffset+840,yOffset+1800));
		world.getTyres().add(new Tyre("tyre",xOffset+720,yOffset+1790));
		world.getTyres().add(new Tyre("tyre",xOffset+600,yOffset+1800));
		world.getBarrel().add(new Barrel("barrel",xOffset+960,yOffset+1250,false));
		world.getBarrel().add(new Barrel("barrel",xOffset+970,yOffset+1350,false));

		world.getLampposts().add(new Lamppost("lamppost",xOffset+990,yOffset+600,Lamppost.LAMPTYPE.LEFTWARDS,83));
		world.getLampposts().add(new Lamppost("lamppost",xOffset-100,yOffset+1000,Lamppost.LAMPTYPE.RIGHTWARDS,83));

		// Two SEARCH lampposts stand outside the pitch, one above the top edge and one past the
		// bottom-left corner. They use the longer constructor with two angles and two flags.
		world.getLampposts().add(new Lamppost("lamppost",xOffset+600,yOffset-150,Lamppost.LAMPTYPE.SEARCH,38, 120, true, true));
		world.getLampposts().add(new Lamppost("lamppost",xOffset-50,yOffset+1780,Lamppost.LAMPTYPE.SEARCH,38, -45, true, true));
	}
	public void setUpGameArea()
	{
		// The boundary walls below use 10-unit thickness. The top wall sits just above the area at
		// y 550. The side walls are at x 540 and x 1468, each 1664 tall. The bottom wall is at y
		// 560 + 1665 = 2225, close to the area's 2227.5 bottom.
		world.setGameAreaRectangle(xOffset, yOffset, 937.5f, 1667.5f);

		//topWall
		world.getWalls().add(new Wall("wall",xOffset+0,yOffset-10,928,10));
		//leftWall
		world.getWalls().add(new Wall("wall",xOffset+0,yOffset+0,10,1664));
		//rightWall
		world.getWalls().add(new Wall("wall",xOffset+928,yOffset+0,10,1664));
		//bottomWall
		world.getWalls().add(new Wall("wall",xOffset+0,yOffset+1685-20,938,10));
	}
}
