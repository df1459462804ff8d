/*
 * Builds one level layout on a shared GameWorld. The constructor stores the world and sets the
 * level number. It then calls setUpGameArea to define the play rectangle and its four boundary
 * walls, and drawMap to fill the world's object lists with spinners, cardboard, tyres, barrels,
 * cones, a bomb, a ground mark and lampposts. Last, it sets enemy limits, a 60-second time
 * objective, the reward and visual options. Every position is relative to xOffset and yOffset, so
 * shifting the whole level means changing only those two fields.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelEighteen
{
	private GameWorld world;
	/**
	 * Origin of the level in world coordinates. Field initialisers run before the constructor
	 * body, so setUpGameArea and drawMap already see 550 and 630.
	 */
	private float xOffset = 550;
	private float yOffset = 630;

	public LevelEighteen(GameWorld world)
	{
		this.world = world;
		// The level number passed here is 20.
		world.setLevelNo(20);
		setUpGameArea();
		drawMap();
		
		// At most 3 enemies are alive at once, out of 4 in total; the chase and the 60-second
		// timer below make up the survival objective.
		world.setMaxEnemiesAtOneTime(3);
		world.setMaxTotalEnemies(4);
		world.setEnemyLevel(Enemy.ENEMYLEVEL.PERP);	
		world.enablePerpetualChase(1);
		world.enableTimeObjective(60f);
		world.setObjectiveStatement("Defend against enemies and survive for 60 seconds.");
		world.setLevelReward(90);
		world.setBackgroundType("twoVariation");
		world.enablePyroBottom(20f);		
		world.setIsPeripheryDisabled(true);
		world.setGroundObjectAtlasName("groundObjectThreeAtlas.atlas");
	}
	
	public void setUpGameArea()
	{		
		// The area starts at (550, 630) and spans 937.5 by 1667.5, so its far corner is (1487.5,
		// 2297.5).
		world.setGameAreaRectangle(xOffset, yOffset, 937.5f, 1667.5f);
		
		// All four walls are 10 thick: top and bottom at y 0 and y 1684, left and right at x 0 and
		// x 928, each side wall 1684 tall. For example, the right wall covers world x 1478 to
		// 1488.
		world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 0, 928, 10));
		world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 0, 10, 1684));
		world.getWalls().add(new Wall("wall", xOffset + 928, yOffset + 0, 10, 1684));
		world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 1684, 938, 10));
	}
	
	public void drawMap()
	{
		/*SPINNERS*/
		world.getSpinners().add(new Spinner("spinner", xOffset+160, yOffset+581, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
		// This spinner and the previous one share y 581, sit 180 apart and turn in opposite
		// directions; the next clockwise spinner sits lower at (235, 852).
		world.getSpinners().add(new Spinner("spinner", xOffset+340, yOffset+581, Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));
		world.getSpinners().add(new Spinner("spinner", xOffset+235, yOffset+852, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
		
		/*TOP CARDBOARD*/	
		world.getCardboard().add(new Cardboard("cardboard", xOffset+100, yOffset+770, Cardboard.CARDBOARDTYPE.BROWN,false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+100, yOffset+750, Cardboard.CARDBOARDTYPE.BROWN,false, false));
		
		// Three brown boxes run along the top wall, 80 apart at x 105, 185 and 265.
		world.getCardboard().add(new Cardboard("cardboard", xOffset+105, yOffset+10, Cardboard.CARDBOARDTYPE.BROWN,false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+185, yOffset+10, Cardboard.CARDBOARDTYPE.BROWN,false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+265, yOffset+10, Cardboard.CARDBOARDTYPE.BROWN,false, false));
		
		/*TOP TYRES*/
		world.getTyres().add(new Tyre("tyre", xOffset+306, yOffset+0));
		// Between the tyres at x 306 and 600, barrels sit at 390 and 494, all at y 0 against the
		// top wall.
		world.getBarrel().add(new Barrel("barrel", xOffset+390, yOffset+0, false));
		world.getBarrel().add(new Barrel("barrel", xOffset+494, yOffset+0, false));
		world.getTyres().add(new Tyre("tyre", xOffset+600, yOffset+0));
		
		/*WRECKAGE*/
		world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.CARAVAN2, xOffset+250, yOffset-280, 0f));
		
		/*BEACON*/
		world.getLampposts().add(new Lamppost("lamppost", xOffset+680, yOffset-150, Lamppost.LAMPTYPE.BEACON, 100, 180, true, true));
		
		/*BOTTOM BOMBS*/
		world.getCardboard().add(new Cardboard("cardboard", xOffset+205, yOffset+1555, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		// This explosive pair sits 80 apart at y 1555, above the bottom wall at 1684.
		world.getCardboard().add(new Cardboard("cardboard", xOffset+285, yOffset+1555, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		
		/*CONES*/
		world.getCones().add(new Cone("cone", xOffset+0, yOffset+50));
		// Cones stack 50 apart at x 0 along the left wall, from y 50 to 150.
		world.getCones().add(new Cone("cone", xOffset+0, yOffset+100));
		world.getCones().add(new Cone("cone", xOffset+0, yOffset+150));
		
		/*TYRES, BARRELS*/
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+505));
		// Left-side tyre column at x 10, from y 505 to 795.
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+585));
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+655));
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+725));
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+795));
		
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875));
		// The second column steps by 80 from 875, giving 875, 955, and so on up to 1355 for the
		// seven tyres.
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+80));
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+160));
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+240));
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+320));
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+400));
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+480));
		
		// Barrels extend the column at 875+550 = 1425 and 875+670 = 1545.
		world.getBarrel().add(new Barrel("barrel", xOffset+20, yOffset+875+550, false));
		world.getBarrel().add(new Barrel("barrel", xOffset+20, yOffset+875+670, false));
		
		/*CARDBOARD*/
		world.getCardboard().add(new Cardboard("cardboard", xOffset+577, yOffset+190, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		// Explosive row spaced 70 apart: x 577, 647 and 717 at y 190.
		world.getCardboard().add(new Cardboard("cardboard", xOffset+577+70, yOffset+190, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+577+140, yOffset+190, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		
		// Explosive column at x 849, at y 211, 281 and 351, also spaced 70.
		world.getCardboard().add(new Cardboard("cardboard", xOffset+849, yOffset+211, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+849, yOffset+281, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+849, yOffset+351, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		
		/*TYRE*/
		world.getTyres().add(new Tyre("tyre", xOffset+577, yOffset+110));
		// Tyre row at y 110, spaced 80 at x 577, 657 and 737, just above the explosive row.
		world.getTyres().add(new Tyre("tyre", xOffset+577+80, yOffset+110));
		world.getTyres().add(new Tyre("tyre", xOffset+577+160, yOffset+110));
		
		/*BOMB*/
		world.getBombs().add(new Bomb("bomb", xOffset+663, yOffset+329+520, 2, 0f, 12, Bomb.BOMBTYPE.regular));
		
		/*CONES*/
		world.getCones().add(new Cone("cone", xOffset+743, yOffset+329+520));
		// The bomb and both cones share the base y 329+520 = 849; the cones sit at 849 and 899, at
		// x 743 to the bomb's right.
		world.getCones().add(new Cone("cone", xOffset+743, yOffset+329+570));
		
		/*TYRES*/
		world.getTyres().add(new Tyre("tyre", xOffset+845, yOffset+569));
		// Right-side tyres at x 845 step by 80 from 569 up to 889, then one more at 569+480 =
		// 1049, leaving the 969 position empty.
		world.getTyres().add(new Tyre("tyre", xOffset+845, yOffset+569+80));
		world.getTyres().add(new Tyre("tyre", xOffset+845, yOffset+569+160));
		world.getTyres().add(new Tyre("tyre", xOffset+845, yOffset+569+240));
		world.getTyres().add(new Tyre("tyre", xOffset+845, yOffset+569+320));
		world.getTyres().add(new Tyre("tyre", xOffset+845, yOffset+569+480));
		
		// Barrels at x 790, spaced 110: y 1281, 1391 and 1501.
		world.getBarrel().add(new Barrel("barrel", xOffset+790, yOffset+1281, false));
		world.getBarrel().add(new Barrel("barrel", xOffset+790, yOffset+1391, false));
		world.getBarrel().add(new Barrel("barrel", xOffset+790, yOffset+1501, false));

		/*INVESTIGATION SEARCHLAMPS*/
		world.getLampposts().add(new Lamppost("lamppost", xOffset+50, yOffset-150, Lamppost.LAMPTYPE.SEARCH, 40, 60, false, true));

		// This lamppost stands 100 left of the origin, outside the left wall at height 650.
		world.getLampposts().add(new Lamppost("lamppost", xOffset-100, yOffset+650, Lamppost.LAMPTYPE.RIGHTWARDS, 40, 150, false, true));
		
		/*INVESTIGATION BEACONS*/
		world.getLampposts().add(new Lamppost("lamppost", xOffset+950, yOffset+1700, Lamppost.LAMPTYPE.BEACON, 100, 180, false, true));
		
		// This beacon sits outside the bottom-left corner at (-70, 1700), opposite the one at
		// (950, 1700).
		world.getLampposts().add(new Lamppost("lamppost", xOffset-70, yOffset+1700, Lamppost.LAMPTYPE.BEACON, 100, 0, false, true));
	}
	
	/**
	 * Draws 0 or 1 from a fresh Random and maps both to BARRIERWHITE, so every call returns
	 * BARRIERWHITE. The null starting value is never returned, because nextInt(2) has only those
	 * two outcomes.
	 */
	public Wall.WALLTYPE getRandomWallType()
	{
		int r = new Random().nextInt(2);
		Wall.WALLTYPE wallType = null;
		switch(r)
		{
			case 0:
			{
				wallType = Wall.WALLTYPE.BARRIERWHITE;
				break;
			}
			case 1:
			{
				wallType = Wall.WALLTYPE.BARRIERWHITE;
				break;
			}
		}
		return wallType;
	}
}
