/*
 * Builds one stage into the shared GameWorld passed to the constructor. The constructor stores the
 * world, registers the four boundary walls and the play rectangle, and adds every prop to the
 * world's lists. It then applies the enemy, time-objective, teammate, reward, background and
 * periphery settings. All level state lives in the world; the class keeps only the world reference
 * and the two offsets that anchor every coordinate.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;

public class LevelFifteen {
	
	/**
	 * Origin of the stage: every wall, area and prop position below is one of these values plus a
	 * fixed offset, so changing these two moves the whole layout.
	 */
	private float xOffset=630;
	private float yOffset=680;
	
	private GameWorld world;
	
	
	public LevelFifteen(GameWorld world){
		// Must be assigned before setUpGameArea and drawMap run, since both write through this
		// field; calling them first would hit a null reference.
		this.world = world;
		
		// The world records level 17 from this call; the class name carries no number into the
		// world.
		world.setLevelNo(17);
		
		setUpGameArea();
		drawMap();
		
		world.setMaxEnemiesAtOneTime(1);
		world.setMaxTotalEnemies(-1);
		world.setEnemyLevel(Enemy.ENEMYLEVEL.SLOW);
		
		// The 120f limit is the figure the objective text below presents as 2 minutes, so the two
		// must change together.
		world.enableTimeObjective(120f);
		
		world.activateTeamPlayer();
		world.setTeamPlayerRestTime(1);
		
		world.setObjectiveStatement("Outclass your rival by destroying more enemies in 2 minutes.");
		
		world.setLevelReward(70);
		
		world.setBackgroundType("one");
		
		world.setIsPeripheryDisabled(true);
		
		world.enablePyroBottom(20f);
		
	}
	
	
	
	
	public void setUpGameArea(){
		// The walls form a closed box: the top wall is 740 wide; the left and right walls are 10
		// wide and 1350 tall, with the right one at x offset 740 so its outer edge reaches 750;
		// the bottom wall is 750 wide at y offset 1325.
		world.getWalls().add(new Wall("wall", xOffset,yOffset,740,10 ));
		world.getWalls().add(new Wall("wall", xOffset,yOffset,10,1350 ));
		world.getWalls().add(new Wall("wall",xOffset+740,yOffset,10,1350));
		world.getWalls().add( new Wall("wall", xOffset ,yOffset+1325,750,10  ));
		
		// With the offsets above, the rectangle spans x 630 to 1380 and y 680 to 2014 in world
		// coordinates.
		world.setGameAreaRectangle(xOffset, yOffset, 750, 1334);
	}
	
	
	public void drawMap() {
					world.getCardboard().add(new Cardboard("cardboard",xOffset+(20),yOffset+128,Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false ));
			 
			 world.getTyres().add(new Tyre("tyre",xOffset+180,yOffset+60) );
			 
			 world.getBarrel().add(new Barrel("barrel",xOffset+280,yOffset+50,false));
			 
			 world.getBarrel().add(new Barrel("barrel",xOffset+390,yOffset+50,false));
			 
			 world.getTyres().add(new Tyre("tyre",xOffset+520,yOffset+50) );
			 
			 world.getCardboard().add(new Cardboard("cardboard",xOffset+640,yOffset+88,Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false ));
			 
			 // With yOffset-150 this bomb sits at y 530, above the top wall at 680 and so outside
			 // the game rectangle.
			 world.getBombs().add(new Bomb("bomb",xOffset+570,yOffset-150,0,5000,0,Bomb.BOMBTYPE.regular ));
			 
			 world.getTyres().add(new Tyre("tyre",xOffset+10,yOffset+230) );
			 world.getTyres().add(new Tyre("tyre",xOffset+10,yOffset+330) );
			 
			 world.getTyres().add(new Tyre("tyre",xOffset+20,yOffset+430) );
			 world.getTyres().add(new Tyre("tyre",xOffset+10,yOffset+550) );
			 
			 world.getBarrel().add(new Barrel("barrel",xOffset+10,yOffset+650,false));
			 
			 world.getCones().add(new Cone("cone",xOffset+20,yOffset+828));
			 world.getCones().add(new Cone("cone",xOffset+10,yOffset+928));
			 world.getCones().add(new Cone("cone",xOffset+20,yOffset+1028));
			 
			 // A negative x offset puts the spinner at x 510, left of the left wall at 630, as do
			 // the later lamppost and vent with negative offsets.
			 world.getSpinners().add(new Spinner("spinner",xOffset-120,yOffset+540,Spinner.SPINNERDIR.clockwise,Spinner.SPINNERTYPE.cutter));
			 
			 
			 world.getTyres().add(new Tyre("tyre",xOffset+650,yOffset+200) );
			 world.getTyres().add(new Tyre("tyre",xOffset+650,yOffset+300) );
			 
			 world.getTyres().add(new Tyre("tyre",xOffset+660,yOffset+400) );
			 
			 world.getTyres().add(new Tyre("tyre",xOffset+660,yOffset+500) );
			 
			 world.getBarrel().add(new Barrel("barrel",xOffset+660,yOffset+620,false));
			 
			 
			 world.getCardboard().add(new Cardboard("cardboard",xOffset+690,yOffset+1180,Cardboard.CARDBOARDTYPE.BROWN,false,false ));
			 
			 
			 world.getCones().add(new Cone("cone",xOffset+690,yOffset+828));
			 world.getCones().add(new Cone("cone",xOffset+690,yOffset+928));
			 world.getCones().add(new Cone("cone",xOffset+690,yOffset+1028));
			 
			 
			 world.getCardboard().add(new Cardboard("cardboard",xOffset+(30),yOffset+1268,Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false ));
			 
			 
			 world.getTyres().add(new Tyre("tyre",xOffset+(120),yOffset+1240) );
			 
			 world.getTyres().add(new Tyre("tyre",xOffset+(540),yOffset+1220) );
			 // At y offsets 1600 and 1650 these two tyres lie below the bottom wall at offset
			 // 1325, outside the play rectangle.
			 world.getTyres().add(new Tyre("tyre",xOffset+(100),yOffset+1600) );
			 world.getTyres().add(new Tyre("tyre",xOffset+(50),yOffset+1650) );
			 
			 
			 // At yOffset-120 this lamppost stands above the top wall, outside the play area like
			 // the bomb at x offset 570.
			 world.getLampposts().add(new Lamppost("lamppost",xOffset+400,yOffset-120,Lamppost.LAMPTYPE.SEARCH,50,110,true,true));
			 
			 world.getLampposts().add(new Lamppost("lamppost",xOffset-100,yOffset+980,Lamppost.LAMPTYPE.RIGHTWARDS,20,60,false,true));
			 
			 world.getVents().add(new Vent("vent",xOffset+550,yOffset+1280,0));
			 
			 world.getVents().add(new Vent("vent",xOffset-170,yOffset-80,180));
		}

}
