/*
 * Builds a timed combat level by writing its arena, boundary walls, props and objectives into the
 * shared GameWorld, all from the constructor. The constructor sets the level number, registers the
 * arena and its four walls, then calls drawMap. drawMap first calls setUpBarrier to add six
 * barrier walls, each styled by getRandomWallType, before placing spinners, tyres, barrels, cones,
 * cardboards, lampposts and ground decorations. After that the constructor sets the enemy limits,
 * the cardboard and score/time objectives, and the presentation settings. Every position is the
 * xOffset/yOffset origin plus a fixed number.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelThree {
	/**
	 * World-space origin of the arena's top-left corner. The arena spans x 450 to 1575 and y 660
	 * to 1994, and props placed at negative offsets or beyond those sizes fall outside it.
	 */
	private float xOffset=450;
	private float yOffset=660;
	private GameWorld world;
	public LevelThree(GameWorld gameWorld)
	{
		world=gameWorld;

		world.setLevelNo(5);

		// The arena rectangle and boundary walls are registered before drawMap, so the boundary
		// walls come first in the walls list and the barriers and buffers follow them.
		setUpGameArea();
		drawMap();

		world.setMaxEnemiesAtOneTime(1);
		world.setMaxTotalEnemies(2);
		world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D0);
		// drawMap places six BROWN cardboards, two of them at the same point, xOffset+530,
		// yOffset+200.
		world.enableCardboardRequirement(8, Cardboard.CARDBOARDTYPE.BROWN);
		world.enableScoreObjective(2);
		world.enableTimeObjective(120);
		// The statement is literal text, so it has to be edited by hand if the score objective (2)
		// or the time objective (120) changes.
		world.setObjectiveStatement("Destroy 2 Enemies in 120 seconds.");
		world.setLevelReward(30);
		world.setBackgroundType("oneVariation");
		world.setTutorialLevelCode(7);
		world.enablePyroBottom(-25);
		world.setIsPeripheryDisabled(true);
		world.setGroundObjectAtlasName("groundObjectAtlas.atlas");
	}
	public void setUpGameArea()
	{
		// The boundary walls are 10 units thick and sit inside the rectangle. The top wall is at y
		// 660 and the bottom at 660 + 1325 = 1985. The side walls are at x 450 and 450 + 1115 =
		// 1565, each 1350 tall.
		world.setGameAreaRectangle(xOffset, yOffset, 1125, 1334);

		//topWall
		world.getWalls().add(new Wall("wall",xOffset+0,yOffset+0,1115,10));
		//leftWall
		world.getWalls().add(new Wall("wall",xOffset+0,yOffset+0,10,1350));
		//rightWall
		world.getWalls().add(new Wall("wall",xOffset+1115,yOffset+0,10,1350));
		//bottomWall
		world.getWalls().add(new Wall("wall",xOffset+0,yOffset+1325,1125,10));
	}
	public void drawMap()
	{
		// Barriers are added before the spinners and their buffers, so they come earlier in the
		// walls list.
		setUpBarrier();

		world.getSpinners().add(new Spinner("spinner",xOffset+200,yOffset+679,Spinner.SPINNERDIR.clockwise,Spinner.SPINNERTYPE.normal));
		world.getSpinners().add(new Spinner("spinner",xOffset+200,yOffset+500,Spinner.SPINNERDIR.counterclockwise,Spinner.SPINNERTYPE.normal));

		// Two 90x5 buffer walls share the spinners' x. They sit at y 1150 and 1441, above the
		// upper spinner at y 1160 and below the lower one at y 1339.
		world.getWalls().add(new Wall("buffer",xOffset+200,yOffset+490,90, 5));
		world.getWalls().add(new Wall("buffer",xOffset+200,yOffset+781,90, 5));
		
		world.getBarrel().add(new Barrel("barrel",xOffset+590,yOffset+50,true));
		world.getBarrel().add(new Barrel("barrel",xOffset+480,yOffset+50,true));
		world.getCones().add(new Cone("cone",xOffset+440,yOffset+140));
		world.getCones().add(new Cone("cone",xOffset+650,yOffset+150));
		world.getCones().add(new Cone("cone",xOffset+540,yOffset+160));

		world.getCardboard().add(new Cardboard("cardboard",xOffset+530,yOffset+200,Cardboard.CARDBOARDTYPE.BROWN,false, false));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+530,yOffset+200,Cardboard.CARDBOARDTYPE.BROWN,false, false));

		// yOffset - 200 = 460 is above the top wall, so these shrubs and the nearby tyres are
		// decoration outside the arena.
		world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SHRUBONE,xOffset+100,yOffset-200,270));
		world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SHRUBTWO,xOffset+800,yOffset-200,270));
		
		world.getTyres().add(new Tyre("tyre",xOffset+250,yOffset-160));
		world.getTyres().add(new Tyre("tyre",xOffset+300,yOffset-110));


		world.getTyres().add(new Tyre("tyre",xOffset+80,yOffset+318));
		world.getTyres().add(new Tyre("tyre",xOffset+75,yOffset+418));
		
		world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SHRUBTWO,xOffset-180,yOffset+600,270));

		world.getTyres().add(new Tyre("tyre",xOffset-70,yOffset+500));
		world.getTyres().add(new Tyre("tyre",xOffset-100,yOffset+720));

		world.getTyres().add(new Tyre("tyre",xOffset+20,yOffset+828));
		world.getTyres().add(new Tyre("tyre",xOffset+50,yOffset+938));
		world.getTyres().add(new Tyre("tyre",xOffset+30,yOffset+1048));
		world.getCones().add(new Cone("cone",xOffset+30,yOffset+1150));
		world.getCones().add(new Cone("cone",xOffset+30,yOffset+1210));
		world.getCardboard().add(new Cardboard("cardboard",xOffset-100,yOffset+900,Cardboard.CARDBOARDTYPE.BROWN,false, false));

		world.getTyres().add(new Tyre("tyre",xOffset+1038,yOffset+128));
		world.getTyres().add(new Tyre("tyre",xOffset+1038,yOffset+238));
		world.getTyres().add(new Tyre("tyre",xOffset+1038,yOffset+348));
		world.getTyres().add(new Tyre("tyre",xOffset+1038,yOffset+448));
		world.getBarrel().add(new Barrel("barrel",xOffset+975,yOffset+540,true));
		world.getBarrel().add(new Barrel("barrel",xOffset+975,yOffset+660,true));
		world.getTyres().add(new Tyre("tyre",xOffset+1038,yOffset+728));
		world.getTyres().add(new Tyre("tyre",xOffset+1038,yOffset+838));


		world.getBarrel().add(new Barrel("barrel",xOffset+151,yOffset+1135,true));
		world.getBarrel().add(new Barrel("barrel",xOffset+151+110,yOffset+1135,true));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+151+215,yOffset+1145,Cardboard.CARDBOARDTYPE.BROWN,false, false));

		world.getCardboard().add(new Cardboard("cardboard",xOffset+995,yOffset+980,Cardboard.CARDBOARDTYPE.BROWN,false, false));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+995,yOffset+1080,Cardboard.CARDBOARDTYPE.BROWN,false, false));

		world.getBarrel().add(new Barrel("barrel",xOffset+821,yOffset+1135,true));

		// y = 660 + 1400 = 2060 is below the bottom wall at 1985, so these tyres lie outside the
		// arena.
		world.getTyres().add(new Tyre("tyre",xOffset+1000,yOffset+1400));
		world.getTyres().add(new Tyre("tyre",xOffset+1050,yOffset+1400));
		

		// The three SEARCH lampposts use the long constructor with two angles and two flags. The
		// LEFTWARDS and RIGHTWARDS lampposts use the shorter one with a single value.
		world.getLampposts().add(new Lamppost("lamppost",xOffset+0,yOffset+1700,Lamppost.LAMPTYPE.SEARCH,30, -60, true, true));
		world.getLampposts().add(new Lamppost("lamppost",xOffset+520,yOffset-120,Lamppost.LAMPTYPE.SEARCH,50, 90, false, true));
		world.getLampposts().add(new Lamppost("lamppost",xOffset+1100,yOffset+1700,Lamppost.LAMPTYPE.SEARCH,30, -120, true, true));
		world.getLampposts().add(new Lamppost("lamppost",xOffset+1150,yOffset+470,Lamppost.LAMPTYPE.LEFTWARDS,100));
		world.getLampposts().add(new Lamppost("lamppost",xOffset-80,yOffset+200,Lamppost.LAMPTYPE.RIGHTWARDS,50));
		

		world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN2,xOffset+0,yOffset+1450,-25));
		world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN,xOffset+1040,yOffset+670,90));
		world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SHRUBTHREE,xOffset+850,yOffset+1500,270));
	}
	public void setUpBarrier()
	{
		// All six barriers share a 170x57 size.
		float wallWidth=170;
		float wallHeight=57;

		world.getWalls().add(new Wall("barrierHorizontal",xOffset+130,yOffset+20,wallWidth, wallHeight, getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal",xOffset+820,yOffset+20,wallWidth, wallHeight, getRandomWallType()));

		// x = 450 + 10 = 460 puts these two barriers flush against the inner face of the left
		// wall, which spans x 450 to 460.
		world.getWalls().add(new Wall("barrierHorizontal",xOffset+10,yOffset+520,wallWidth, wallHeight, getRandomWallType()));

		world.getWalls().add(new Wall("barrierHorizontal",xOffset+10,yOffset+700,wallWidth, wallHeight, getRandomWallType()));

		world.getWalls().add(new Wall("barrierHorizontal",xOffset+130,yOffset+1260,wallWidth, wallHeight, getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal",xOffset+820,yOffset+1260,wallWidth, wallHeight, getRandomWallType()));

	}
	/**
	 * Picks the style for one barrier wall and is called once per barrier in setUpBarrier.
	 */
	public Wall.WALLTYPE getRandomWallType()
	{
		// A new Random is created on each call, so the six barriers draw their values
		// independently.
		Random random=new Random();
		int randomNumber=random.nextInt(2);
		Wall.WALLTYPE wallType=null;

		// nextInt(2) returns only 0 or 1, and both cases assign a value, so the null set above is
		// always replaced and BARRIERWHITE is returned for either draw.
		switch(randomNumber)
		{
		case 0:
		{
			wallType=Wall.WALLTYPE.BARRIERWHITE;
			break;
		}
		case 1:
		{
			wallType=Wall.WALLTYPE.BARRIERWHITE;
			break;
		}
		}
		return wallType;
	}
}
