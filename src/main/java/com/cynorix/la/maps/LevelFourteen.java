/*
 * Builds one level layout into a shared GameWorld. The constructor sets the level number to 16. It
 * walls in the play area, places barriers, spinners with a ground mark, cardboard and props, and
 * then sets up three enemies, the kill and EXPLOSIVE-cardboard objectives, the reward, and the
 * periphery and pyro settings. All objects are appended to lists obtained from the world. Every
 * coordinate is relative to xOffset and yOffset, so moving those two fields shifts the whole map
 * together with its game-area rectangle.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cardboard.CARDBOARDTYPE;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy.ENEMYLEVEL;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.GroundMark.GROUNDMARKTYPE;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Lamppost.LAMPTYPE;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Spinner.SPINNERDIR;
import com.cynorix.la.gameobjects.Spinner.SPINNERTYPE;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelFourteen{

	private GameWorld world;
	/**
	 * The top-left corner of the play area, at (630, 680), shared by the walls, the game-area
	 * rectangle and every prop position.
	 */
	private float xOffset = 630;
	private float yOffset = 680;
	
	public LevelFourteen(GameWorld world){
		this.world = world;
		
		world.setLevelNo(16);
		setUpGameArea();
		drawMap();
		
		world.setMaxEnemiesAtOneTime(1);
		// Enemies come one at a time, up to three over the level, which matches the score
		// objective of 3 set below.
		world.setMaxTotalEnemies(3);
		world.setEnemyLevel(ENEMYLEVEL.F12D2);
		
		
		world.enableScoreObjective(3);
        world.setObjectiveStatement("                Destroy 3 Enemies.");
        // Three EXPLOSIVE cardboard boxes are required; drawMap itself adds one EXPLOSIVE box, at
        // (870,900), and two BROWN ones.
        world.enableCardboardRequirement(3, CARDBOARDTYPE.EXPLOSIVE);
		
        world.setLevelReward(70);
        
        
        
        world.setIsPeripheryDisabled(true);
        world.enablePyroBottom(20f);
	}
	
	
	/**
	 * The four 10-thick walls enclose x 630 to 1380 and y 680 to 2015. The rectangle passed to the
	 * world, 750 by 1334, covers the same span including the wall thickness.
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
	 * Five spinners are placed: four clockwise ones form an arc across the top, from (781,801)
	 * through (900,710) and (1000,710) to (1107,801), and one counterclockwise one sits below them
	 * at (940,886). The ground mark at (1080,895) is given a rotation argument of -120. The tyres
	 * at y=2280 and y=2330, the lampposts at y=540 and x=530, and the vents at (460,600) and
	 * (1180,1960) lie outside or on the edge of the game-area rectangle.
	 */
	public void drawMap(){
		setUpBarrier();
	
		//CARDBOARD
		world.getCardboard().add(new Cardboard("cardboard", xOffset+520, yOffset+60, CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset+620, yOffset+60, CARDBOARDTYPE.BROWN, false, false));
		
		//SPINNERS
		world.getSpinners().add(new Spinner("spinner", xOffset+477, yOffset+121, SPINNERDIR.clockwise, SPINNERTYPE.normal));
		world.getSpinners().add(new Spinner("spinner", xOffset+370, yOffset+30, SPINNERDIR.clockwise, SPINNERTYPE.normal));
		world.getSpinners().add(new Spinner("spinner", xOffset+270, yOffset+30, SPINNERDIR.clockwise, SPINNERTYPE.normal));
		world.getSpinners().add(new Spinner("spinner", xOffset+151, yOffset+121, SPINNERDIR.clockwise, SPINNERTYPE.normal));
		world.getSpinners().add(new Spinner("spinner", xOffset+310, yOffset+206, SPINNERDIR.counterclockwise, SPINNERTYPE.normal));
		//Spinner Ground marks
		world.getGroundMarks().add(new GroundMark(GROUNDMARKTYPE.SPINNERMARKS, xOffset+450, yOffset+215, -120));
		
		// A thin 3-by-20 wall at (848,900) sits 22 units left of the EXPLOSIVE box at (870,900),
		// on the same row.
		world.getWalls().add(new Wall("buffer", xOffset+218, yOffset+220, 3, 20));
		
		world.getCardboard().add(new Cardboard("cardboard", xOffset+240, yOffset+220, CARDBOARDTYPE.EXPLOSIVE, false, false));
		
		
		world.getTyres().add(new Tyre("tyre", xOffset+60, yOffset+220)); 
		world.getTyres().add(new Tyre("tyre", xOffset+60, yOffset+320)); 
		
		world.getCones().add(new Cone("cone", xOffset+70, yOffset+450));
		world.getBarrel().add(new Barrel("barrel", xOffset+60, yOffset+480, true));		
		world.getTyres().add(new Tyre("tyre", xOffset-40, yOffset+680)); 
		world.getBarrel().add(new Barrel("barrel", xOffset-30, yOffset+600, true));		
		world.getTyres().add(new Tyre("tyre", xOffset+30, yOffset+828));
		world.getTyres().add(new Tyre("tyre", xOffset+30, yOffset+928));
		world.getCones().add(new Cone("cone", xOffset+30, yOffset+1050));
		world.getTyres().add(new Tyre("tyre", xOffset+30, yOffset+1128));
		
		world.getTyres().add(new Tyre("tyre", xOffset+660, yOffset+220)); 
		world.getTyres().add(new Tyre("tyre", xOffset+660, yOffset+320)); 
		
		world.getCones().add(new Cone("cone", xOffset+670, yOffset+450)); 
		world.getBarrel().add(new Barrel("barrel", xOffset+650, yOffset+530, true));		
		world.getBarrel().add(new Barrel("barrel", xOffset+670, yOffset+660, true));		
		world.getTyres().add(new Tyre("tyre", xOffset+680, yOffset+828));
		world.getTyres().add(new Tyre("tyre", xOffset+680, yOffset+928));
		world.getTyres().add(new Tyre("tyre", xOffset+680, yOffset+1028));
		world.getCones().add(new Cone("cone", xOffset+680, yOffset+1150));
		
		
		world.getTyres().add(new Tyre("tyre", xOffset+100, yOffset+1600));
		world.getTyres().add(new Tyre("tyre", xOffset+50, yOffset+1650));
		
		
		world.getLampposts().add(new Lamppost("lamppost", xOffset+620, yOffset -140, LAMPTYPE.SEARCH, 50,110, false, true));
		world.getLampposts().add(new Lamppost("lamppost", xOffset+700, yOffset+1250, LAMPTYPE.SEARCH, 30,225, true, true));
		world.getLampposts().add(new Lamppost("lamppost", xOffset-100, yOffset+980, LAMPTYPE.BEACON, 20,60, false, true));
		world.getVents().add(new Vent("vent", xOffset+550, yOffset+1280, 0));
		world.getVents().add(new Vent("vent", xOffset-170, yOffset-80, 180));
		
		
	}
	/**
	 * Three horizontal barriers, each 170 wide and 57 deep, are added. One is at the top left, at
	 * (650,710), just below the top wall. The other two sit at y=1940 near the bottom-left and
	 * bottom-right corners, and each gets its type from a separate getRandomWallType call.
	 */
	public void setUpBarrier(){
		float width = 170;
		float depth = 57;
		
		world.getWalls().add(new Wall("barrierHorizontal", xOffset+20, yOffset+30, width, depth, getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal", xOffset+60, yOffset+1260, width, depth, getRandomWallType()));
		world.getWalls().add(new Wall("barrierHorizontal", xOffset+520, yOffset +1260, width, depth, getRandomWallType()));
		
	}
  	
    /**
     * Picks 0 or 1 from a fresh Random; since both cases assign BARRIERWHITE, every barrier
     * receives that type and the returned value is never null.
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
