/*
 * Sets up a football level on a shared GameWorld: the constructor sets the level number, then
 * builds walls and the game-area rectangle, places obstacles, and configures rival and friendly
 * machines and one slow enemy. It then switches football on and builds the arena.
 * setupFootballArena places the ball from the world's game-area rectangle, so setUpGameArea, which
 * sets that rectangle, must run earlier in the constructor. Goals, buffer walls and beacons are
 * positioned from xOffset and yOffset.
 */
package com.cynorix.la.maps;

import com.badlogic.gdx.math.Rectangle;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.RedBeacon;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

/*
This class is used to store all map information for each map to be displayed. This includes all the obstacles on the map and other specific
instructions
 */

public class LevelSeventeen
{
    /**
     * Top-left corner of the pitch in world pixels; every wall, goal, beacon and obstacle is
     * offset from this point.
     */
    private float xOffset = 540;
    private float yOffset = 560;

    private GameWorld world;

    public LevelSeventeen(GameWorld _world)
    {
        world = _world;
        world.setLevelNo(19);
        // setUpGameArea runs first because setupFootballArena below reads the game-area rectangle
        // it sets.
        setUpGameArea();
        drawMap();
        world.setMaxOpponentMachines(20);
        world.setMaxOpponentMachinesAtOneTime(1);

        world.setMaxFriendMachines(2);
        world.setMaxFriendMachinesAtOneTime(0);
        world.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE12);


