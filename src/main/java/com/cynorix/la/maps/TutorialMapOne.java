/*
 * Builds the first tutorial level into a supplied GameWorld. The constructor sets the level
 * number, adds boundary walls and the playable rectangle, and fills the world's object lists with
 * barriers, cones, boxes, tyres, barrels, lampposts and vents; it then sets the enemy speed,
 * objective text, box-count objective and tutorial code. Every position is an offset from the
 * shared xOffset/yOffset anchor, so the layout moves as one block. The class keeps no state beyond
 * that anchor and the world reference, and all its output goes into the world's lists and setters.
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

/**
 * This is a map for the game, as well as the game areas.
 *
 */
public class TutorialMapOne {
    /**
     * Anchor for every coordinate in the map. Field initializers run before the constructor body,
     * so these values are already set when setUpGameArea and drawMap read them, and changing them
     * shifts walls, game area and objects together.
     */
    private float xOffset = 630;
    private float yOffset = 680;

    private GameWorld world;

    public TutorialMapOne(GameWorld world) {
        this.world = world;

        world.setLevelNo(1);

        // The area is built before the objects, so the boundary walls come first in the world's
        // wall list, followed by the barriers that drawMap adds.
        setUpGameArea();
        drawMap();

        world.setEnemyLevel(Enemy.ENEMYLEVEL.SLOW);
        world.setObjectiveStatement("Try out the controls and destroy 5 boxes.");
        // drawMap places seven cardboard boxes against the count of 5 given here.
        world.enableCardboardObjective(5);
        world.setTutorialLevelCode(1);

        //no peripherys
        world.setIsPeripheryDisabled(true);

        world.enablePyroBottom(20);
    } //end constructor

    /**
     * Adds four 10-thick walls around a rectangle and registers the same rectangle as the game
     * area. With the offsets 630 and 680, the right wall starts at x 1370 and the bottom wall at y
     * 2005, and the area spans 630 to 1380 across and 680 to 2014 down.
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
     * Places the barriers first, then the loose objects. Several items fall outside the walled
     * rectangle, such as the tyres at xOffset - 100 (x 530, left of the wall at 630) and the cones
     * at xOffset + 820 (x 1450, right of the area ending at 1380).
     */
    public void drawMap() {
        setUpBarrier();

        //cones
        world.getCones().add(new Cone("cone", xOffset + 60, yOffset + 130));
        world.getCones().add(new Cone("cone", xOffset + 270, yOffset + 30));
        world.getCones().add(new Cone("cone", xOffset + 360, yOffset + 30));
        world.getCones().add(new Cone("cone", xOffset + 420, yOffset + 30));

        //cardboard
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 140, yOffset + 120, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 240, yOffset + 80, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 340, yOffset + 170, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 440, yOffset + 100, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 540, yOffset + 140, Cardboard.CARDBOARDTYPE.BROWN, false, false));

        world.getCones().add(new Cone("cone", xOffset + 350, yOffset + 100));
        world.getCones().add(new Cone("cone", xOffset + 650, yOffset + 180));

        //second layer
        world.getTyres().add(new Tyre("tyre", xOffset - 100, yOffset + 400));
        world.getTyres().add(new Tyre("tyre", xOffset - 80, yOffset + 500));

        world.getBarrel().add(new Barrel("barrel", xOffset + 10, yOffset + 470, true));
        world.getBarrel().add(new Barrel("barrel", xOffset + 20, yOffset + 710, true));

        world.getTyres().add(new Tyre("tyre", xOffset + 50, yOffset + 590));
        world.getTyres().add(new Tyre("tyre", xOffset + 53, yOffset + 590 + 468));
        world.getTyres().add(new Tyre("tyre", xOffset + 43, yOffset + 590 + 568));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 150, yOffset + 590 + 460, Cardboard.CARDBOARDTYPE.BROWN, false, false));

        world.getBarrel().add(new Barrel("barrel", xOffset + 630, yOffset + 470, true));
        world.getBarrel().add(new Barrel("barrel", xOffset + 620, yOffset + 710, true));

        world.getCones().add(new Cone("cone", xOffset + 820, yOffset + 550 + 300));
        world.getCones().add(new Cone("cone", xOffset + 820, yOffset + 620 + 300));
        world.getCones().add(new Cone("cone", xOffset + 820, yOffset + 690 + 300));

        world.getTyres().add(new Tyre("tyre", xOffset + 613, yOffset + 590));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 540, yOffset + 540, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getTyres().add(new Tyre("tyre", xOffset + 613 + 30, yOffset + 590 + 468));
        world.getTyres().add(new Tyre("tyre", xOffset + 613 + 20, yOffset + 590 + 568));

        world.getTyres().add(new Tyre("tyre", xOffset + 70, yOffset + 590 + 810));
        world.getTyres().add(new Tyre("tyre", xOffset + 130, yOffset + 590 + 870));

        //Three lampposts
        world.getLampposts().add(new Lamppost("lamppost", xOffset + 40, yOffset - 90, Lamppost.LAMPTYPE.SEARCH, 18, 70, false, true));
        world.getLampposts().add(new Lamppost("lamppost", xOffset + 680, yOffset - 90, Lamppost.LAMPTYPE.SEARCH, 18, 110, false, true));
        world.getLampposts().add(new Lamppost("lamppost", xOffset - 100, yOffset + 980, Lamppost.LAMPTYPE.BEACON, 20, 75, false, true));

        world.getVents().add(new Vent("vent", xOffset + 550, yOffset + 1280, 0));
        world.getVents().add(new Vent("vent", xOffset - 170, yOffset - 80, 180));
    } //end drawMap

    /**
     * Adds six barrier walls whose long and short sides swap between horizontal and vertical
     * pieces, so a horizontal piece is 170 wide and 57 tall. The right-hand columns start at x
     * 1300 and 1305 and end at 1357 and 1362, inside the right wall at 1370.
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
     * nextInt(2) returns 0 or 1, and both cases assign BARRIERWHITE, so each barrier gets that
     * type; a new Random is created on every call.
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
} //end class
