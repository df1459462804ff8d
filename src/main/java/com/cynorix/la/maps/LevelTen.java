/*
 * Builds a football level on a shared GameWorld. The constructor sets the level number, walls in
 * the pitch, places obstacles, then sets opponent and friend machine limits, one slow enemy, a
 * three-goal requirement and display flags. Every wall, goal, beacon and obstacle is placed as an
 * offset from xOffset and yOffset, so changing those two fields moves the whole map. The calls
 * must stay in this order: setUpGameArea sets the game area rectangle, and setupFootballArena then
 * reads it to place the ball and hands it to the ball.
 */
package com.cynorix.la.maps;

import com.badlogic.gdx.math.Rectangle;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.RedBeacon;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

public class LevelTen {
	private GameWorld world;
	/**
	 * With yOffset below, this puts the map origin at (540, 560), the top-left corner of the game
	 * area.
	 */
	private float xOffset = 240f + 300f;
	private float yOffset = 320f + 240f;

	public LevelTen(GameWorld newWorld){
		this.world = newWorld;
		this.world.setLevelNo(12);
		
		// The game area must exist before setupFootballArena runs, because the ball's position and
		// its bounds both come from getGameAreaRect.
		setUpGameArea();
		drawMap();	
		 
		this.world.setMaxOpponentMachines(20);
		//What is the max no. of Machines that can be deployed at ONE time?
		this.world.setMaxOpponentMachinesAtOneTime(1);
		this.world.setMaxFriendMachines(2);
		this.world.setMaxFriendMachinesAtOneTime(0);
		this.world.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE12);
		this.world.setEnemyLevel(Enemy.ENEMYLEVEL.SLOW);
		this.world.setMaxEnemiesAtOneTime(1);
		this.world.setMaxTotalEnemies(1);
		
