package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

/**
 * Every position in this level is xOffset or yOffset plus a level-local offset, so the two fields
 * move the whole layout together.
 */
public class LevelTwo {
    private float xOffset = 630;
    private float yOffset = 680;
    private GameWorld world;

    /**
     * The lifetime cap of 1 enemy, the score objective of 1 and the "Destroy 1 Enemy" text all
     * agree, so keep the three in step.
     */
    public LevelTwo(final GameWorld world) {
        this.world = world;

        // Set the level number
        world.setLevelNo(4);

        // For the standard game area
        setUpGameArea();

        // drawMap() will draw the obstacles etc.
        drawMap();

        ////////////////////////// GAME CONSTRAINTS //////////////////////////

        // Maximum number of enemies at one time
        world.setMaxEnemiesAtOneTime(1);

        // Total (or lifetime) number of enemies that will spawn for the whole level
        world.setMaxTotalEnemies(1);

        // Difficulty (or enemy type) Easy = Easy enemies etc.
        world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D0);

        ////////////////////////// OBJECTIVE //////////////////////////

        // Set score parameter
        world.enableScoreObjective(1); // Set the score objective

        // Set the goal description for the level
        world.setObjectiveStatement("                Destroy 1 Enemy.");
        world.setLevelReward(30);
        world.setIsPeripheryDisabled(true);
        world.enablePyroBottom(20);
        world.setGroundObjectAtlasName("groundObjectAtlas.atlas");
    }

    /*
     * This method creates the main closed area that the car will be enclosed in.
     * The width and height of the game "level" is determined by the size of this game area.
     */
    public void setUpGameArea() {
        // Boundary walls of the game area
        world.getWalls().add(new Wall("wall", xOffset, yOffset, 740, 10));

        // Side walls are 1350 tall against the 1334 area height, so they overlap the bottom wall
        // at y 1325..1335.
        world.getWalls().add(new Wall("wall",xOffset, yOffset, 10, 1350));

        // This wall spans x 740..750, so its outer edge meets the 750 area width. The top wall's
        // 740 width ends at its inner face.
        world.getWalls().add(new Wall("wall",xOffset + 740, yOffset, 10, 1350));

        world.getWalls().add(new Wall("wall",xOffset, yOffset + 1325, 750, 10));
        // The 750 x 1334 rectangle uses the same origin as the walls above and matches their outer
        // extent.
        world.setGameAreaRectangle(xOffset, yOffset, 750, 1334);
    }

    /*
     * This method draws the barriers and obstacles of the level.
     */
    public void drawMap() {

        // Set up the barriers
        setUpBarrier();

        // These barrels sit at y 50 in the gap between the top barriers, which cover x 30..200 and
        // 550..720.
        world.getBarrel().add(new Barrel("barrel", xOffset +390, yOffset + 50, true));
        world.getBarrel().add(new Barrel("barrel", xOffset +280, yOffset + 50, true));


        world.getCones().add(new Cone("cone", xOffset + 240, yOffset + 140));
        world.getCones().add(new Cone("cone", xOffset + 450, yOffset + 150));
        world.getCones().add(new Cone("cone", xOffset + 340, yOffset + 160));

        // Basic Bomb
        world.getBombs().add(new Bomb("bomb", xOffset +570, yOffset -150, 0, 5000, 0, Bomb.BOMBTYPE.regular));


        // The cardboard
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 40, yOffset + 220, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 60, yOffset + 120, Cardboard.CARDBOARDTYPE.BROWN, false, false));


        world.getCones().add(new Cone("cone", xOffset + 90, yOffset + 330));

        world.getTyres().add(new Tyre("tyre",xOffset + 100, yOffset + 398));

        // y 1450 and 1620 are below the 1334 area height, so these two tyres lie past the bottom
        // wall.
        world.getTyres().add(new Tyre("tyre", xOffset + 150, yOffset + 1450));
        world.getTyres().add(new Tyre("tyre", xOffset + 60, yOffset + 1620));
        world.getTyres().add(new Tyre("tyre", xOffset + 20, yOffset + 828));
        world.getTyres().add(new Tyre("tyre", xOffset + 50, yOffset + 938));
        world.getTyres().add(new Tyre("tyre", xOffset + 30, yOffset + 1048));

        world.getCones().add(new Cone("cone", xOffset + 30, yOffset + 1150));

        // Basic Bomb
        world.getBombs().add(new Bomb("bomb", xOffset -100, yOffset +970, 0, 5000, 0, Bomb.BOMBTYPE.regular));


        // This column at x 633 has rows 128, 238 and 348, spaced 110 apart, all above the right
        // vertical barrier at y 565..735.
        world.getTyres().add(new Tyre("tyre",xOffset + 633, yOffset + 128));
        world.getTyres().add(new Tyre("tyre",xOffset + 633, yOffset + 238));
        world.getTyres().add(new Tyre("tyre",xOffset + 633, yOffset + 348));


        world.getBarrel().add(new Barrel("barrel", xOffset +550, yOffset + 480, true));

        world.getCardboard().add(new Cardboard("cardboard", xOffset + 640, yOffset + 880, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 620, yOffset + 980, Cardboard.CARDBOARDTYPE.BROWN, false, false));


        world.getBarrel().add(new Barrel("barrel", xOffset +650, yOffset + 1080, true));


        // The lampposts stand just outside the left and right walls. Their angles of 45 and 135
        // mirror each other (180 - 45).
        world.getLampposts().add(new Lamppost("lamppost", xOffset - 60, yOffset + 50, Lamppost.LAMPTYPE.SEARCH, 30, 45, false, true));
        world.getLampposts().add(new Lamppost("lamppost", xOffset + 750, yOffset + 30, Lamppost.LAMPTYPE.SEARCH, 30, 135, false, true));

        world.getVents().add(new Vent("vent", xOffset + 550, yOffset + 1280, 0));

        // x -50 and y -170 place this vent beyond the top-left corner of the walled area.
        world.getVents().add(new Vent("vent", xOffset - 50, yOffset - 170, 180));



    }

    /*
     * This method creates the solid block wall barriers of the game area
     */
    public void setUpBarrier() {
        // Both orientations share one size; vertical barriers below swap it to 57 x 170.
        final float barrierHorizontalW = 170;
        final float barrierHorizontalH = 57;

        /////////////// Top Barriers \\\\\\\\\\\\\\\\
        // Top left
        float startX = 30;
        float startY = 20;
        // This barrier covers x 30..200 and y 20..77.
        world.getWalls().add(new Wall("barrierHorizontal", xOffset + startX, yOffset + startY, barrierHorizontalW, barrierHorizontalH, getRandomWallType()));


        startX = 550;
        startY = 20;
        // 550 + 170 = 720, leaving 20 before the right wall's inner face at 740.
        world.getWalls().add(new Wall("barrierHorizontal", xOffset + startX, yOffset + startY, barrierHorizontalW, barrierHorizontalH, getRandomWallType()));

        final float barrierVerticalW = barrierHorizontalH;
        final float barrierVerticalH = barrierHorizontalW;

        startX = 650;
        startY = 565;
        // The two vertical barriers cover x 650..707 and x 50..107 over the same rows 565..735.
        world.getWalls().add(new Wall("barrierVertical", xOffset + startX, yOffset + startY, barrierVerticalW, barrierVerticalH, getRandomWallType()));


        startX = 50;
        startY = 565;
        world.getWalls().add(new Wall("barrierVertical", xOffset + startX, yOffset + startY, barrierVerticalW, barrierVerticalH, getRandomWallType()));

        ////////// Bottom Barriers \\\\\\\\\\\\\\

        startX = 60;
        // 1260 + 57 = 1317, which leaves 8 before the bottom wall at y 1325.
        startY = 1260;
        world.getWalls().add(new Wall("barrierHorizontal", xOffset + startX, yOffset + startY, barrierHorizontalW, barrierHorizontalH, getRandomWallType()));


        startX = 520;
        startY = 1260;
        world.getWalls().add(new Wall("barrierHorizontal", xOffset + startX, yOffset + startY, barrierHorizontalW, barrierHorizontalH, getRandomWallType()));

    }

    /**
     * nextInt(2) yields only 0 or 1, and both cases give BARRIERWHITE, so the null default is
     * never reached.
     */
    public Wall.WALLTYPE getRandomWallType() {
        Wall.WALLTYPE wallType;

        Random rand = new Random();
        int n = rand.nextInt(2) + 0;
        switch (n) {
            case 0:
                wallType = Wall.WALLTYPE.BARRIERWHITE;
                break;
            case 1:
                wallType = Wall.WALLTYPE.BARRIERWHITE;
                break;
            default:
                wallType = null;
                break;
        }
        return wallType;
    }
}
