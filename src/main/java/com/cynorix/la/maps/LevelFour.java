/*
 * Builds one level layout into a shared GameWorld. The constructor sets the level number to 6. It
 * encloses the play area with four walls, fills it with barriers and props, and then configures
 * the enemy limits, the kill and cardboard objectives, the reward, and the periphery and pyro
 * settings. Every object is appended to a list obtained from the world, so the world holds all of
 * them once construction ends. Each position is xOffset or yOffset plus a fixed amount, so
 * changing those two fields moves the whole map and its game-area rectangle together.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Bomb.BOMBTYPE;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cardboard.CARDBOARDTYPE;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy.ENEMYLEVEL;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Lamppost.LAMPTYPE;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelFour{

	private GameWorld world;
	/**
	 * The top-left corner of the play area in world units, at (630, 680); every wall, prop and the
	 * game-area rectangle is placed relative to this point.
	 */
	private float xOffset = 630;
	private float yOffset = 680;
	
	public LevelFour(GameWorld world){
		this.world = world;
		
		world.setLevelNo(6);
		setUpGameArea();
		drawMap();
		
		
		// One enemy is allowed at a time and one in total, so the score objective of 1 below is
		// met by destroying that single enemy.
		world.setMaxEnemiesAtOneTime(1);
		world.setMaxTotalEnemies(1);
		world.setEnemyLevel(ENEMYLEVEL.F12D3);
		
		
		world.enableScoreObjective(1);
        world.setObjectiveStatement("Destroy 1 Enemy.");
        // Alongside the kill count, two BROWN cardboard boxes are required; drawMap places three
        // BROWN boxes, at (+40,+220), (+640,+880) and (+640,+980).
        world.enableCardboardRequirement(2, CARDBOARDTYPE.BROWN);
		
        world.setLevelReward(30);
        
       
        
        world.setIsPeripheryDisabled(true);
        world.enablePyroBottom(20f);
	}
	
	
	/**
	 * The walls are 10 units thick: the top is 740 wide from (630,680), the sides are 1350 tall,
	 * the right wall sits at x=1370 and the bottom at y=2005. The rectangle given to the world is
	 * 750 by 1334, spanning x 630 to 1380 and y 680 to 2014, so it includes the wall thickness.
	 */
	public void setUpGameArea(){
		//Top
		world.getWalls().add(new Wall("wall", xOffset, yOffset, 740, 10));
		//left
		world.getWalls().add(new Wall("wall", xOffset, yOffset, 10, 1350));
		//right
		world.getWalls().add(new Wall("wall", xOffset+740, yOffset, 10, 1350));
		//bottom
		world.getWalls().add(new Wall("wall", xOffset, yOffset+1325, 750, 10));
				
		world.setGameAreaRectangle(xOffset, yOffset, 750, 1334);
		
	}
	
	
	/**
	 * Barriers are added first through setUpBarrier, then props grouped by area of the map.
	 * Several items fall outside the game-area rectangle: the tyres at xOffset-40 (x=590), the
	 * bomb at x=530, the ball at yOffset+1600 (y=2280), the lamppost at y=530 and the vent at
	 * (460,600).
	 */
	public void drawMap(){
		setUpBarrier();
		
		//BARRELS
		world.getBarrel().add(new Barrel("barrel", xOffset+390, yOffset+50, true));
		world.getBarrel().add(new Barrel("barrel", xOffset+280, yOffset+50, true));		
		
		
		//CARDBOARD
		world.getCardboard().add(new Cardboard("cardboard", xOffset+560, yOffset+20, CARDBOARDTYPE.EXPLOSIVE, false, false));		
		
		world.getTyres().add(new Tyre("tyre", xOffset+60, yOffset+120)); 
		world.getCardboard().add(new Cardboard("cardboard", xOffset+40, yOffset+220, CARDBOARDTYPE.BROWN, false, false));
		
		world.getCardboard().add(new Cardboard("cardboard", xOffset+260, yOffset+160, CARDBOARDTYPE.EXPLOSIVE, false, false));		
		world.getCardboard().add(new Cardboard("cardboard", xOffset+360, yOffset+140, CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCones().add(new Cone("cone", xOffset+90, yOffset+330));
		world.getTyres().add(new Tyre("tyre", xOffset+100, yOffset+398)); 
		
		//tyre + cone
		world.getCones().add(new Cone("cone", xOffset+10, yOffset+520));
		world.getTyres().add(new Tyre("tyre", xOffset-40, yOffset+580)); 
		
		
		
		
		
		world.getTyres().add(new Tyre("tyre", xOffset-40, yOffset+670)); 
		
		
		
		//BOX OF TYRES
		world.getTyres().add(new Tyre("tyre", xOffset+20, yOffset+828)); 
		world.getTyres().add(new Tyre("tyre", xOffset+50, yOffset+938));
		world.getTyres().add(new Tyre("tyre", xOffset+30, yOffset+1048));
		world.getCones().add(new Cone("cone", xOffset+30, yOffset+1150));
		
		//BOMB
		world.getBombs().add(new Bomb("bomb", xOffset-100, yOffset+970, 0, 5000, 0, BOMBTYPE.regular));

		
		
		
		
		
		//RIGHT
		world.getCones().add(new Cone("cone", xOffset+700, yOffset+50));
		world.getTyres().add(new Tyre("tyre", xOffset+633, yOffset+128));
		world.getTyres().add(new Tyre("tyre", xOffset+633, yOffset+238));
		world.getTyres().add(new Tyre("tyre", xOffset+633, yOffset+348));
		
		
		
		
		
		
		
		
		//END CARDBOARD AREA
		world.getCones().add(new Cone("cone", xOffset+630, yOffset+750));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+640, yOffset+880, CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+640, yOffset+980, CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+520, yOffset+1080, CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getBarrel().add(new Barrel("barrel", xOffset+650, yOffset+1080, true));
		world.getCones().add(new Cone("cone", xOffset+710, yOffset+1200));
		
		
		world.getBalls().add(new Ball("ball", xOffset, yOffset+1600, 1000, null, false, false));
		
		
		world.getTyres().add(new Tyre("tyre", xOffset-50, yOffset+1300));
		world.getTyres().add(new Tyre("tyre", xOffset-100, yOffset+1350));
		
		
		world.getLampposts().add(new Lamppost("lamppost", xOffset+550, yOffset -150, LAMPTYPE.SEARCH, 30,90, true, true));
		world.getVents().add(new Vent("vent", xOffset+550, yOffset+1280, 0));
		world.getVents().add(new Vent("vent", xOffset-170, yOffset-80, 180));
		
		
	}
	/**
	 * Four interior barriers are added, each with its own getRandomWallType call. Two are
	 * vertical, 57 wide and 170 tall, at y=1245 near the left (x=680) and right (x=1280) walls.
	 * Two are horizontal, 170 wide and 57 deep, at y=1940 just above the bottom wall.
	 */
	public void setUpBarrier(){
		float width = 170;
		float depth = 57;
		
		world.getWalls().add(new Wall("barrierVertical", xOffset+650, yOffset +565, depth, width, getRandomWallType()));
		world.getWalls().add(new Wall("barrierVertical", xOffset+50, yOffset+565, depth, width, getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal", xOffset+60, yOffset+1260, width, depth, getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal", xOffset+520, yOffset +1260, width, depth, getRandomWallType()));
		
	}
  	
    /**
     * Draws 0 or 1 from a new Random on each call; both cases assign BARRIERWHITE, so the result
     * is BARRIERWHITE for either draw and is never null.
     */
    public Wall.WALLTYPE getRandomWallType(){
      
        Random rand = new Random();
        int random = rand.nextInt(2);
        Wall.WALLTYPE wallType = null;
        switch (random){
            case 0: wallType =  Wall.WALLTYPE.BARRIERWHITE; break;
            case 1: wallType =  Wall.WALLTYPE.BARRIERWHITE; break;
            
        }
        
        return wallType;
    }
}