		this.world.setIsFootball(true);
		setupFootballArena();		
		this.world.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR1FOOTBALL);
		this.world.setGoalRequirement(3);
		
		// The goal requirement is set on the line before, so the text reads "Score 3 goals faster
		// than your Rival."
		this.world.setObjectiveStatement("Score " +  this.world.getGoalRequirement() + " goals faster than your Rival." );
		this.world.setLevelReward(50);
		
		
		this.world.setBackgroundType("four");
		this.world.setIsPeripheryDisabled(true);
		this.world.setTutorialLevelCode(8);
	}
	
	public void setupFootballArena(){
		// The ball starts 70 right of and 130 below the pitch centre. With the 937.5 by 1667.5
		// area from (540, 560), that gives x = 540 + 468.75 + 70 = 1078.75 and y = 560 + 833.75 +
		// 130 = 1523.75.
		world.getBalls().add(new Ball("ball", world.getGameAreaRect().x + world.getGameAreaRect().width/2 + 50f + 20f, world.getGameAreaRect().y + world.getGameAreaRect().height/2 + 100f + 30f, 1500, null, false, true));
		// The ball added on the line before is the last element, so index size()-1 reaches it.
		world.getBalls().get(world.getBalls().size()-1).setGameAreaRect(this.world.getGameAreaRect());
		
		// Both goals span x 806 to 1234. The friend goal lies along the top edge at y 560 to 610,
		// and the opponent goal lies at y 2178 to 2228, next to the area's bottom edge at 2227.5.
		world.setGoalFriend(new Rectangle(xOffset + 366f - 100f, yOffset, 428f, 50f));
		world.setGoalOpponent(new Rectangle(xOffset + 366f - 100f, yOffset + 1618f, 428f, 50f));
		
		//SORT OUT THE POSTS
		world.getWalls().add(new Wall("buffer", xOffset + 366f - 100f - 10f, yOffset, 10f, 25f));
		world.getWalls().add(new Wall("buffer", xOffset + 366f - 100f + 228f + 200f - 23f, yOffset, 10f, 25f));
		
		// The bottom posts start at y 560 + 1667 - 27 = 2200 and cover 2200 to 2225, inside the
		// opponent goal's band.
		world.getWalls().add(new Wall("buffer", xOffset + 366f - 100f - 10f, yOffset + 1667f - 27f, 10f, 25f));
		world.getWalls().add(new Wall("buffer", xOffset + 366f - 100f + 228f + 200f - 23f, yOffset + 1667f - 27f, 10f, 25f)); 
		
		// The two friend beacons sit 100 above the top edge at y 460, and the two opponent beacons
		// sit at y 2260, below the bottom wall. Both pairs use x 760 and 1210.
		world.getRedBeacons().add(new RedBeacon("redBeaconFriend", xOffset + 670f, yOffset - 100f, 3.36f));
		world.getRedBeacons().add(new RedBeacon("redBeaconFriend", xOffset + 220f, yOffset - 100f, 3.36f)); 
		world.getRedBeacons().add(new RedBeacon("redBeaconOpponent", xOffset + 220f, yOffset + 1700f, 3.36f));
		world.getRedBeacons().add(new RedBeacon("redBeaconOpponent", xOffset + 670f, yOffset + 1700f, 3.36f));
	}
	
	/**
	 * Some obstacles lie outside the walls. For example, the tyres at xOffset - 120 = 420 and the
	 * spinner at 390 are left of the left wall at 540, and the explosive cardboard at 1520 is
	 * right of the right wall at 1468.
	 */
	public void drawMap(){
		//The Field
		world.getTyres().add(new Tyre("tyre", xOffset + 20f, yOffset + 23f));
		world.getTyres().add(new Tyre("tyre", xOffset + 830f, yOffset + 27f));
		
		world.getTyres().add(new Tyre("tyre", xOffset + -120f, yOffset + 345f));
		world.getTyres().add(new Tyre("tyre", xOffset + -120f, yOffset + 415f));
		world.getTyres().add(new Tyre("tyre", xOffset + -120f, yOffset + 485f));
		
		world.getSpinners().add(new Spinner("spinner", xOffset + -150f, yOffset + 1160f, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.cutter)); 
		
		
		
		world.getCardboard().add(new Cardboard("cardboard", xOffset + 980f, yOffset + 270f, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset + 990f, yOffset + 270f + 70f, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		
		world.getTyres().add(new Tyre("tyre", xOffset + 980f, yOffset + 770f));
		world.getTyres().add(new Tyre("tyre", xOffset + 990f, yOffset + 840f));
		world.getTyres().add(new Tyre("tyre", xOffset + 970f, yOffset + 910f));
		// The y offsets are written as 1070 - 800 and so on, which places these three tyres at
		// offsets 270, 340 and 410.
		world.getTyres().add(new Tyre("tyre", xOffset + 860f, yOffset + 1070f - 800f));
		world.getTyres().add(new Tyre("tyre", xOffset + 860f, yOffset + 1140f - 800f));
		world.getTyres().add(new Tyre("tyre", xOffset + 860f, yOffset + 1210f - 800f));
		
		// An offset of 1810 puts this strip at y 2370, below the bottom wall that spans 2225 to
		// 2235.
		world.getTyres().add(new Tyre("tyre", xOffset + 960f, yOffset + 1810f));
		world.getTyres().add(new Tyre("tyre", xOffset + 600f, yOffset + 1810f));
		world.getCardboard().add(new Cardboard("cardboard", xOffset + 720f, yOffset + 1800f, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset + 840f, yOffset + 1810f, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		
		//NEW TYRE STRIP
		world.getTyres().add(new Tyre("tyre", xOffset + 0f, yOffset + 1820f));
		world.getCardboard().add(new Cardboard("cardboard", xOffset + 120f, yOffset + 1800f, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset + 240f, yOffset + 1810f, Cardboard.CARDBOARDTYPE.BROWN, false, false));
		
		world.getTyres().add(new Tyre("tyre", xOffset + 175f - 50f, yOffset + 1630f - 50f));
		
		//Cone Barrier
		world.getCones().add(new Cone("cone", xOffset + 2f, yOffset + 950f));
		world.getCones().add(new Cone("cone", xOffset + 2f , yOffset + 850f));
		world.getCones().add(new Cone("cone", xOffset + 2f, yOffset + 750f));
		
		//Barrel Protection Points
		world.getBarrel().add(new Barrel("barrel", xOffset + 20f, yOffset + 1100f, false));
		world.getBarrel().add(new Barrel("barrel", xOffset + 20f, yOffset + 1200f, false));
		
		world.getTyres().add(new Tyre("tyre", xOffset + 10f, yOffset + 245f));
		world.getTyres().add(new Tyre("tyre", xOffset + 10f, yOffset + 315f));
		world.getTyres().add(new Tyre("tyre", xOffset + 10f, yOffset + 385f));
		
		world.getCardboard().add(new Cardboard("cardboard", xOffset + 850f, yOffset + 1260f, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		world.getCardboard().add(new Cardboard("cardboard", xOffset + 850f, yOffset + 1320f, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
		
		world.getCones().add(new Cone("cone", xOffset + 850f, yOffset + 800f));
		world.getCones().add(new Cone("cone", xOffset + 850f, yOffset + 700f));
		
		//LAMPOSTS
		world.getLampposts().add(new Lamppost("lamppost", xOffset -80f, yOffset + (-170f), Lamppost.LAMPTYPE.FLOOD, 83f));
		world.getLampposts().add(new Lamppost("lamppost", xOffset -70f, yOffset + (700f), Lamppost.LAMPTYPE.RIGHTWARDS, 83f));
		world.getLampposts().add(new Lamppost("lamppost", xOffset + 980f, yOffset + (1200f), Lamppost.LAMPTYPE.LEFTWARDS, 83f));
	}
	
	public void setUpGameArea(){
		// The area is 375 by 667 scaled by 2.5, which is 937.5 by 1667.5. The top wall sits just
		// outside it at y 550 to 560, the side walls are 1664 tall at x 540 and 1468, and the
		// bottom wall is at y 2225.
		world.setGameAreaRectangle(xOffset, yOffset, 375f * 2.5f, 667f * 2.5f );
		//(String newType, float newX, float newY, float newWidth, float newHeight)
		world.getWalls().add(new Wall("wall", xOffset + 0f, yOffset - 10f, 928f, 10f));
		world.getWalls().add(new Wall("wall", xOffset + 0f, yOffset + 0f, 10f, 1664f));
		world.getWalls().add(new Wall("wall",xOffset + 928f, yOffset + 0f, 10f, 1664f));
		world.getWalls().add(new Wall("wall",xOffset + 0f,yOffset + 1685f -20f, 938f, 10f));
	}
	
	
	
}
