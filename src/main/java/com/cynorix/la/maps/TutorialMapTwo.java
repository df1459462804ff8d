/*
 * Builds the second tutorial level into a supplied GameWorld in the same order as the first: level
 * number, boundary walls and game area, then barriers and scenery added to the world's lists, then
 * enemy limits, speed, a score objective, objective text and tutorial code. Positions are offsets
 * from the shared xOffset/yOffset anchor. The boundary, barrier and search-lamp placements repeat
 * the first map's figures; the loose objects, the beacon's fourth argument and one vent's x
 * differ.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class TutorialMapTwo {

    /**
     * Anchor for all placements, already set by the field initializers when the constructor calls
     * setUpGameArea and drawMap; changing it moves the whole layout together.
     */
    private float xOffset = 630;
    private float yOffset = 680;

    private GameWorld world;

    public TutorialMapTwo(GameWorld world) {
        this.world = world;

        world.setLevelNo(2);

        setUpGameArea();
        drawMap();

        // Allows at most one enemy at a time and two in total; the score objective of 2 below
        // matches that total.
        world.setMaxEnemiesAtOneTime(1);
        world.setMaxTotalEnemies(2);
        world.setEnemyLevel(Enemy.ENEMYLEVEL.SLOW);

        world.enableScoreObjective(2);
        world.setObjectiveStatement("Learn the basics of battle and destroy 2 enemies.");
        world.setTutorialLevelCode(2);

        //no peripherys
        world.setIsPeripheryDisabled(true);

        world.enablePyroBottom(20);
    } //end constructor

    /**
     * Encloses a 750 by 1334 area with four 10-thick walls. With the offsets 630 and 680, the top
     * wall runs along y 680, the right wall starts at x 1370 and the bottom wall at y 2005.
     */
    public void setUpGameArea() {
        //boundary walls
        world.getWalls().add(new Wall("wall", xOffset, yOffset, 740, 10));
        world.getWalls().add(new Wall("wall", xOffset, yOffset, 10, 1350));
        world.getWalls().add(new Wall("wall", xOffset + 740, yOffset, 10, 1350));
        world.getWalls().add(new Wall("wall", xOffset, yOffset + 1325, 750, 10));

        world.setGameAreaRectangle(xOffset, yOffset, 750, 1334);
    } //end setgamearea

    /**
     * Barriers are added first, so they follow the boundary walls in the wall list. The tyres at
     * xOffset - 60 and - 50 and the cones at xOffset + 820 lie outside the walled rectangle
     * across. The two bottom tyres at yOffset + 1400 and + 1460 (y 2080 and 2140) lie below it,
     * since the area ends at y 2014.
     */
    public void drawMap() {
        setUpBarrier();

        //tyres
        world.getTyres().add(new Tyre("tyre", xOffset + 40, yOffset + 80));
        //cones
        world.getCones().add(new Cone("cone", xOffset + 140, yOffset + 60));
        world.getCones().add(new Cone("cone", xOffset + 240, yOffset + 70));

        world.getTyres().add(new Tyre("tyre", xOffset + 680, yOffset + 40));
        world.getCones().add(new Cone("cone", xOffset + 480, yOffset + 70));
        world.getCones().add(new Cone("cone", xOffset + 580, yOffset + 50));

        world.getTyres().add(new Tyre("tyre", xOffset - 60, yOffset + 158));
        world.getTyres().add(new Tyre("tyre", xOffset - 50, yOffset + 258));

        world.getCardboard().add(new Cardboard("cardboard",xOffset + 30,yOffset+470, Cardboard.CARDBOARDTYPE.BROWN, false, false));

        world.getBarrel().add(new Barrel("barrel", xOffset - 60, yOffset + 550, true));
        world.getTyres().add(new Tyre("tyre", xOffset - 50,yOffset+680));
        world.getBarrel().add(new Barrel("barrel", xOffset + 20, yOffset + 780, true));
        world.getBarrel().add(new Barrel("barrel", xOffset + 20, yOffset + 910, true));
        world.getTyres().add(new Tyre("tyre", xOffset + 43,yOffset+1020));
        world.getTyres().add(new Tyre("tyre", xOffset + 43,yOffset+1120));

        world.getCones().add(new Cone("cone", xOffset + 820, yOffset + 550 + 300));
        world.getCones().add(new Cone("cone", xOffset + 820, yOffset + 620 + 300));
        world.getCones().add(new Cone("cone", xOffset + 820, yOffset + 690 + 300));

        world.getTyres().add(new Tyre("tyre", xOffset + 633, yOffset + 158));
        world.getTyres().add(new Tyre("tyre", xOffset + 613, yOffset + 258));

        world.getCardboard().add(new Cardboard("cardboard", xOffset + 640, yOffset + 380, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 610, yOffset + 470, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getBarrel().add(new Barrel("barrel", xOffset + 613, yOffset + 780, true));
        world.getTyres().add(new Tyre("tyre", xOffset + 643, yOffset + 878));
        world.getTyres().add(new Tyre("tyre", xOffset + 633, yOffset + 998));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 610, yOffset + 1100, Cardboard.CARDBOARDTYPE.BROWN, false, false));

        //Three lampposts
        world.getLampposts().add(new Lamppost("lamppost", xOffset + 40, yOffset - 90, Lamppost.LAMPTYPE.SEARCH, 18, 70, false, true));
        world.getLampposts().add(new Lamppost("lamppost", xOffset + 680, yOffset - 90, Lamppost.LAMPTYPE.SEARCH, 18, 110, false, true));
        world.getLampposts().add(new Lamppost("lamppost", xOffset - 100, yOffset + 980, Lamppost.LAMPTYPE.BEACON, 20, 60, false, true));

        //two tyres at the bottom
        world.getTyres().add(new Tyre("tyre", xOffset + 70, yOffset + 1400));
        world.getTyres().add(new Tyre("tyre", xOffset + 130, yOffset + 1460));

        //two vents
        world.getVents().add(new Vent("vent", xOffset + 550, yOffset + 1280, 0));
        world.getVents().add(new Vent("vent", xOffset - 200, yOffset - 80, 180));
    }

    /**
     * Six barriers share one 170 by 57 size, rotated by swapping the width and height arguments.
     * The horizontal pieces sit top-left and top-right at y 700, and the vertical pieces run down
     * each side at y 925 and 1536.
     */
    public void setUpBarrier() {
        float longSide = 170;
        float shortSide = 57;

        world.getWalls().add((new Wall("barrierHorizontal", xOffset + 30, yOffset + 20, longSide, shortSide, getRandomWallType())));
        world.getWalls().add((new Wall("barrierHorizontal", xOffset + 550, yOffset + 20, longSide, shortSide, getRandomWallType())));

        world.getWalls().add((new Wall("barrierVertical", xOffset + 670, yOffset + 245, shortSide, longSide, getRandomWallType())));
        world.getWalls().add((new Wall("barrierVertical", xOffset + 675, yOffset + 856, shortSide, longSide, getRandomWallType())));
        world.getWalls().add((new Wall("barrierVertical", xOffset + 20, yOffset + 245, shortSide, longSide, getRandomWallType())));
        world.getWalls().add((new Wall("barrierVertical", xOffset + 20, yOffset + 856, shortSide, longSide, getRandomWallType())));
    } //end setupBarrier

    /**
     * Both outcomes of nextInt(2) map to BARRIERWHITE, so every barrier gets that type whatever
     * the draw; a fresh Random is built on each call.
     */
    public Wall.WALLTYPE getRandomWallType()
    {
        Wall.WALLTYPE wallType;
        Random ran = new Random();

        switch (ran.nextInt(2))
        {
            case 0: wallType = Wall.WALLTYPE.BARRIERWHITE;break;
            case 1: wallType = Wall.WALLTYPE.BARRIERWHITE;break;
            default:wallType = null;break;
        }

        return wallType;
    }
}
