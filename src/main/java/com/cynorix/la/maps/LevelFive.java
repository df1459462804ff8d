/*
 * Assembles one stage into the GameWorld given to the constructor, in a fixed order. It stores the
 * world, defines the play rectangle and boundary walls, then lays out barriers, spinners and
 * props. Last it applies the enemy limits, a three-kill score objective, an explosive-cardboard
 * requirement, the reward, the background and the ground-object atlas. Every position is an offset
 * from one origin held in two fields. drawMap calls setUpBarrier, which asks getRandomWallType for
 * the style of each barrier.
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

public class LevelFive {
	
	/**
	 * Origin of the layout; the 1125 by 1334 area set up below starts here, spanning x 450 to 1575
	 * and y 660 to 1994.
	 */
	private float xOffset=450;
	private float yOffset=660;
	
	private GameWorld world;
	
	public LevelFive(GameWorld world){
		// Must be set before setUpGameArea and drawMap, which both add to the world through this
		// field.
		this.world = world;
		
		world.setLevelNo(7);
		
		setUpGameArea();
		drawMap();
		world.setMaxEnemiesAtOneTime(2);
		// The total of 3 matches the score objective and the statement text below; keep the three
		// figures in step.
		world.setMaxTotalEnemies(3);
		world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D3);
		
		world.enableScoreObjective(3);
		world.setObjectiveStatement("                Destroy 3 Enemies.");
		
		world.enableCardboardRequirement(10, Cardboard.CARDBOARDTYPE.EXPLOSIVE);
		
		world.setLevelReward(30);
		
		world.setBackgroundType("oneVariation");
		
		world.enablePyroBottom(-25f);
		
		world.setIsPeripheryDisabled(true);
		world.setGroundObjectAtlasName("groundObjectTwoAtlas.atlas");
		
		
	}

	public void setUpGameArea(){
		
		// The right wall at x offset 1115 is 10 wide, so its outer edge meets the 1125 width; the
		// bottom wall at 1325 plus 10 ends at 1335, one past the 1334 height.
		world.setGameAreaRectangle(xOffset, yOffset, 1125, 1334);
		world.getWalls().add(new Wall("wall",xOffset+0,yOffset+0,1115,10));
		world.getWalls().add(new Wall("wall",xOffset+0,yOffset+0,10,1350));
		world.getWalls().add(new Wall("wall",xOffset+1115,yOffset+0,10,1350));
		world.getWalls().add(new Wall("wall",xOffset+0,yOffset+1325,1125,10));
		
	}
	
	public void drawMap(){
		
		// Barriers are added to the wall list first, ahead of the two buffer walls further down.
		setUpBarrier();
		// Both spinners share x offset 200, at y offsets 500 and 679, just right of the
		// middle-left barriers, which end at x offset 180 (10 plus 170).
		world.getSpinners().add(new Spinner("spinner",xOffset+200,yOffset+679,Spinner.SPINNERDIR.clockwise,Spinner.SPINNERTYPE.normal));
		
		world.getSpinners().add(new Spinner("spinner",xOffset+200,yOffset+500,Spinner.SPINNERDIR.counterclockwise,Spinner.SPINNERTYPE.normal));
		
		// The 90 by 5 buffer walls bracket the spinner pair: one at y offset 490 sits 10 above the
		// upper spinner, and one at 781 sits 102 below the lower spinner at 679.
		world.getWalls().add(new Wall("buffer",xOffset+200,yOffset+490,90,5));
		world.getWalls().add(new Wall("buffer",xOffset+200,yOffset+781,90,5));
		
		world.getBarrel().add(new Barrel("barrel",xOffset+590,yOffset+50,true));
		world.getBarrel().add(new Barrel("barrel",xOffset+480,yOffset+50,true));
		
		world.getCones().add(new Cone("cone",xOffset+440,yOffset+140));
		world.getCones().add(new Cone("cone",xOffset+650,yOffset+150));
		world.getCones().add(new Cone("cone",xOffset+540,yOffset+160));
		
		world.getCardboard().add(new Cardboard("cardboard",xOffset+530,yOffset+200,Cardboard.CARDBOARDTYPE.BROWN,false,false));
		
		world.getCardboard().add(new Cardboard("cardboard",xOffset+530,yOffset+200,Cardboard.CARDBOARDTYPE.BROWN,false,false));
		
		world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.BIGBUSH,xOffset+50,yOffset-200,270) );
		world.getTyres().add(new Tyre("tyre", xOffset+780,yOffset-150));
		world.getTyres().add(new Tyre("tyre", xOffset+870,yOffset-130));
		world.getTyres().add(new Tyre("tyre", xOffset+250,yOffset-150));
		
		world.getTyres().add(new Tyre("tyre", xOffset+80,yOffset+318));
		world.getTyres().add(new Tyre("tyre", xOffset+75,yOffset+418));
		
		
		// Negative x offsets, down to -110 (x 340), place these cardboards and the tyre left of
		// the left wall at x 450, outside the play rectangle.
		world.getCardboard().add(new Cardboard("cardboard",xOffset-80,yOffset+550,Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));
		world.getCardboard().add(new Cardboard("cardboard",xOffset-100,yOffset+650,Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));
		
		world.getTyres().add(new Tyre("tyre",xOffset-70,yOffset+350));
		world.getCardboard().add(new Cardboard("cardboard",xOffset-110,yOffset+200,Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));
		
		world.getTyres().add(new Tyre("tyre",xOffset+20,yOffset+828));
		world.getTyres().add(new Tyre("tyre",xOffset+50,yOffset+938));
		world.getTyres().add(new Tyre("tyre",xOffset+30,yOffset+1048));
		
		world.getCones().add(new Cone("cone",xOffset+30,yOffset+1150));
		world.getCones().add(new Cone("cone",xOffset+30,yOffset+1210));
		
		
		world.getTyres().add(new Tyre("tyre",xOffset+1038,yOffset+128));
		world.getTyres().add(new Tyre("tyre",xOffset+1038,yOffset+238));
		world.getTyres().add(new Tyre("tyre",xOffset+1038,yOffset+348));
		world.getTyres().add(new Tyre("tyre",xOffset+1038,yOffset+448));
		
		world.getBarrel().add(new Barrel("barrel",xOffset+930,yOffset+540,true));
		world.getBarrel().add(new Barrel("barrel",xOffset+930,yOffset+660,true));
		
		world.getTyres().add(new Tyre("tyre",xOffset+1038,yOffset+728));
		world.getTyres().add(new Tyre("tyre",xOffset+1038,yOffset+838));
		
		world.getBarrel().add(new Barrel("barrel",xOffset+151,yOffset+1135,true));
		// The barrels step right by 110, the same spacing as the 480 and 590 pair at the top; the
		// cardboard follows at 151+215, which is 366.
		world.getBarrel().add(new Barrel("barrel",xOffset+151+110,yOffset+1135,true));
		
		world.getCardboard().add(new Cardboard("cardboard",xOffset+151+215,yOffset+1145,Cardboard.CARDBOARDTYPE.BROWN,false,false));
		
		world.getCardboard().add(new Cardboard("cardboard",xOffset+995,yOffset+980,Cardboard.CARDBOARDTYPE.BROWN,false,false));
		world.getCardboard().add(new Cardboard("cardboard",xOffset+995,yOffset+1080,Cardboard.CARDBOARDTYPE.BROWN,false,false));
		
		// Y offsets of 1400 and 1450 put these tyres below the bottom wall at 1325, outside the
		// rectangle.
		world.getTyres().add(new Tyre("tyre",xOffset+1000,yOffset+1400));
		world.getTyres().add(new Tyre("tyre",xOffset+1050,yOffset+1450));
		
		
		world.getLampposts().add(new Lamppost("lamppost",xOffset+1100,yOffset+1700,Lamppost.LAMPTYPE.SEARCH,30,-120,true,true));
		
		// Lampposts use two constructor shapes: the SEARCH one takes four further arguments after
		// the type, while the others take one.
		world.getLampposts().add(new Lamppost("lamppost",xOffset+1150,yOffset+470,Lamppost.LAMPTYPE.LEFTWARDS,30));
		
		world.getLampposts().add(new Lamppost("lamppost",xOffset-100,yOffset+1070,Lamppost.LAMPTYPE.RIGHTWARDS,27));
		
		world.getLampposts().add(new Lamppost("lamppost",xOffset,yOffset-150,Lamppost.LAMPTYPE.FLOOD,50));
		
		world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN,xOffset+0,yOffset+1450,-25) );
		world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN2,xOffset+1040,yOffset+670,90) );
		world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.BIGBUSH,xOffset+850,yOffset+1500,270) );
		
		
	}
	
	public void setUpBarrier() {
		
		// Each barrier is 170 wide and 57 tall. The left pair starts at x offset 10, just inside
		// the left wall. The right-hand barriers end at 820+170=990, which is 125 short of the
		// right wall at 1115.
		float big = 170;
		float small = 57;
		
		//top row
		world.getWalls().add(new Wall("barrierHorizontal",xOffset+130,yOffset+20,big,small,getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal",xOffset+820,yOffset+20,big,small,getRandomWallType()));
		
		//middle left
		world.getWalls().add(new Wall("barrierHorizontal",xOffset+10,yOffset+520,big,small,getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal",xOffset+10,yOffset+700,big,small,getRandomWallType()));
		
		//bottom row
		world.getWalls().add(new Wall("barrierHorizontal",xOffset+130,yOffset+1260,big,small,getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal",xOffset+820,yOffset+1260,big,small,getRandomWallType()));
		
		
	}
	
	public Wall.WALLTYPE getRandomWallType(){
		Random rand = new Random();
		Wall.WALLTYPE type = null;
		// nextInt(2) yields 0 or 1, and both cases assign BARRIERWHITE, so the method never
		// returns null and every barrier gets that style; each call builds a new Random.
		switch (rand.nextInt(2)){
		case 0: type = Wall.WALLTYPE.BARRIERWHITE; break;
		case 1: type = Wall.WALLTYPE.BARRIERWHITE; break;
		}
		return type;
		
	}
	
	
}
