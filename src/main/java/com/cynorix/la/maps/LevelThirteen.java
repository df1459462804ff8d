/*
 * Builds a walled arena level whose goal is destroying enemies. The constructor sets the level
 * number, adds four boundary walls and the game area, places obstacles, then sets the enemy counts
 * and level, a score objective of 4, a requirement of 3 explosive cardboards, and display flags.
 * All positions are offsets from xOffset and yOffset. setUpBarrier adds six barrier walls, each
 * typed through getRandomWallType, and the constructor does not call it.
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

import java.util.Random;

public class LevelThirteen {
	private GameWorld world;
	/**
	 * With yOffset below, this puts the map origin at (630, 680).
	 */
	private float xOffset = 420f + 210f;
	private float yOffset = 600f + 80f;
	
	public LevelThirteen(GameWorld newWorld){
		this.world = newWorld;
		this.world.setLevelNo(15);
		
		setUpGameArea();
		drawMap();
		
		this.world.setMaxEnemiesAtOneTime(3);
		// Four total enemies matches the score objective of 4 and the "Destroy 4 Enemies"
		// statement set below.
		this.world.setMaxTotalEnemies(4);
		this.world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D3);		
		
		this.world.enableScoreObjective(4);
		
		this.world.setObjectiveStatement("              Destroy 4 Enemies.");

		
		// drawMap places five EXPLOSIVE cardboards, two more than this count of three, plus one
		// BROWN one.
		this.world.enableCardboardRequirement(3, Cardboard.CARDBOARDTYPE.EXPLOSIVE);
		this.world.setLevelReward(70);
		
		this.world.setBackgroundType("two");
		this.world.setIsPeripheryDisabled(true);
	    
		this.world.enablePyroBottom();
		
	}

	public void setUpGameArea(){
		
		world.getWalls().add(new Wall("wall", xOffset + 0f , yOffset, 740f, 10f));
		world.getWalls().add(new Wall("wall", xOffset + 0f , yOffset, 10f, 1350f));
		
		world.getWalls().add(new Wall("wall", xOffset + 740f, yOffset, 10f, 1350f));
		world.getWalls().add(new Wall("wall", xOffset, yOffset + 1325f, 750f, 10f));
		
		// The area runs from (630, 680) to (1380, 2014). That covers the right wall's outer edge
		// at 1380 and the bottom wall, which spans y 2005 to 2015.
		world.setGameAreaRectangle(xOffset , yOffset , 740f + 10f , 1325f + 9f );
		
	}
	
	
	public void drawMap(){
		world.getCardboard().add(new Cardboard("cardboard", xOffset + 20f, yOffset + 128f, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		
		world.getTyres().add(new Tyre("tyre", xOffset + 160f, yOffset + 60f));
		
		world.getBarrel().add(new Barrel("barrel", xOffset + 280f, yOffset + 50f, true));
		
		world.getBarrel().add(new Barrel("barrel", xOffset + 390f, yOffset + 50f, true));
		
		world.getTyres().add(new Tyre("tyre", xOffset + 520f, yOffset + 50f));
		
		world.getCardboard().add(new Cardboard("cardboard", xOffset + 640f, yOffset + 88f, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		
		
		// This lamppost sits 150 above the top wall, at y 530.
		world.getLampposts().add(new Lamppost("lamppost", xOffset, yOffset - 150f , Lamppost.LAMPTYPE.FLOOD, 47f, 90f, true, true));
		
		world.getCardboard().add(new Cardboard("cardboard", xOffset + 340f, yOffset + 408f, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset + 440f, yOffset + 408f, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		
		world.getTyres().add(new Tyre("tyre", xOffset + 10f, yOffset + 230f));
		world.getTyres().add(new Tyre("tyre", xOffset + 10f, yOffset + 330f));
		world.getTyres().add(new Tyre("tyre", xOffset + 20f, yOffset + 430f));
		world.getTyres().add(new Tyre("tyre", xOffset + 10f, yOffset + 550f));

		// The bomb sits at x 510, which is 120 left of the left wall.
		world.getBombs().add(new Bomb("bomb", xOffset -120f, yOffset + 120f, 0, 0, 0, Bomb.BOMBTYPE.regular));
		
		world.getBarrel().add(new Barrel("barrel", xOffset + 10f, yOffset + 650f, true));
		
		world.getLampposts().add(new Lamppost("lamppost", xOffset - 100f, yOffset + 710f, Lamppost.LAMPTYPE.RIGHTWARDS, 18f, 0f, false, true));
		
		world.getCones().add(new Cone("cone", xOffset + 20f , yOffset + 828f )); 
		world.getCones().add(new Cone("cone", xOffset + 10 , yOffset + 928f)); 
		
		
		
		world.getTyres().add(new Tyre("tyre", xOffset + 20f , yOffset + 1028f));
		
		
		//RIGHT WELL
		world.getTyres().add(new Tyre("tyre", xOffset + 650f, yOffset + 200f));
		world.getTyres().add(new Tyre("tyre", xOffset + 650f, yOffset + 300f));
		world.getTyres().add(new Tyre("tyre", xOffset + 660f, yOffset + 400f));
		world.getTyres().add(new Tyre("tyre", xOffset + 660f, yOffset + 500f));
		
		world.getBarrel().add(new Barrel("barrel", xOffset + 660f, yOffset + 620f, true));
		
		world.getCardboard().add(new Cardboard("cardboard", xOffset + 690f, yOffset + 1180f, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		
		// The spinner sits at x 1410, beyond the area's right edge at 1380.
		world.getSpinners().add(new Spinner("spinner", xOffset + 780f, yOffset + 660f, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.cutter)); 
		
		world.getCones().add(new Cone("cone", xOffset + 690f , yOffset + 828f )); 
		world.getCones().add(new Cone("cone", xOffset + 690 , yOffset + 928f)); 

		world.getTyres().add(new Tyre("tyre", xOffset + 690f , yOffset + 1028f));
		
		
		//FIRST LEFT WELL
		
		world.getCardboard().add(new Cardboard("cardboard", xOffset + 30f, yOffset + 1280f, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		
		world.getTyres().add(new Tyre("tyre", xOffset + 120f, yOffset + 1240f));
		
		world.getTyres().add(new Tyre("tyre", xOffset + 540f, yOffset + 1220f));
		
		// Both balls and the two tyres placed after them lie below the area's bottom edge at 2014:
		// the balls at y 2090, and the tyres at y 2120 and 2160.
		world.getBalls().add(new Ball("ball", xOffset + 720f, yOffset + 1410f, 5000f, null, false, false));
		
		world.getBalls().add(new Ball("ball", xOffset + 780f, yOffset + 1410f, 5000f, null, false, false));
		
		
		world.getTyres().add(new Tyre("tyre", xOffset -30f , yOffset + 1440f));
		world.getTyres().add(new Tyre("tyre", xOffset + 70f , yOffset + 1480f));
		
	}
	
	public void setUpBarrier(){
		// Horizontal barriers are 170 wide by 57 tall, and vertical barriers swap these to 57 by
		// 170. The six barriers sit in pairs near the top, middle and bottom of the arena.
		float longSide = 170f;
		float shortSide = 57f;
		
		// getRandomWallType is called once per barrier, and each call creates its own Random.
		world.getWalls().add(new Wall("barrierHorizontal", xOffset + 40f , yOffset + 20f, longSide, shortSide, getRandomWallType())); 
		world.getWalls().add(new Wall("barrierHorizontal", xOffset + 550f , yOffset + 20f, longSide, shortSide, getRandomWallType())); 
		
		world.getWalls().add(new Wall("barrierVertical", xOffset + 650f , yOffset + 565f, shortSide, longSide, getRandomWallType())); 
		world.getWalls().add(new Wall("barrierVertical", xOffset + 50f , yOffset + 565f, shortSide, longSide, getRandomWallType())); 
		
		world.getWalls().add(new Wall("barrierHorizontal", xOffset + 60f , yOffset + 1260f, longSide, shortSide, getRandomWallType())); 
		world.getWalls().add(new Wall("barrierHorizontal", xOffset + 520f , yOffset + 1260f, longSide, shortSide, getRandomWallType())); 
	}
	
	/**
	 * nextInt(2) yields only 0 or 1, and both of those values end at BARRIERWHITE. The method
	 * therefore always returns BARRIERWHITE and never its initial null.
	 */
	public Wall.WALLTYPE getRandomWallType(){
		Wall.WALLTYPE type= null;
		int randomNum =  new Random().nextInt(2);
		switch(randomNum) {
		case 0: type = Wall.WALLTYPE.BARRIERWHITE;
		case 1: type = Wall.WALLTYPE.BARRIERWHITE;
		
		}
		return type;
	}
}
