/*
 * Builds one arena level into a shared GameWorld. The constructor stores the world, tags the level
 * number, fences a 1125 by 1334 rectangle with four wall strips, fills it with props, and then
 * sets enemy limits, objectives and presentation options. Every placement is written relative to
 * xOffset and yOffset, so changing those two fields moves the walls and the props together.
 * setUpGameArea and drawMap add to the world's lists on each call without checking what those
 * lists already hold.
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

public class LevelTwentySix {

	/**
	 * Left edge of the play rectangle in world units. Each x below is this value plus a local
	 * offset, so the left wall sits at 460 and the right wall at 460 + 1125 = 1585.
	 */
	private float xOffset=460;
	/**
	 * Top edge of the play rectangle; the bottom wall lands at 660 + 1334 = 1994.
	 */
	private float yOffset=660;
	private GameWorld world;
	
	/**
	 * The world field must be assigned before setUpGameArea and drawMap run, because both methods
	 * reach the world through the field and not through the parameter.
	 */
	public LevelTwentySix(GameWorld world) {
		this.world=world;
		
		world.setLevelNo(28);
		setUpGameArea();

		drawMap();
		
		// At most two enemies are active at once, out of nine in total.
		world.setMaxEnemiesAtOneTime(2);
		world.setMaxTotalEnemies(9);
		world.setEnemyLevel(Enemy.ENEMYLEVEL.FASTEASY);
		
		//objectives
		world.enableScoreObjective(8);
		world.enableCardboardRequirement(4, Cardboard.CARDBOARDTYPE.BROWN);
	
		//Gameplay variables
		world.setObjectiveStatement("Neutralise the menacing invaders!");
		world.setLevelReward(100);
		world.setBackgroundType("three");
		world.enablePyroBottom(-30);
		world.setIsPeripheryDisabled(true);

	}
	
	/**
	 * Four 10-unit strips frame the rectangle. The top and left strips start at the origin corner,
	 * while the right strip starts at x + 1125 and the bottom strip at y + 1334, so the far strips
	 * lie just beyond the area's edges.
	 */
	public void setUpGameArea(){
		//setup game area
		world.setGameAreaRectangle(xOffset,yOffset, 1125,1334);
		world.getWalls().add(new Wall("wall", xOffset+0, yOffset+0, 1125,10));
		world.getWalls().add(new Wall("wall", xOffset+0, yOffset+0, 10,1334));
		world.getWalls().add(new Wall("wall", (xOffset+1125), yOffset+0, 10,1334));
		world.getWalls().add(new Wall("wall", xOffset+0, (yOffset+1334), 1125,10));

		
	}
	
	/**
	 * Places props at fixed local coordinates. Some groups use negative offsets or offsets larger
	 * than the area, so they sit outside the walls; for example, tyres at x - 120 land at 340,
	 * left of the wall at 460.
	 */
	public void drawMap(){
		//tier 1
		world.getTyres().add(new Tyre("tyre", xOffset+80, yOffset+10));
		world.getTyres().add(new Tyre("tyre", xOffset+80+80, yOffset+10));
		world.getTyres().add(new Tyre("tyre", xOffset+80+160, yOffset+10));
		
		world.getCardboard().add(new Cardboard("cardboard", xOffset+180, yOffset+80, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+105, yOffset+140, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));

		// The bomb lands at 460 + 403 = 863 and 660 + 260 = 920.
		world.getBombs().add(new Bomb("bomb",xOffset+400+3, yOffset+240 +20, 2,0, 10,Bomb.BOMBTYPE.regular));

		world.getCones().add(new Cone("cone",xOffset+400, yOffset+10));
		world.getCones().add(new Cone("cone",xOffset+525, yOffset+10));
		world.getCones().add(new Cone("cone",xOffset+650, yOffset+10));

		world.getTyres().add(new Tyre("tyre", xOffset+400, yOffset+70));
		world.getTyres().add(new Tyre("tyre", xOffset+500, yOffset+70));
		world.getTyres().add(new Tyre("tyre", xOffset+600, yOffset+70));

		//tier 2
		world.getTyres().add(new Tyre("tyre", xOffset+70, yOffset+1250));
		world.getTyres().add(new Tyre("tyre", xOffset+170, yOffset+1240));
		world.getTyres().add(new Tyre("tyre", xOffset+270, yOffset+1240));

		//spinners
		world.getSpinners().add(new Spinner("spinner", xOffset+477+440, yOffset+121+750, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
		world.getSpinners().add(new Spinner("spinner", xOffset+310+450, yOffset+206+750, Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));
		// The ground mark is placed 20 right of and 100 below the first spinner, at 1397, 1631.
		world.getGroundMarks().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS,xOffset+477+460, yOffset+121+850,-120));
		
		//more barrels and obs
		world.getBarrel().add(new Barrel("barrel", xOffset+980, yOffset+1230,false));	
		world.getBarrel().add(new Barrel("barrel", xOffset+870, yOffset+1280,false));	

		world.getTyres().add(new Tyre("tyre", xOffset+810, yOffset+1240));
		world.getTyres().add(new Tyre("tyre", xOffset+750, yOffset+1240));

		world.getCones().add(new Cone("cone",xOffset+0, yOffset+50));
		world.getCones().add(new Cone("cone",xOffset+0, yOffset+100));
		world.getCones().add(new Cone("cone",xOffset+0, yOffset+150));

		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+725));
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+795));

		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875));
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+80));
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+160));
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+240));
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+320));
		world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+400));
		
		world.getBarrel().add(new Barrel("barrel", xOffset+10, yOffset+240,false));	
		world.getBarrel().add(new Barrel("barrel", xOffset+10, yOffset+440,false));
		
		world.getBombs().add(new Bomb("bomb",xOffset+280+4, yOffset+1100, 2,0, 15,Bomb.BOMBTYPE.regular));
	

		//obstacles outside
		world.getTyres().add(new Tyre("tyre", xOffset-120, yOffset+250));
		world.getTyres().add(new Tyre("tyre", xOffset-110, yOffset+350));
		world.getTyres().add(new Tyre("tyre", xOffset-120, yOffset+450));
		
		// Three explosive boxes run along the top wall, 70 apart, at local x 777, 847 and 917.
		world.getCardboard().add(new Cardboard("cardboard", (xOffset+577+200), yOffset+20, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));
		world.getCardboard().add(new Cardboard("cardboard", (xOffset+577+70)+200, yOffset+20, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));
		world.getCardboard().add(new Cardboard("cardboard", (xOffset+577+140)+200, yOffset+20, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));
	
		// Local x 1170 and 1180 put these tyres past the right wall at local 1125.
		world.getTyres().add(new Tyre("tyre", xOffset+1170, yOffset+950));
		world.getTyres().add(new Tyre("tyre", xOffset+1180, yOffset+1000));		
		
		world.getCones().add(new Cone("cone",xOffset+800, yOffset+90));
		world.getCones().add(new Cone("cone",xOffset+850, yOffset+90));
		world.getCones().add(new Cone("cone",xOffset+900, yOffset+90));

		// The column of explosive boxes stands inside the right wall at local x 1049, with y
		// values of 211 - 170 = 41, then 111 and 181.
		world.getCardboard().add(new Cardboard("cardboard", (xOffset+849+200), (yOffset+211-170), Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));
		world.getCardboard().add(new Cardboard("cardboard", (xOffset+849+200), (yOffset+281-170), Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));
		world.getCardboard().add(new Cardboard("cardboard", (xOffset+849+200), (yOffset+351-170), Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));

		// The cutter spinner sits between the explosive column and the cone row at local 950, 251.
		world.getSpinners().add(new Spinner("spinner", xOffset+950, yOffset+251, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.cutter));
		
		world.getTyres().add(new Tyre("tyre", (xOffset+845+200), (yOffset+549)));
		world.getTyres().add(new Tyre("tyre", (xOffset+845+200), (yOffset+549+80)));
		world.getTyres().add(new Tyre("tyre", (xOffset+845+200), (yOffset+549+160)));
		
		// These BROWN boxes lie beyond the right wall, at local x 1180 and 1190.
		world.getCardboard().add(new Cardboard("cardboard", (xOffset+1180), (yOffset+750), Cardboard.CARDBOARDTYPE.BROWN,false,false));
		world.getCardboard().add(new Cardboard("cardboard", (xOffset+1190), (yOffset+850), Cardboard.CARDBOARDTYPE.BROWN,false,false));
		
		//obsactles bottom
		world.getTyres().add(new Tyre("tyre", xOffset+390, yOffset+1350));
		world.getTyres().add(new Tyre("tyre", xOffset+160, yOffset+1450));
		world.getTyres().add(new Tyre("tyre", xOffset+270, yOffset+1460));

		world.getTyres().add(new Tyre("tyre", xOffset+670, yOffset+1350));
		world.getTyres().add(new Tyre("tyre", xOffset+945, yOffset+1450));
		world.getTyres().add(new Tyre("tyre", xOffset+840, yOffset+1430));

		
		//lamppost
		world.getLampposts().add(new Lamppost("lamppost", (xOffset), (yOffset+-150), Lamppost.LAMPTYPE.FLOOD,40f,90,true,true));
		world.getLampposts().add(new Lamppost("lamppost", (xOffset-20), (yOffset+1400), Lamppost.LAMPTYPE.BEACON,40f,-45,false,true));
		world.getLampposts().add(new Lamppost("lamppost", (xOffset+1080), (yOffset+1400), Lamppost.LAMPTYPE.BEACON,20f,-135,false,true));

	}

	/**
	 * Draws 0 or 1 from a new Random. Both cases assign BARRIERWHITE, so the result is always
	 * BARRIERWHITE and the null default is never returned.
	 */
	public Wall.WALLTYPE getRandomWallType(){
		Wall.WALLTYPE wallType=null;
		Random rand = new Random();
		int n = rand.nextInt(2);
		switch (n) {
		case 0:
			wallType=Wall.WALLTYPE.BARRIERWHITE;
			break;
			
		case 1:
			wallType=Wall.WALLTYPE.BARRIERWHITE;
	
			break;
			
		}
		return wallType;
	}

}
