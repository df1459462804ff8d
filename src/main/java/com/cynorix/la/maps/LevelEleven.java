/*
 * Builds a walled level on a shared GameWorld. The constructor calls setUpGameArea, then drawMap,
 * then sets the level number to 13. It goes on to configure enemies, a four-kill score objective,
 * balls, an explosive-cardboard count, the reward and display options. drawMap places every object
 * relative to xOffset and yOffset, several of them outside the walls, such as the balls and tyres
 * below the bottom wall.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

public class LevelEleven
{
	private GameWorld world;
	/**
	 * The origin (630, 680) is set before the constructor body runs, so both setup methods use it.
	 */
	private float xOffset = 630;
	private float yOffset = 680;
	
	public LevelEleven(GameWorld world)
	{
		this.world = world;
		setUpGameArea();
		drawMap();
		world.setLevelNo(13);
		
		// Two enemies at once and four in total, the same number as the score objective of 4.
		world.setMaxEnemiesAtOneTime(2);
		world.setMaxTotalEnemies(4);
		world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D0);	
		
		world.enableScoreObjective(4);
		world.activateBalls(7f);
		
		// Passes 3 and the EXPLOSIVE type; drawMap adds seven explosive cardboard pieces.
		world.enableCardboardRequirement(3, Cardboard.CARDBOARDTYPE.EXPLOSIVE);
		world.setObjectiveStatement("Destroy 4 Enemies.");
		world.setLevelReward(70);
		world.setLauncherpadEnabled(true);
		world.setBackgroundType("two");
		world.setIsPeripheryDisabled(true);
		world.enablePyroBottom();

	}
	
	public void setUpGameArea()
	{		
		// All walls are 10 thick: the top is 740 long at y 0, the sides are 1350 tall at x 0 and
		// 740, and the bottom is 750 long at y 1325. The right wall spans 740 to 750, matching the
		// area width of 750.
		world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 0, 740, 10));
		world.getWalls().add(new Wall("wall", xOffset + 0, yOffset+0, 10, 1350));
		world.getWalls().add(new Wall("wall", xOffset + 740, yOffset + 0, 10, 1350));	
		world.getWalls().add(new Wall("wall", xOffset + 0, yOffset+1325, 750, 10));
	
		// The area runs from (630, 680) with size 750 by 1334, ending at world (1380, 2014).
		world.setGameAreaRectangle(xOffset, yOffset, 750, 1334);
	}
	
	public void drawMap()
	{
		/*INVESTIGATION SEARCHLAMPS*/
		world.getLampposts().add(new Lamppost("lamppost", xOffset+375, yOffset-100, Lamppost.LAMPTYPE.SEARCH, 47, 90, true, true));

		// At x 800 this tyre lies right of the right wall at 740 to 750.
		world.getTyres().add(new Tyre("tyre", xOffset+800, yOffset+800));
		
		/*BOMBS*/
		world.getBombs().add(new Bomb("bomb", xOffset-120, yOffset+110, 2, 10, 20, Bomb.BOMBTYPE.regular));
			
		/*BALLS*/
		world.getBalls().add(new Ball("ball", xOffset+680, yOffset+1410, 1000, null, false, false));
		// The three balls sit at y 1410, below the bottom wall at 1325 to 1335, spaced 50 apart at
		// x 680, 730 and 780.
		world.getBalls().add(new Ball("ball", xOffset+730, yOffset+1410, 1000, null, false, false));
		world.getBalls().add(new Ball("ball", xOffset+780, yOffset+1410, 1000, null, false, false));
			
		/*TOP CARDBOARD*/
		world.getCardboard().add(new Cardboard("cardboard", xOffset+20, yOffset+80, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		// The top row runs between explosive boxes at both corners: tyres at 160 and 580, barrels
		// at 280 and 400.
		world.getTyres().add(new Tyre("tyre", xOffset+160, yOffset+30));
		world.getBarrel().add(new Barrel("barrel", xOffset+280, yOffset+20, false));
		world.getBarrel().add(new Barrel("barrel", xOffset+400, yOffset+20, false));
		world.getTyres().add(new Tyre("tyre", xOffset+580, yOffset+30));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+700, yOffset+100, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
	
		/*OUTLINE*/
		world.getCardboard().add(new Cardboard("cardboard", xOffset+40, yOffset+220, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		// The left outline column runs from y 220 to 1050 at x 20 to 40; the barrel at 900 passes
		// true, unlike every other barrel here.
		world.getTyres().add(new Tyre("tyre", xOffset+40, yOffset+350));
		world.getTyres().add(new Tyre("tyre", xOffset+20, yOffset+450));
		world.getTyres().add(new Tyre("tyre", xOffset+30, yOffset+550));
		world.getTyres().add(new Tyre("tyre", xOffset+40, yOffset+660));
		world.getTyres().add(new Tyre("tyre", xOffset+40, yOffset+770));
		world.getBarrel().add(new Barrel("barrel", xOffset+40, yOffset+900, true));
		world.getTyres().add(new Tyre("tyre", xOffset+40, yOffset+1050));
		
		// This beacon stands 100 left of the origin, outside the left wall.
		world.getLampposts().add(new Lamppost("lamppost", xOffset-100, yOffset+980, Lamppost.LAMPTYPE.BEACON, 20, 75, false, true));
		
		// The right outline matches the left one at x 630 to 680, running from y 200 to 868.
		world.getCardboard().add(new Cardboard("cardboard", xOffset+680, yOffset+200, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		world.getTyres().add(new Tyre("tyre", xOffset+630, yOffset+350));
		world.getTyres().add(new Tyre("tyre", xOffset+630, yOffset+450));
		world.getTyres().add(new Tyre("tyre", xOffset+640, yOffset+550));
		world.getTyres().add(new Tyre("tyre", xOffset+660, yOffset+650));
		world.getTyres().add(new Tyre("tyre", xOffset+640, yOffset+750));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+640, yOffset+868, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		
		world.getTyres().add(new Tyre("tyre", xOffset+50, yOffset+1200));
		world.getTyres().add(new Tyre("tyre", xOffset+150, yOffset+1250));
		
		world.getTyres().add(new Tyre("tyre", xOffset+660, yOffset+970));
		
		/*OFFSET APEX*/
		world.getCones().add(new Cone("cone", xOffset+510+50, yOffset+1230));
		// Cones step 60 right and 50 up, from (560, 1230) to (670, 1130); the spinner at (780,
		// 1290) is beyond the right wall.
		world.getCones().add(new Cone("cone", xOffset+570+50, yOffset+1180));
		world.getCones().add(new Cone("cone", xOffset+620+50, yOffset+1130));
		world.getSpinners().add(new Spinner("spinner", xOffset+780, yOffset+1290, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));

		/*CABANA*/
		world.getTyres().add(new Tyre("tyre", xOffset+210, yOffset+1380));
		// Cabana tyres at y 1380 and 1550 lie below the bottom wall, in pairs at x 210 and 480,
		// then 160 and 530.
		world.getTyres().add(new Tyre("tyre", xOffset+480, yOffset+1380));
		world.getTyres().add(new Tyre("tyre", xOffset+160, yOffset+1550));
		world.getTyres().add(new Tyre("tyre", xOffset+530, yOffset+1550));

		// This box starts 50 left of the origin, outside the left wall; the next one at (20, 1390)
		// is below the bottom wall.
		world.getCardboard().add(new Cardboard("cardboard", xOffset-50, yOffset+1320, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+20, yOffset+1390, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false, false));

	}
}