        world.setEnemyLevel(Enemy.ENEMYLEVEL.SLOW);
        world.setMaxEnemiesAtOneTime(1);
        world.setMaxTotalEnemies(1);
        world.setIsFootball(true);
        setupFootballArena();
        world.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR2FOOTBALL);
        world.setGoalRequirement(5);
        // The goal count is read back from the world rather than written literally, so the text
        // follows setGoalRequirement.
        world.setObjectiveStatement("Score " + world.getGoalRequirement() +" goals faster than your Rival.");
        world.setLevelReward(70);
        world.setBackgroundType("four");
        world.setIsPeripheryDisabled(true);
    }

    public void setupFootballArena()
    {
        // The ball starts 70 px right of and 130 px below the rectangle's centre; with the
        // rectangle at (540, 560) sized 937.5 by 1667.5 that gives x = 540 + 468.75 + 70 = 1078.75
        // and y = 560 + 833.75 + 130 = 1523.75.
        world.getBalls().add(new Ball("ball", world.getGameAreaRect().x +(world.getGameAreaRect().width/2.0f )+50 + 20, world.getGameAreaRect().y +(world.getGameAreaRect().height/2.0f )+ 100 + 30, 1500, null, false, true));
        // Takes the last list entry, which is the ball just appended above, and hands it the play
        // rectangle.
        world.getBalls().get(world.getBalls().size() - 1).setGameAreaRect(world.getGameAreaRect());

        // Both goals span x 806 to 1234 and are 50 tall: the friend goal at y 560 to 610 along the
        // top edge, the opponent goal at y 2178 to 2228 along the bottom.
        world.setGoalFriend(new Rectangle(xOffset+ 366-100, yOffset + 0, 428, 50));
        world.setGoalOpponent(new Rectangle(xOffset+ 366-100, yOffset + 1618, 428, 50));

        // Short buffer walls, 10 by 25, flank the goals: the left pair at x 796, ending at the
        // goal's left edge 806, the right pair at xOffset + 671 (x 1211), the top pair at y 560,
        // the bottom pair at yOffset + 1640 (y 2200).
        world.getWalls().add(new Wall("buffer",xOffset + 366 -100- 10, yOffset, 10, 25));
        world.getWalls().add(new Wall("buffer",xOffset + 366-100+ 228 +200-23, yOffset, 10, 25));
        world.getWalls().add(new Wall("buffer",xOffset + 366 -100- 10, yOffset + 1667-27, 10, 25));
        world.getWalls().add(new Wall("buffer",xOffset + 366-100 + 228 +200-23, yOffset + 1667-27, 10, 25));

        // The two friend beacons sit 100 px above the top edge and the two opponent beacons 1700
        // px down, at x offsets 220 and 670, matching the goal ends they face.
        world.getRedBeacons().add(new RedBeacon("redBeaconFriend",xOffset + 670,yOffset-100,3.36f));
        world.getRedBeacons().add(new RedBeacon("redBeaconFriend",xOffset + 220,yOffset-100,3.36f));
        world.getRedBeacons().add(new RedBeacon("redBeaconOpponent",xOffset + 220,yOffset+1700,3.36f));
        world.getRedBeacons().add(new RedBeacon("redBeaconOpponent",xOffset + 670,yOffset+1700,3.36f));

    }
    /*
    This method is used to instansiate all walls,obstacles and obstacles to the lists in the world class.
     */
    public void drawMap()
    {
        world.getTyres().add(new Tyre("tyre",xOffset+20, yOffset + 23));
        world.getTyres().add(new Tyre("tyre",xOffset+830, yOffset + 27));
        world.getTyres().add(new Tyre("tyre",xOffset+10, yOffset + 345 + 800));
        world.getTyres().add(new Tyre("tyre",xOffset+10, yOffset + 415 + 800));
        world.getTyres().add(new Tyre("tyre",xOffset+10, yOffset + 485 + 800));

        // At xOffset - 150 the spinner lies outside the left wall.
        world.getSpinners().add(new Spinner("spinner",xOffset + -150,yOffset + 350,Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.cutter));

        world.getCones().add(new Cone("cone",xOffset+2,yOffset + 950));
        world.getCones().add(new Cone("cone",xOffset+2,yOffset + 850));
        world.getCones().add(new Cone("cone",xOffset+2,yOffset + 750));

        // The paired sums give y deltas of 1220 and 1290; the two brown boxes go left of the
        // pitch, and the explosive pair goes right of the right wall at xOffset + 928.
        world.getCardboard().add(new Cardboard("cardboard",xOffset-110, yOffset + 270 + 800 +150, Cardboard.CARDBOARDTYPE.BROWN,false,false));
        world.getCardboard().add(new Cardboard("cardboard",xOffset-120, yOffset + 270 + 870 + 150, Cardboard.CARDBOARDTYPE.BROWN,false,false));
        world.getCardboard().add(new Cardboard("cardboard",xOffset + 980, yOffset + 270 + 800+ 150, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));
        world.getCardboard().add(new Cardboard("cardboard",xOffset + 990, yOffset + 270 + 870+ 150, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));

        world.getTyres().add(new Tyre("tyre",xOffset+980, yOffset + 200));
        world.getTyres().add(new Tyre("tyre",xOffset+990, yOffset + 300));
        world.getTyres().add(new Tyre("tyre",xOffset+910 + 80, yOffset + 400));

        world.getBombs().add(new Bomb("bomb",xOffset+970,yOffset + 800, 0,0,0, Bomb.BOMBTYPE.regular));

        // Subtracting 800 gives y deltas of 270, 340 and 410 for this column of tyres.
        world.getTyres().add(new Tyre("tyre",xOffset+860, yOffset + 1070 - 800));
        world.getTyres().add(new Tyre("tyre",xOffset+860, yOffset + 1140 - 800));
        world.getTyres().add(new Tyre("tyre",xOffset+860, yOffset + 1210 - 800));

        world.getCones().add(new Cone("cone",xOffset+850,yOffset + 800));
        world.getCones().add(new Cone("cone",xOffset+850,yOffset + 700));

        world.getCardboard().add(new Cardboard("cardboard",xOffset+100, yOffset + 1800, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));
        world.getCardboard().add(new Cardboard("cardboard",xOffset+200, yOffset + 1810, Cardboard.CARDBOARDTYPE.EXPLOSIVE,false,false));

        world.getTyres().add(new Tyre("tyre",xOffset+860, yOffset + 1880));
        world.getTyres().add(new Tyre("tyre",xOffset+760, yOffset + 1870));
        world.getTyres().add(new Tyre("tyre",xOffset+660, yOffset + 1880));

        world.getBarrel().add(new Barrel("barrel",xOffset+20,yOffset+260,false));

        world.getTyres().add(new Tyre("tyre",xOffset+175, yOffset + 1630-50));
        world.getBarrel().add(new Barrel("barrel",xOffset+850,yOffset+1260,false));
        world.getTyres().add(new Tyre("tyre",xOffset+670, yOffset + 1630-50));


        // This lamppost is built with a shorter argument list than the others, placed left of the
        // pitch at mid-height.
        world.getLampposts().add(new Lamppost("lamppost", xOffset - 100, yOffset + 800, Lamppost.LAMPTYPE.RIGHTWARDS, 83));
        world.getLampposts().add(new Lamppost("lamppost",xOffset + 1000,yOffset + 1800,Lamppost.LAMPTYPE.SEARCH ,18,-135,false, true));

        world.getLampposts().add(new Lamppost("lamppost",xOffset - 80,yOffset -170, Lamppost.LAMPTYPE.FLOOD,38,90,false, true));
    }

    /*
    This method is used to draw the game world area. All values are given in pixels
     */
    public void setUpGameArea()
    {
        // The rectangle covers x 540 to 1477.5 and y 560 to 2227.5.
        world.setGameAreaRectangle(xOffset, yOffset, 937.5f, 1667.5f);


        // The top wall lies just above the rectangle (y 550 to 560). The side walls are 1664 tall
        // at x 540 and x 1468, and the bottom wall starts at yOffset + 1665 (y 2225).
        world.getWalls().add(new Wall("wall",xOffset + 0,yOffset - 10, 928, 10));
        world.getWalls().add(new Wall("wall",xOffset + 0,yOffset + 0, 10, 1664));
        world.getWalls().add(new Wall("wall",xOffset + 928,yOffset + 0, 10, 1664));
        world.getWalls().add(new Wall("wall",xOffset + 0,yOffset + 1685-20, 938, 10));
    }


}
