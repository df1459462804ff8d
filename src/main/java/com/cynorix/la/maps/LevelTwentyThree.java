/*
 * Builds a level in which opponent and friendly machines are enabled. The constructor stores the
 * world, fences a play area, places props, and then sets machine counts and types, the score
 * objective and presentation options. Every coordinate is an offset from xOffset and yOffset.
 * setUpBarrier adds five more walls whose type comes from getRandomWallType. The constructor does
 * not call setUpBarrier, so those barriers appear only if a caller invokes it after construction,
 * once the world field is set.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Bouncepad;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.RedBeacon;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelTwentyThree {

	/**
	 * With x at 470, the left wall sits at 470 and the right wall at 470 + 1115 = 1585.
	 */
	private float xOffset=470;
	private float yOffset=660;
	private GameWorld world;
	
	/**
	 * The world must be stored before setUpGameArea and drawMap run, because they read the field.
	 */
	public LevelTwentyThree(GameWorld world) {
		this.world=world;
		
		world.setLevelNo(25);
		setUpGameArea();

		drawMap();
		
		// Four opponent machines in total, with two on the field at once.
		world.setMaxOpponentMachines(4);
		world.setMaxOpponentMachinesAtOneTime(2);
		world.setBypassOpponentMachinesEntry(false);
		world.setMaxTotalRubble(10);

		//friends
		world.setMaxFriendMachines(1);
		world.setMaxFriendMachinesAtOneTime(1);
		world.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE12);
		//rivals
		world.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR2);
		world.setEnemyLevel(Enemy.ENEMYLEVEL.STATIC);

		//objectives
		world.enableScoreObjective(4);
	
		//Gameplay variables
		world.setObjectiveStatement("Defeat the rival club's machines and reclaim your arena! ");
		world.setLevelReward(90);
		world.setBackgroundType("vandalised");
		world.enablePyroBottom(-30);
		world.enablePyroTop(-30);
		world.setIsPeripheryDisabled(true);

	}
	
	/**
	 * The top wall spans 1115 and the right wall starts at x + 1115, although the area rectangle
	 * is 1125 wide. The side walls are 1350 tall, so they run 25 past the bottom wall at y + 1325.
	 */
	public void setUpGameArea(){
		//setup game area
		world.setGameAreaRectangle(xOffset,yOffset, 1125,1334);
		world.getWalls().add(new Wall("wall", xOffset+0, yOffset+0, 1115,10));
		world.getWalls().add(new Wall("wall", xOffset+0, yOffset+0, 10,1350));
		world.getWalls().add(new Wall("wall", (xOffset+1115), yOffset+0, 10,1350));
		world.getWalls().add(new Wall("wall", xOffset+0, (yOffset+1325), 1125,10));

		
	}
	
	public void drawMap(){
		
		//top
		world.getRedBeacons().add(new RedBeacon("redBeacon", xOffset+740, yOffset-160,180));

		world.getSpinners().add(new Spinner("spinner", xOffset+894, yOffset+100, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.cutter));
		
		//left
		world.getBombs().add(new Bomb("bomb",xOffset+300+3, yOffset+420 +20, 1,0, 10,Bomb.BOMBTYPE.regular));

		world.getPistons().add(new Piston("piston",xOffset+160, yOffset+440,Piston.PISTONDIRECTION.right, 1.5f));
		
		world.getCones().add(new Cone("cone",xOffset+420+4, yOffset+70));
		world.getCones().add(new Cone("cone",xOffset+692, yOffset+20));

		world.getBarrel().add(new Barrel("barrel", xOffset+226, yOffset+10,true));	
		world.getBarrel().add(new Barrel("barrel", xOffset+132, yOffset+60,true));
		world.getBarrel().add(new Barrel("barrel", xOffset+64, yOffset+130,true));	
	
		
		// Tyres stack down the left wall at local y 239, 324 and 404, then at 494, 574 and 654.
		world.getTyres().add(new Tyre("tyre", xOffset+20, yOffset+239));
		world.getTyres().add(new Tyre("tyre", xOffset+22, yOffset+239+85));
		world.getTyres().add(new Tyre("tyre", xOffset+21, yOffset+239+85+80));

		world.getTyres().add(new Tyre("tyre", xOffset+25, yOffset+239+85+170));
		world.getTyres().add(new Tyre("tyre", xOffset+25, yOffset+239+85+170+80));
		world.getTyres().add(new Tyre("tyre", xOffset+25, yOffset+239+85+170+160));

		// Three BROWN boxes run down the left side, between local y 800 and 955.
		world.getCardboard().add(new Cardboard("cardboard", xOffset, yOffset+800, Cardboard.CARDBOARDTYPE.BROWN,false,false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+30, yOffset+875, Cardboard.CARDBOARDTYPE.BROWN,false,false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+10, yOffset+875+80, Cardboard.CARDBOARDTYPE.BROWN,false,false));

		world.getTyres().add(new Tyre("tyre", xOffset, yOffset+1040));
		world.getTyres().add(new Tyre("tyre", xOffset, yOffset+1040+80));
		world.getTyres().add(new Tyre("tyre", xOffset, yOffset+1040+160));
		world.getTyres().add(new Tyre("tyre", xOffset, yOffset+1040+240));
		
		// These tyres are outside the left wall, at world x 385 to 395.
		world.getTyres().add(new Tyre("tyre", xOffset-75, yOffset+600));
		world.getTyres().add(new Tyre("tyre", xOffset-85, yOffset+650));
		
	//middle stuff
		world.getCardboard().add(new Cardboard("cardboard", xOffset+720, yOffset+10, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+795, yOffset+85, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+795+75, yOffset+85+75, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));
		
		world.getTyres().add(new Tyre("tyre", xOffset+1004, yOffset+480));
		world.getTyres().add(new Tyre("tyre", xOffset+940, yOffset+550));
		world.getTyres().add(new Tyre("tyre", xOffset+1020, yOffset+580));

		world.getTyres().add(new Tyre("tyre", xOffset+1035, yOffset+848));
		world.getTyres().add(new Tyre("tyre", xOffset+1065, yOffset+948));
		
		world.getBarrel().add(new Barrel("barrel", xOffset+1001, yOffset+360,true));	
		world.getBarrel().add(new Barrel("barrel", xOffset+1001, yOffset+658,true));	

		world.getCones().add(new Cone("cone",xOffset+1065, yOffset+948));
		world.getCones().add(new Cone("cone",xOffset+1065, yOffset+1048));
		world.getCones().add(new Cone("cone",xOffset+1065, yOffset+1148));

		// Local x 1140 and 1150 place these tyres past the right wall at 1115.
		world.getTyres().add(new Tyre("tyre", xOffset+1140, yOffset+350));
		world.getTyres().add(new Tyre("tyre", xOffset+1150, yOffset+400));
		
		
		//bottom
		world.getTyres().add(new Tyre("tyre", xOffset+120, yOffset+1240));
		world.getTyres().add(new Tyre("tyre", xOffset+220, yOffset+1240));
		world.getTyres().add(new Tyre("tyre", xOffset+320, yOffset+1240));
		
		world.getTyres().add(new Tyre("tyre", xOffset+727, yOffset+1240));
		world.getBarrel().add(new Barrel("barrel", xOffset+807, yOffset+1200,true));	
		world.getBarrel().add(new Barrel("barrel", xOffset+807+100, yOffset+1200,true));	
		world.getTyres().add(new Tyre("tyre", xOffset+1002, yOffset+1240));
	
		// Local y of 1400 and more puts these tyres below the bottom wall at 1325.
		world.getTyres().add(new Tyre("tyre", xOffset+200, yOffset+1400));
		world.getTyres().add(new Tyre("tyre", xOffset+300, yOffset+1410));

		world.getTyres().add(new Tyre("tyre", xOffset-20, yOffset+1400));
		world.getTyres().add(new Tyre("tyre", xOffset-10, yOffset+1500));

		world.getTyres().add(new Tyre("tyre", xOffset+750, yOffset+1450));
		world.getTyres().add(new Tyre("tyre", xOffset+830, yOffset+1450));
		
		//lamppost
		world.getLampposts().add(new Lamppost("lamppost", (xOffset+120), (yOffset-60), Lamppost.LAMPTYPE.SEARCH,40f,45,false,true));
		world.getLampposts().add(new Lamppost("lamppost", (xOffset+960), (yOffset-60), Lamppost.LAMPTYPE.SEARCH,20f,135,false,true));

		world.getLampposts().add(new Lamppost("lamppost", (xOffset-100), (yOffset+850), Lamppost.LAMPTYPE.RIGHTWARDS,60f));
		world.getLampposts().add(new Lamppost("lamppost", (xOffset+1150), (yOffset+850), Lamppost.LAMPTYPE.LEFTWARDS,27f));

		// The bounce pad sits at local 200, 1170, just above the bottom tyre row at 1240.
		world.getBouncepads().add(new Bouncepad("bouncePad", xOffset+200, yOffset+1170,0));
	
	}

	/**
	 * Each barrier is 170 by 57. Horizontal barriers take the long side along x, and vertical
	 * barriers swap the two sizes. Each wall asks getRandomWallType for its own type.
	 */
	public void setUpBarrier(){
		float sizeLong=170;
		float sizeShort=57;
		world.getWalls().add(new Wall("barrierHorizontal", xOffset+30, yOffset+20,sizeLong,sizeShort, getRandomWallType()));
		world.getWalls().add(new Wall("barrierVertical", xOffset+650, yOffset+565,sizeShort,sizeLong, getRandomWallType()));
		world.getWalls().add(new Wall("barrierVertical", xOffset+50, yOffset+565,sizeShort,sizeLong, getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal", xOffset+60, yOffset+1260,sizeLong,sizeShort, getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal", xOffset+520, yOffset+1260,sizeLong,sizeShort, getRandomWallType()));

	}
	
	/**
	 * Picks 0 or 1 at random, but both branches set BARRIERWHITE. As a result, every barrier from
	 * setUpBarrier gets BARRIERWHITE, and the null starting value is never returned.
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
