/*
 * Builds one playable level into a shared GameWorld. The constructor first sets the level number,
 * then calls setUpGameArea for the bounding rectangle and walls, then drawMap to fill the obstacle
 * lists, and only after that sets enemy limits, objectives, reward and visual options. drawMap
 * begins with setUpBarrier, which asks getRandomWallType for the style of each barrier. Every
 * position is written relative to xOffset and yOffset, so changing those two fields moves the
 * whole layout together.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelTwentyFive {

    /**
     * Origin of the level in world coordinates, which every placement adds to; for example, the
     * left wall's x of xOffset + 0 resolves to 450.
     */
    private float xOffset = 450;
    private float yOffset = 660;

    /**
     * The world that receives every wall, object and setting; it is assigned once in the
     * constructor and read by all the other methods.
     */
    private GameWorld world;

    /**
     * The layout is built before the enemy and objective calls run. With at most 3 enemies in
     * total, no more than 2 of them on the field at once, and a score objective of 3, the
     * statement "Destroy 3 enemies" means the player has to destroy every enemy that appears.
     */
    public LevelTwentyFive (GameWorld world) {

        this.world = world;

        world.setLevelNo(27);
        setUpGameArea();
        drawMap ();

        world.setMaxEnemiesAtOneTime(2);
        world.setMaxTotalEnemies (3);
        world.setEnemyLevel(Enemy.ENEMYLEVEL.PERP);

        world.enablePerpetualChase(1);
        world.enableScoreObjective (3);
        world.enableCardboardRequirement(7, Cardboard.CARDBOARDTYPE.EXPLOSIVE);
        world.setObjectiveStatement("              Destroy 3 enemies.");
        world.setLevelReward(100);

        world.setBackgroundType("oneVariation");

        world.enablePyroBottom(-25);
        world.setIsPeripheryDisabled(true);
        world.setGroundObjectAtlasName("groundObjectAtlas.atlas");
    }

    public void setUpGameArea () {

        // The rectangle is 1125 by 1334 from the offset. The right wall starts at 1115 and is 10
        // wide, so it ends at 1125, the rectangle's right edge. The bottom wall starts at 1325, so
        // it closes the bottom.
        world.setGameAreaRectangle(xOffset, yOffset, 1125, 1334);

        //top wall
        world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 0, 1115, 10));

        //left
        world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 0, 10, 1350));

        //right
        world.getWalls().add(new Wall("wall", xOffset + 1115, yOffset + 0, 10, 1350));

        //bottom wall
        world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 1325, 1125, 10));

    }

    public void drawMap () {

        // Barriers are added to the wall list before any other map object.
        setUpBarrier();


        // The spinners form two pairs: two at y 950 that are 179 apart horizontally, and two at x
        // 200 that are 177 apart vertically.
        world.getSpinners().add(new Spinner("spinner", xOffset + 580, yOffset + 950,
                Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
        world.getSpinners().add(new Spinner("spinner", xOffset + 401, yOffset + 950,
                Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));
        world.getSpinners().add(new Spinner("spinner", xOffset + 200, yOffset + 676,
                Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
        world.getSpinners().add(new Spinner("spinner", xOffset + 200, yOffset + 499,
                Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));

        // With a limit of 1, the loop adds one tyre; a higher limit would stack more tyres on the
        // same point, because the coordinates do not change between iterations.
        int tyreLimit = 1;
        for (int i = 0; i < tyreLimit; i++)
            world.getTyres().add(new Tyre ("tyre", xOffset + 250, yOffset + 425));

        // These 140-by-5 buffers span x 150 to 290, and they sit at y 490 and 781, just outside
        // the x-200 spinners at y 499 and 676.
        world.getWalls().add(new Wall("buffer", xOffset + 150, yOffset + 490, 140, 5));
        world.getWalls().add(new Wall("buffer", xOffset + 150, yOffset + 781, 140, 5));

        world.getBarrel().add(new Barrel("barrel", xOffset + 590, yOffset + 0, true));
        world.getBarrel().add(new Barrel("barrel", xOffset + 480, yOffset + 0, true));


        world.getBalls().add(new Ball("ball", xOffset + 500, yOffset + 190, 1500, null, false, false));
        world.getBalls().add(new Ball("ball", xOffset + 560, yOffset + 190, 1500, null, false, false));

        // The three brown cardboards share the point (530, 110), so they start on top of one
        // another.
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 530, yOffset + 110,
                Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 530, yOffset + 110,
                Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 530, yOffset + 110,
                Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 80, yOffset + 420,
                Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));


        world.getTyres().add(new Tyre ("tyre", xOffset + 0, yOffset + 318));
        world.getTyres().add(new Tyre ("tyre", xOffset + 0, yOffset + 318 - 80));
        world.getTyres().add(new Tyre ("tyre", xOffset + 0, yOffset + 318 - 160));

        world.getBarrel().add(new Barrel("barrel", xOffset + 0, yOffset + 720, true));

        world.getTyres().add(new Tyre ("tyre", xOffset + 20, yOffset + 828));
        world.getTyres().add(new Tyre ("tyre", xOffset + 50, yOffset + 938));
        world.getTyres().add(new Tyre ("tyre", xOffset + 30, yOffset + 1048));



        world.getCones().add(new Cone("cone",  xOffset + 30, yOffset +  1150));
        world.getCones().add(new Cone("cone", xOffset + 30, yOffset +  1210));

        world.getTyres().add(new Tyre ("tyre", xOffset + 1000, yOffset + 128));
        world.getTyres().add(new Tyre ("tyre", xOffset + 1000, yOffset + 238));
        world.getTyres().add(new Tyre ("tyre", xOffset + 1000, yOffset + 348));
        world.getTyres().add(new Tyre ("tyre", xOffset + 1000, yOffset + 448));

        world.getBarrel().add(new Barrel("barrel", xOffset + 900, yOffset + 540, true));
        world.getBarrel().add(new Barrel("barrel", xOffset + 900, yOffset + 660, true));

        world.getTyres().add(new Tyre ("tyre", xOffset + 1000, yOffset + 780));
        world.getTyres().add(new Tyre ("tyre", xOffset + 1000, yOffset + 850));

        world.getTyres().add(new Tyre ("tyre", xOffset + 1000, yOffset + 720));

        // A y of yOffset - 250 lies above the top wall at yOffset, which places this mark outside
        // the walled rectangle.
        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SHRUBONE,
                xOffset + 580, yOffset -  250, 315));

        world.getTyres().add(new Tyre ("tyre", xOffset + 750, yOffset - 160));
        world.getTyres().add(new Tyre ("tyre", xOffset + 880, yOffset - 120));


        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.BIGBUSH,
                xOffset + 100, yOffset -  200, -90));

        // The cones at x 1120 lie within the right wall's span of 1115 to 1125, and the cardboards
        // that follow, at x 1170, lie beyond the rectangle's right edge.
        world.getCones().add(new Cone("cone", xOffset + 1120, yOffset + 510));
        world.getCones().add(new Cone("cone", xOffset + 1120, yOffset + 630));
        world.getCones().add(new Cone("cone", xOffset + 1120, yOffset + 750));


        world.getCardboard().add(new Cardboard("cardboard", xOffset + 1170, yOffset + 270,
                Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 1170, yOffset + 220,
                Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 1170, yOffset + 170,
                Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

        world.getCardboard().add(new Cardboard("cardboard", xOffset + 995, yOffset + 1000,
                Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 995, yOffset + 1080,
                Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 1015, yOffset + 1180,
                Cardboard.CARDBOARDTYPE.BROWN, false, false));


        // A y of 1530 is below the rectangle's 1334 height, and the vans at x - 320 are to the
        // left of it, so these objects are outside the play area.
        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SHRUBTHREE,
                xOffset + 150, yOffset +  1530, 0));

        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN,
                xOffset - 320, yOffset + 450, 0));
        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN2,
                xOffset - 320, yOffset + 650, 0));

       world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN,
                xOffset + 900, yOffset + 1470,225));
        world.getTyres().add(new Tyre ("tyre", xOffset + 750, yOffset + 1480));
        world.getTyres().add(new Tyre ("tyre", xOffset + 830, yOffset + 1550));

        world.getTyres().add(new Tyre ("tyre", xOffset + 80, yOffset + 1480));
        world.getTyres().add(new Tyre ("tyre", xOffset + 330, yOffset + 1550));



        // This lamppost uses the longer constructor, which has extra numeric and boolean
        // arguments; the two leftward lampposts use the short form.
        world.getLampposts().add(new Lamppost("lamppost", xOffset + 550, yOffset -  50,
                Lamppost.LAMPTYPE.SEARCH, 27, 90, true, true));

        world.getLampposts().add(new Lamppost("lamppost", xOffset + 1150, yOffset + 400,
                Lamppost.LAMPTYPE.LEFTWARDS, 27));

        world.getLampposts().add(new Lamppost("lamppost", xOffset + 1150, yOffset + 850,
                Lamppost.LAMPTYPE.LEFTWARDS, 27));

    }

    /**
     * Six barriers of 170 by 57 are placed in pairs along the top (y 20), the left side (y 520 and
     * 700) and the bottom (y 1260). The bottom pair ends at 1317, above the bottom wall at 1325.
     * Each barrier calls getRandomWallType on its own.
     */
    public void setUpBarrier () {

        float barrierWidth = 170;
        float barrierHeight = 57;

        world.getWalls().add(new Wall("barrierHorizontal", xOffset + 130, yOffset + 20,
                barrierWidth, barrierHeight, getRandomWallType()));
        world.getWalls().add(new Wall("barrierHorizontal", xOffset + 820, yOffset + 20,
                barrierWidth, barrierHeight, getRandomWallType()));

        world.getWalls().add(new Wall("barrierHorizontal", xOffset + 10, yOffset + 520,
                barrierWidth, barrierHeight, getRandomWallType()));
        world.getWalls().add(new Wall("barrierHorizontal", xOffset + 10, yOffset + 700,
                barrierWidth, barrierHeight, getRandomWallType()));

        world.getWalls().add(new Wall("barrierHorizontal", xOffset + 160, yOffset + 1260,
                barrierWidth, barrierHeight, getRandomWallType()));

        world.getWalls().add(new Wall("barrierHorizontal", xOffset + 890, yOffset + 1260,
                barrierWidth, barrierHeight, getRandomWallType()));

    }

    /**
     * nextInt(2) returns only 0 or 1, and each of those values has a case, so the initial null is
     * always replaced before the method returns. A new Random is created on every call.
     */
    public Wall.WALLTYPE getRandomWallType() {

        int choice = new Random().nextInt(2);

        Wall.WALLTYPE type = null;

        switch (choice) {
            case 0:type = Wall.WALLTYPE.BARRIERWHITE; break;
            case 1:type = Wall.WALLTYPE.BARRIERWHITE; break;
        }
        return type;
    }

}
