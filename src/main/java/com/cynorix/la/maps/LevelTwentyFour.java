/*
 * Lays out another level in the same way: fixed offsets, four bounding walls, and then lists of
 * tyres, barrels, cardboards, balls, cones, a spinner and lampposts added to the GameWorld. The
 * constructor sets the level number, builds the area and the map, and then sets enemy limits, the
 * objective, the reward, the launcherpad, active balls and background options.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

public class LevelTwentyFour {

    /**
     * The level origin; every coordinate below is added to these offsets, so the left wall sits at
     * world x 630.
     */
    private float xOffset = 630;

   private float yOffset = 680;

    /**
     * Set once by the constructor and written to by both setup methods.
     */
    private GameWorld world;

    public LevelTwentyFour (GameWorld world) {

        this.world = world;

        world.setLevelNo(26);
        setUpGameArea();
        drawMap ();

        // At most 6 enemies appear, 2 of them at a time, and destroying 4 of them meets the score
        // objective that the statement describes.
        world.setMaxEnemiesAtOneTime(2);
        world.setMaxTotalEnemies (6);
        world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D2);
        world.enableScoreObjective (4);
        world.enableCardboardRequirement(4, Cardboard.CARDBOARDTYPE.BROWN);
        world.setObjectiveStatement("              Destroy 4 Enemies");
        world.setLevelReward(90);

        world.setLauncherpadEnabled(true);

        // drawMap has already added the three balls by the time this call runs.
        world.activateBalls(3);

        world.setBackgroundType("two");

        world.setIsPeripheryDisabled(true);
        world.enablePyroBottom();
    }

    /**
     * The top and right walls end at x 740 + 10 = 750, which matches the rectangle's width. Here
     * the rectangle is set after the walls, while the other level sets it before them.
     */
    public void setUpGameArea () {

        //top wall
        world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 0, 740, 10));

        //left
        world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 0, 10, 1350));

        //right
        world.getWalls().add(new Wall("wall", xOffset + 740, yOffset + 0, 10, 1350));

        //bottom wall
        world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 1325, 750, 10));

        world.setGameAreaRectangle(xOffset, yOffset, 750, 1334);

    }

    public void drawMap () {

        // At x + 800 this tyre lies past the 750-wide rectangle, and the lamppost at x - 100 lies
        // left of it.
        world.getTyres().add(new Tyre ("tyre", xOffset + 800, yOffset + 800));

        world.getLampposts().add(new Lamppost("lamppost", xOffset + -100, yOffset + 700,
                Lamppost.LAMPTYPE.RIGHTWARDS, 23));



       world.getTyres().add(new Tyre ("tyre", xOffset - 130, yOffset + 110));

        // The balls sit at y 1410, below the rectangle's 1334 height, and they are 50 apart,
        // starting at x 680.
        world.getBalls().add(new Ball("ball", xOffset + 680, yOffset + 1410, 1000, null,
                false, false));
        world.getBalls().add(new Ball("ball", xOffset + 730, yOffset + 1410, 1000, null,
                false, false));
        world.getBalls().add(new Ball("ball", xOffset + 780, yOffset + 1410, 1000, null,
                false, false));


        world.getCardboard().add(new Cardboard("cardboard", xOffset + 20, yOffset + 80,
                Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

        world.getTyres().add(new Tyre ("tyre", xOffset + 160, yOffset + 30));

        world.getBarrel().add(new Barrel("barrel", xOffset + 280, yOffset + 20, false));
        world.getBarrel().add(new Barrel("barrel", xOffset + 400, yOffset + 20, false));


     world.getTyres().add(new Tyre ("tyre", xOffset + 580, yOffset + 30));

        world.getCardboard().add(new Cardboard("cardboard", xOffset + 700, yOffset + 100,
                Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));


        world.getCardboard().add(new Cardboard("cardboard", xOffset + 40, yOffset + 220,
                Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));


        // The left column of tyres runs from y 350 to 770 in steps of about 100, and the column at
        // x 630 to 660 mirrors it on the right.
        world.getTyres().add(new Tyre ("tyre", xOffset + 40, yOffset + 350));
        world.getTyres().add(new Tyre ("tyre", xOffset + 20, yOffset + 450));
        world.getTyres().add(new Tyre ("tyre", xOffset + 30, yOffset + 550));
        world.getTyres().add(new Tyre ("tyre", xOffset + 40, yOffset + 660));
        world.getTyres().add(new Tyre ("tyre", xOffset + 40, yOffset + 770));

        world.getBarrel().add(new Barrel("barrel", xOffset + 40, yOffset + 900, true));


        world.getTyres().add(new Tyre ("tyre", xOffset + 40, yOffset + 1050));


        world.getCardboard().add(new Cardboard("cardboard", xOffset + 680, yOffset + 200,
                Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));



        world.getTyres().add(new Tyre ("tyre", xOffset + 630, yOffset + 350));
        world.getTyres().add(new Tyre ("tyre", xOffset + 630, yOffset + 450));
        world.getTyres().add(new Tyre ("tyre", xOffset + 640, yOffset + 550));
        world.getTyres().add(new Tyre ("tyre", xOffset + 660, yOffset + 650));
        world.getTyres().add(new Tyre ("tyre", xOffset + 640, yOffset + 750));

        world.getCardboard().add(new Cardboard("cardboard", xOffset + 640, yOffset + 868,
                Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

        world.getSpinners().add(new Spinner("spinner", xOffset + 780, yOffset + 1290,
                Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));

        world.getTyres().add(new Tyre ("tyre", xOffset + 50, yOffset + 1200));
        world.getTyres().add(new Tyre ("tyre", xOffset + 150, yOffset + 1250));

        world.getTyres().add(new Tyre ("tyre", xOffset+ 660, yOffset + 970));

        // Each cone adds 50 to its base x, which gives points (560, 1230), (620, 1180) and (670,
        // 1130): a diagonal that rises toward the right.
        world.getCones().add(new Cone("cone", xOffset + 510 + 50, yOffset + 1230));
        world.getCones().add(new Cone("cone", xOffset + 570 + 50, yOffset + 1180));
        world.getCones().add(new Cone("cone", xOffset + 620 + 50, yOffset + 1130));

        world.getTyres().add(new Tyre ("tyre", xOffset - 30, yOffset + 1440));
        world.getTyres().add(new Tyre ("tyre", xOffset + 70, yOffset + 1480));

        // A y of yOffset - 150 places this searching lamppost above the top wall.
        world.getLampposts().add(new Lamppost("lamppost", xOffset + 600, yOffset -  150,
                Lamppost.LAMPTYPE.SEARCH, 47, 120, false, true));

    }

}
