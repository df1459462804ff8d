/*
 * Fills a shared GameWorld with one fixed level layout. The constructor sets the level number,
 * builds the bounding rectangle and its four edge walls, places the obstacles, bombs, tyres,
 * lampposts and ground decorations, and then sets enemy limits, the objective, the reward and
 * presentation options. Every placed position is computed as an offset from xOffset and yOffset.
 * getRandomWallType is a separate helper that the constructor does not call.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Bomb.BOMBTYPE;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cardboard.CARDBOARDTYPE;
import com.cynorix.la.gameobjects.Enemy.ENEMYLEVEL;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.GroundMark.GROUNDMARKTYPE;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Lamppost.LAMPTYPE;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.Piston.PISTONDIRECTION;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Spinner.SPINNERDIR;
import com.cynorix.la.gameobjects.Spinner.SPINNERTYPE;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;
import com.cynorix.la.gameobjects.Wall.WALLTYPE;

import java.util.Random;

public class LevelNine{

	/**
	 * Origin of the level in world coordinates. Every wall and object position adds these values,
	 * so changing them shifts the whole layout together.
	 */
	private float xOffset = 550;
	private float yOffset = 630;
	private GameWorld world;


	/**
	 * The game area and its boundary walls are added before drawMap appends the layout, so the
	 * four outer walls come first in the world's wall list.
	 */
	public LevelNine(GameWorld world){
		this.world = world;
		world.setLevelNo(11);
		setUpGameArea();
		drawMap();
		// Allows at most 2 enemies alive at once and 3 over the whole level.
		world.setMaxEnemiesAtOneTime(2);
		world.setMaxTotalEnemies(3);
		world.setEnemyLevel(ENEMYLEVEL.F12D3);
		// Requires 2 detonations, which matches the two bombs placed in drawMap, one at y+390 and
		// one inside the tyre cradle at y+775.
		world.enableBombScoreObjective(2);
		world.setObjectiveStatement("              Detonate 2 bombs.");
		world.setLevelReward(50);
		world.setBackgroundType("twoVariation");
		world.setTutorialLevelCode(6);
		world.enablePyroBottom(20);

		world.setIsPeripheryDisabled(true);
		world.setGroundObjectAtlasName("groundObjectThreeAtlas.atlas");
	}


	public void setUpGameArea(){
		// The outer walls are 10 units thick. Top and left start at the origin, the right wall
		// starts at x+928 so it ends at x+938, and the bottom wall starts at y+1684.
		world.setGameAreaRectangle( xOffset, yOffset, 937.5f,1667.5f);
		//TOP WALL
		world.getWalls().add(new Wall("wall",xOffset+0,yOffset+0,928,10));
		//LEFT WALL
		world.getWalls().add(new Wall("wall",xOffset+0,yOffset+0,10,1684));
		//RIGHT WALL
		world.getWalls().add(new Wall("wall",xOffset+928,yOffset+0,10,1684));
		//BOTTOM WALL
		world.getWalls().add(new Wall("wall",xOffset+0,yOffset+1684,938,10));
	}	

	public void drawMap(){


		//mid section


		world.getCardboard().add(new Cardboard("cardboard",xOffset+850,yOffset+30,CARDBOARDTYPE.BROWN,false,false));
		// Two brown boxes are stacked 60 units apart in the top-right corner, mirroring the pair
		// at x+20 below.
		world.getCardboard().add(new Cardboard("cardboard",xOffset+850,yOffset+90,CARDBOARDTYPE.BROWN,false,false));




		world.getBarrel().add(new Barrel("barrel",xOffset+300,yOffset+10,false));
		world.getBarrel().add(new Barrel("barrel",xOffset+190,yOffset+10,false));

		world.getCardboard().add(new Cardboard("cardboard",xOffset+20,yOffset+30,CARDBOARDTYPE.BROWN,false,false));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+20,yOffset+90,CARDBOARDTYPE.BROWN,false,false));

		// The vent sits at negative offsets and the caravan mark sits above the origin, so both
		// lie outside the game area rectangle. The mark goes into getGroundObjects, a different
		// list from the getGroundMarks list used for the spinner marks.
		world.getVents().add(new Vent("vent",xOffset-50,yOffset-200,270));

		world.getGroundObjects().add(new GroundMark(GROUNDMARKTYPE.CARAVAN2,xOffset+450,yOffset-280,180));

		//wall with buffer
		world.getWalls().add(new Wall("buffer",xOffset+339,yOffset+99,100,2));
	
		//top row of spinners
		world.getSpinners().add(new Spinner("spinner",xOffset+677,yOffset+101,SPINNERDIR.clockwise,SPINNERTYPE.normal));


		// Two spinners on the top edge are 100 units apart.
		world.getSpinners().add(new Spinner("spinner",xOffset+570,yOffset+10,SPINNERDIR.clockwise,SPINNERTYPE.normal));
		world.getSpinners().add(new Spinner("spinner",xOffset+470,yOffset+10,SPINNERDIR.clockwise,SPINNERTYPE.normal));

		world.getSpinners().add(new Spinner("spinner",xOffset+351,yOffset+101,SPINNERDIR.clockwise,SPINNERTYPE.normal));

		// This is the only counterclockwise spinner in the top group. The buffer wall below it
		// sits just under it at y+256.
		world.getSpinners().add(new Spinner("spinner",xOffset+510,yOffset+186,SPINNERDIR.counterclockwise,SPINNERTYPE.normal));
	
		world.getGroundMarks().add(new GroundMark(GROUNDMARKTYPE.SPINNERMARKS,xOffset+650,yOffset+195,-120.0f));

		//buffer for spinner
		world.getWalls().add(new Wall("buffer",xOffset+498,yOffset+256,16,3));

		//bomb
		world.getBombs().add(new Bomb("bomb",xOffset+185,yOffset+390,2,0,10,BOMBTYPE.regular));

		//cardboard wall
		world.getCardboard().add(new Cardboard("cardboard",xOffset+525,yOffset+360,CARDBOARDTYPE.BROWN,false,false));
		// Three boxes 70 units apart, from y+360 to y+500, form a vertical cardboard wall at
		// x+525.
		world.getCardboard().add(new Cardboard("cardboard",xOffset+525,yOffset+360+70,CARDBOARDTYPE.BROWN,false,false));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+525,yOffset+360+140,CARDBOARDTYPE.BROWN,false,false));

		
		//2 spinners
		

		world.getSpinners().add(new Spinner("spinner",xOffset+100,yOffset+1200,SPINNERDIR.counterclockwise,SPINNERTYPE.normal));
		world.getSpinners().add(new Spinner("spinner",xOffset+279,yOffset+1200,SPINNERDIR.clockwise,SPINNERTYPE.normal));

		// The two pistons face each other at y+1100: the one at x+307 points left and the one at
		// x+70 points right, above the spinner pair at y+1200.
		world.getPistons().add(new Piston("piston",xOffset+307,yOffset+1100,PISTONDIRECTION.left,1.0f));
		world.getPistons().add(new Piston("piston",xOffset+70,yOffset+1100,PISTONDIRECTION.right,1.0f));

		//bomb 
		world.getBombs().add(new Bomb("bomb",xOffset+195,yOffset+750+25,3,0,10,BOMBTYPE.regular));
		//tyre cradle
		world.getWalls().add(new Wall("buffer",xOffset+363,yOffset+675+30,2,140));

		// The cradle holds five tyres. Three sit at y+695, at x+130, x+200 and x+270, and two sit
		// at y+775, at x+120 and x+280, flanking the bomb at x+195.
		world.getTyres().add(new Tyre("tyre",xOffset+200,yOffset+675+20));
		world.getTyres().add(new Tyre("tyre",xOffset+200-70,yOffset+675+20));
		world.getTyres().add(new Tyre("tyre",xOffset+200+70,yOffset+675+20));
		world.getTyres().add(new Tyre("tyre",xOffset+120,yOffset+755+20));
		world.getTyres().add(new Tyre("tyre",xOffset+280,yOffset+755+20));

		//cradle buffers
		world.getWalls().add(new Wall("buffer",xOffset+118,yOffset+675+20,2,140));
		// The left buffer at x+118 and this 222-wide top bar, spanning x+118 to x+340, enclose the
		// tyres. Two short bottom lips leave a gap between x+140 and x+300.
		world.getWalls().add(new Wall("buffer",xOffset+118,yOffset+673+20,222,2));
		world.getWalls().add(new Wall("buffer",xOffset+120,yOffset+830+20,20,2));
		world.getWalls().add(new Wall("buffer",xOffset+300,yOffset+830+20,25,2));
		
		//tyre
		world.getTyres().add(new Tyre("tyre",xOffset+3,yOffset+326));

		//explosive cardboard
		world.getCardboard().add(new Cardboard("cardboard",xOffset+20,yOffset+511+70,CARDBOARDTYPE.EXPLOSIVE,false,false));
		// Four explosive boxes form a column at x+20 from y+581 to y+791, below the lone tyre at
		// y+326.
		world.getCardboard().add(new Cardboard("cardboard",xOffset+20,yOffset+511+140,CARDBOARDTYPE.EXPLOSIVE,false,false));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+20,yOffset+511+210,CARDBOARDTYPE.EXPLOSIVE,false,false));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+20,yOffset+511+280,CARDBOARDTYPE.EXPLOSIVE,false,false));



		//tyres
		world.getTyres().add(new Tyre("tyre",xOffset+20,yOffset+1200));
		// A column of five tyres at x+20 runs 70 apart, from y+1200 to y+1480.
		world.getTyres().add(new Tyre("tyre",xOffset+20,yOffset+1200+70));
		world.getTyres().add(new Tyre("tyre",xOffset+20,yOffset+1200+140));
		world.getTyres().add(new Tyre("tyre",xOffset+20,yOffset+1200+210));
		world.getTyres().add(new Tyre("tyre",xOffset+20,yOffset+1200+280));



		//explosive cardboard
		world.getCardboard().add(new Cardboard("cardboard",xOffset+850,yOffset+225,CARDBOARDTYPE.EXPLOSIVE,false,false));
		// On the right side, explosive boxes run from y+225 to y+435, followed by tyres from y+570
		// to y+850 and a single tyre at y+1050.
		world.getCardboard().add(new Cardboard("cardboard",xOffset+850,yOffset+225+70,CARDBOARDTYPE.EXPLOSIVE,false,false));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+850,yOffset+225+140,CARDBOARDTYPE.EXPLOSIVE,false,false));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+850,yOffset+225+210,CARDBOARDTYPE.EXPLOSIVE,false,false));

		//tyres
		world.getTyres().add(new Tyre("tyre",xOffset+850,yOffset+570));
		world.getTyres().add(new Tyre("tyre",xOffset+850,yOffset+570+70));
		world.getTyres().add(new Tyre("tyre",xOffset+850,yOffset+570+140));
		world.getTyres().add(new Tyre("tyre",xOffset+850,yOffset+570+210));
		world.getTyres().add(new Tyre("tyre",xOffset+850,yOffset+570+280));

		//tyre
		world.getTyres().add(new Tyre("tyre",xOffset+850,yOffset+1050));

		//barrels
		world.getBarrel().add(new Barrel("barrel",xOffset+790,yOffset+1290,false));
		// Three barrels are stacked 100 units apart near the bottom-right corner.
		world.getBarrel().add(new Barrel("barrel",xOffset+790,yOffset+1290+100,false));
		world.getBarrel().add(new Barrel("barrel",xOffset+790,yOffset+1290+200,false));

		world.getCardboard().add(new Cardboard("cardboard",xOffset+165,yOffset+1590,CARDBOARDTYPE.BROWN,false,false));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+165+100,yOffset+1590,CARDBOARDTYPE.BROWN,false,false));

		//add lampposts


		world.getLampposts().add(new Lamppost("lamppost",xOffset+250,yOffset-150,LAMPTYPE.SEARCH,40,75,false,true));
		// The side lamps sit outside the walls. The one at x+960, beyond the right wall, points
		// leftwards, and the one at x-100 points rightwards, so each faces into the area. The
		// search lamps take extra numeric and boolean arguments.
		world.getLampposts().add(new Lamppost("lamppost",xOffset+960,yOffset+550,LAMPTYPE.LEFTWARDS,27));
		world.getLampposts().add(new Lamppost("lamppost",xOffset-100,yOffset+900,LAMPTYPE.RIGHTWARDS,27));
		world.getLampposts().add(new Lamppost("lamppost",xOffset+50,yOffset+2000,LAMPTYPE.SEARCH,40,315,true,true));

	}

	//actually just barriers
	public WALLTYPE getRandomWallType(){

		// nextInt(2) yields only 0 or 1, and both cases assign BARRIERWHITE, so the method always
		// returns BARRIERWHITE and never null. A new Random is created on each call.
		Random rand = new Random();
		WALLTYPE myType = null;
		int pickWall = rand.nextInt(2);
		switch(pickWall){
		case 0:
			myType = WALLTYPE.BARRIERWHITE;
			break;
		case 1:
			myType = WALLTYPE.BARRIERWHITE;
			break;
		}
		return myType;

	}

}
