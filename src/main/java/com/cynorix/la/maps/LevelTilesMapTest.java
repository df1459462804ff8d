/*
 * Sets up one endless-mode level on a GameWorld and fills it with a fixed layout of obstacles. The
 * constructor stores the world, encloses the play area with border walls, picks one of three enemy
 * profiles at random and switches on the level's modes and effects. drawMap then appends props,
 * hazards, balls and small buffer walls to the world's lists at hard-coded coordinates. Every
 * method writes into the single GameWorld held in world, and nothing is read back from it except
 * the shown setters' effects.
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
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Lamppost.LAMPTYPE;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.Piston.PISTONDIRECTION;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Spinner.SPINNERDIR;
import com.cynorix.la.gameobjects.Spinner.SPINNERTYPE;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;
import com.cynorix.la.gameobjects.Wall.WALLTYPE;
import com.cynorix.la.services.PreferenceHandler;

import java.util.Random;

public class LevelTilesMapTest {

	/**
	 * Random source used only in the constructor to choose the enemy profile.
	 */
	private Random toss;
	private GameWorld world;
	
	/**
	 * The world must be assigned before setUpGameArea runs, because that method adds walls through
	 * this field.
	 */
	public LevelTilesMapTest(GameWorld w){
		world = w;
		world.setLevelNo(25); 
		// With factors 2 and 1.5 the enclosed area is 2*750 = 1500 wide and 1.5*1334 = 2001 tall.
		setUpGameArea(2f, 1.5f);
		world.setMaxFriendMachines(-1);
		world.setMaxOpponentMachines(-1);
		
		toss = new Random();
		// nextInt(3) yields 0, 1 or 2 with equal chance, so every case is reachable and no default
		// branch is needed; only the third profile lowers the simultaneous enemy count to two.
		switch(toss.nextInt(3)){
		case 0 : world.setMaxEnemiesAtOneTime(3);
				 world.setMaxTotalEnemies(-1);
				 world.setEnemyLevel(ENEMYLEVEL.SLOW);
				 break;
		case 1 : world.setMaxEnemiesAtOneTime(3);
				 world.setMaxTotalEnemies(-1);
				 world.setEnemyLevel(ENEMYLEVEL.F12D0);
				 break;
		case 2 : world.setMaxEnemiesAtOneTime(2);
				 world.setMaxTotalEnemies(-1);
				 world.setEnemyLevel(ENEMYLEVEL.F12D3);
				 break;
		 }
		
		world.setLauncherpadEnabled(true);
		world.activateEndlessMode();
		// Uses the same 2 and 1.5 factors as the setUpGameArea call, so the rectangle matches the
		// border walls; changing one pair without the other would make them disagree.
		world.setGameAreaRectangle(2f, 1.5f); 
				
		world.enableAutoTexturing();
		
		world.activateBalls(1000f);
		// The high score is read once here, so the objective text shows the value at construction
		// time only.
		world.setObjectiveStatement("Carnage Mode: Previous High Score- "+PreferenceHandler.getHighScore());
				
		world.setTutorialLevelCode(3);
		
		world.setImpulsiveCardboards(true);
		world.enablePyroBottom();
		world.enablePyroTop();
	}
	
	//encloses the game area with four border walls; w and h scale the 750x1334 base size
	public void setUpGameArea(float w, float h){
		// With w = 2 and h = 1.5: the top wall runs 1490 wide at y 0, the left and right walls are
		// 10 wide and 2017 tall at x 0 and x 1490, and the bottom wall spans the full 1500 at y
		// 1992.
		world.getWalls().add(new Wall("wall", 0, 0,  w*750f-10f, 10));
		world.getWalls().add(new Wall("wall", 0, 0, 10, h*1334f+16));
		world.getWalls().add(new Wall("wall", w*750f-10f, 0f, 10f, h*1334f + 16f));
		world.getWalls().add(new Wall("wall", 0f, h*1334f-9f, w*750f, 10));
	}
	
	/**
	 * Only appends to the world's lists, so each call adds another full copy of the layout on top
	 * of whatever is already there.
	 */
	public void drawMap(){
		world.getCardboard().add(new Cardboard("cardboard", 20f, 106f,CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard().add(new Cardboard("cardboard", 20f, 26f,CARDBOARDTYPE.BROWN, false, false));
		
		world.getTyres().add(new Tyre("tyre",	306f, 0f));
		world.getBarrel().add(new Barrel("barrel", 390f, 0f,false));
		world.getBarrel().add(new Barrel("barrel", 494f, 0f,false));
		world.getTyres().add(new Tyre("tyre", 600f, 0f));
		
		world.getCones().add(new Cone("cone", 840f, 30f));
		world.getCones().add(new Cone("cone", 840f, 80f));
		world.getCones().add(new Cone("cone", 840f, 130f));
		
		world.getBombs().add(new Bomb("bomb", 680f, 310f,2, 0f, 12f, BOMBTYPE.regular));
		
		// This mark at x 700 with angle -90 mirrors the one at x 70 with angle 90 further down,
		// both at y 850.
		world.getGroundMarks().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS, 700f, 850f, -90f));
		world.getSpinners().add(new Spinner("spinner", 779f, 750f, SPINNERDIR.clockwise, SPINNERTYPE.normal));
		world.getSpinners().add(new Spinner("spinner", 600f, 750f, SPINNERDIR.counterclockwise, SPINNERTYPE.normal));
		
		// The two pistons sit on the same row at y 549 and push toward each other, one leftward
		// from x 813 and one rightward from x 576.
		world.getPistons().add(new Piston("piston", 813f, 549f, PISTONDIRECTION.left, 0.5f));
		world.getPistons().add(new Piston("piston", 576f, 549f, PISTONDIRECTION.right, 0.5f));
		
		world.getTyres().add(new Tyre("tyre", 650f, 196f));
		world.getTyres().add(new Tyre("tyre", 730f, 196f));
		world.getSpinners().add(new Spinner("spinner", 510f, 241f, SPINNERDIR.clockwise, SPINNERTYPE.normal));
		world.getSpinners().add(new Spinner("spinner", 510f, 420f, SPINNERDIR.counterclockwise, SPINNERTYPE.normal));
		
		// Thin 25x2 walls above and below plus 2x25 posts at the sides frame the tyre at (840,
		// 196); the same pattern repeats around the tyres at y 449 and along the left edge.
		world.getWalls().add(new Wall("buffer", 860f, 194f, 25f, 2f));
		world.getTyres().add(new Tyre("tyre", 840, 196f ));
		world.getWalls().add(new Wall("buffer", 920f, 211f, 2f, 25f));
		world.getWalls().add(new Wall("buffer", 838f, 211f, 2f, 25f));
		world.getWalls().add(new Wall("buffer", 860f, 278f, 25f, 2f));
		
		world.getCardboard().add(new Cardboard("cardboard", 840f, 280f,CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(new Cardboard("cardboard", 840f, 360f,CARDBOARDTYPE.EXPLOSIVE, false, false));
		
		world.getWalls().add(new Wall("buffer", 860f, 447f, 25f, 2f));
		world.getTyres().add(new Tyre("tyre", 840, 449f ));
		world.getWalls().add(new Wall("buffer", 860f, 529f, 25f, 2f));
		world.getWalls().add(new Wall("buffer", 920f, 469f, 2f, 25f));
		world.getWalls().add(new Wall("buffer", 838f, 469f, 2f, 25f));
		
		world.getBombs().add(new Bomb("bomb", 60f, 300f,2, 0f, 12f, BOMBTYPE.regular));
		
		world.getWalls().add(new Wall("buffer", 40f, 184f, 25f, 2f));
		world.getTyres().add(new Tyre("tyre", 20f, 186f ));
		world.getWalls().add(new Wall("buffer", 100f, 201f, 2f, 25f));
		world.getWalls().add(new Wall("buffer", 18f, 201f, 2f, 25f));
		world.getWalls().add(new Wall("buffer", 40f, 268f, 25f, 2f));
		
		world.getWalls().add(new Wall("buffer", 130f, 184f, 25f, 2f));
		world.getTyres().add(new Tyre("tyre", 110f, 186f ));
		world.getWalls().add(new Wall("buffer", 190f, 201f, 2f, 25f));
		world.getWalls().add(new Wall("buffer", 130f, 268f, 25f, 2f));
		
		world.getWalls().add(new Wall("buffer", 40f, 417f, 25f, 2f));
		world.getTyres().add(new Tyre("tyre", 20f, 419f ));
		world.getWalls().add(new Wall("buffer", 40f, 499f, 25f, 2f));
		world.getWalls().add(new Wall("buffer", 100f, 439f, 2f, 25f));
		world.getWalls().add(new Wall("buffer", 18f, 439f, 2f, 25f));
		
		world.getWalls().add(new Wall("buffer", 130f, 417f, 25f, 2f));
		world.getTyres().add(new Tyre("tyre", 110f, 419f ));
		world.getWalls().add(new Wall("buffer", 130f, 499f, 25f, 2f));
		world.getWalls().add(new Wall("buffer", 190f, 439f, 2f, 25f));
		
		world.getLampposts().add(new Lamppost("lamppost", 3f, 1011f , LAMPTYPE.RIGHTWARDS, 33f));
		
		world.getTyres().add(new Tyre("tyre", 20, 530f ));
		world.getBarrel().add(new Barrel("barrel", 20f, 620f,false));
		world.getBarrel().add(new Barrel("barrel", 20f, 720f,false));
		world.getTyres().add(new Tyre("tyre", 20f, 820f));
		
		// Four balls form a 2x2 grid at x 20 and 80, y 900 and 960, all built with the same
		// arguments.
		world.getBalls().add(new Ball("ball", 20f, 900f, 15000f, null,false, false));
		world.getBalls().add(new Ball("ball", 20f, 960f, 15000f, null,false, false));
		world.getBalls().add(new Ball("ball", 80f, 900f, 15000f, null,false, false));
		world.getBalls().add(new Ball("ball", 80f, 960f, 15000f, null,false, false));
		
		
		// Five tyres spaced 80 apart, from y 1180 to 1500, line the left edge.
		world.getTyres().add(new Tyre("tyre", 20f, 1180f));
		world.getTyres().add(new Tyre("tyre", 20f, 1260f));
		world.getTyres().add(new Tyre("tyre", 20f, 1340f));
		world.getTyres().add(new Tyre("tyre", 20f, 1420f));
		world.getTyres().add(new Tyre("tyre", 20f, 1500f));
		
		world.getCardboard().add(new Cardboard("cardboard", 840f, 890f,CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard().add(new Cardboard("cardboard", 840f, 970f,CARDBOARDTYPE.BROWN, false, false));
		
		world.getLampposts().add(new Lamppost("lamppost", 890f, 1160f , LAMPTYPE.LEFTWARDS, 33f));
		
		world.getLampposts().add(new Lamppost("lamppost", 890f, 184f , LAMPTYPE.LEFTWARDS, 33f));
		
		// The right edge gets a tyre, barrel, barrel, tyre column like the one on the left at y
		// 530 to 820.
		world.getTyres().add(new Tyre("tyre", 860f, 1280f));
		world.getBarrel().add(new Barrel("barrel", 840f, 1360f,false));
		world.getBarrel().add(new Barrel("barrel", 840f, 1460f,false));
		world.getTyres().add(new Tyre("tyre", 860f, 1560f));
		
		world.getGroundMarks().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS, 70f, 850f, 90f));
		
		world.getSpinners().add(new Spinner("spinner", 198f, 992f, SPINNERDIR.counterclockwise, SPINNERTYPE.normal));
		world.getSpinners().add(new Spinner("spinner", 33f, 1059f, SPINNERDIR.clockwise, SPINNERTYPE.normal));
		
		world.getBombs().add(new Bomb("bomb", 270f, 1378f,2, 0f, 12f, BOMBTYPE.regular));
		
		world.getCones().add(new Cone("cone", 140f, 1608f));
		world.getCones().add(new Cone("cone", 200f, 1608f));
		world.getCones().add(new Cone("cone", 250f, 1608f));
		
		world.getCardboard().add(new Cardboard("cardboard", 660f, 1580f,CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard().add(new Cardboard("cardboard", 740f, 1580f,CARDBOARDTYPE.BROWN, false, false));
	}


	/**
	 * Both cases assign BARRIERWHITE, and nextInt(2) returns only 0 or 1, so the null start value
	 * is never returned and the result is always BARRIERWHITE; a fresh Random is created on every
	 * call.
	 */
	public WALLTYPE getRandomWallType() {
		WALLTYPE wallType = null;
		Random rand = new Random();
		switch(rand.nextInt(2)){
		case 0 : wallType = WALLTYPE.BARRIERWHITE; break;
		case 1 : wallType = WALLTYPE.BARRIERWHITE; break;
		 }
		return wallType;
	}
}
