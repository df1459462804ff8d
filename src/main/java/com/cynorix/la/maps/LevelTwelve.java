/*
 * Builds one playfield inside a shared GameWorld. The constructor stores the world, fences a 1125
 * by 1334 rectangle with walls, and adds every obstacle, hazard, pad and light to the world's
 * per-type lists. It then sets enemy limits, the score objective, the reward and display options
 * on that same world. Each position is a local coordinate added to the fixed origin in xOffset and
 * yOffset, so the whole layout moves when those two fields change. Some objects are placed outside
 * the fenced rectangle, for example tyres at local x -120 or local y 1450.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Bouncepad;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

/**
 * Constructing an instance is all the setup this level needs, since the constructor itself runs
 * setUpGameArea and drawMap once each, even though both are public.
 */
public class LevelTwelve {


    /**
     * The world that receives all walls, objects and settings; this class keeps no other reference
     * to what it creates.
     */
    private GameWorld world;

    /**
     * World x of the level's origin, added to every local x; for example local x 105 lands at
     * world x 565.
     */
    private float xOffset = 460;
    /**
     * World y of the level's origin, added to every local y; for example local y 1334 lands at
     * world y 1994.
     */
    private float yOffset = 660;


    public LevelTwelve(GameWorld world) {

        this.world = world;
        this.world.setLevelNo(14);
        // The boundary is built before drawMap, so the walls go into the world's wall list ahead
        // of the two buffer walls that drawMap adds.
        this.setUpGameArea();

        this.drawMap();

        // At most two enemies are active together, drawn from the total of four set on the next
        // line.
        this.world.setMaxEnemiesAtOneTime(2);
        this.world.setMaxTotalEnemies(4);
        this.world.setEnemyLevel(Enemy.ENEMYLEVEL.FASTEASY);

        // The objective count of 4 equals the total enemy count set above.
        this.world.enableScoreObjective(4);
        this.world.setObjectiveStatement("Neutralise the menacing invaders!");
        this.world.setLevelReward(70);
        this.world.setBackgroundType("three");
        this.world.enablePyroBottom(-30);
        this.world.setIsPeripheryDisabled(true);

    }


    /**
     * Declares the playable rectangle and surrounds it with four 10-unit-thick walls, all measured
     * from the same origin.
     */
    public void setUpGameArea() {

        // With origin (460, 660) the rectangle spans x 460 to 1585 and y 660 to 1994.
        this.world.setGameAreaRectangle(this.xOffset, this.yOffset, 1125, 1334);

        // Top wall, running along the rectangle's upper edge for its full width.
        this.world.getWalls().add(new Wall("wall", this.xOffset + 0, this.yOffset + 0, 1125, 10));
        // Left wall, running down the full height from the origin.
        this.world.getWalls().add(new Wall("wall", this.xOffset + 0, this.yOffset + 0, 10, 1334));
        // Right wall starts at x offset 1125, so it lies just outside the rectangle and leaves the
        // inner width at 1125.
        this.world.getWalls().add(new Wall("wall", this.xOffset + 1125, this.yOffset + 0, 10, 1334));
        // Bottom wall starts at y offset 1334, below the rectangle, mirroring the right wall.
        this.world.getWalls().add(new Wall("wall", this.xOffset + 0, this.yOffset + 1334, 1125, 10));

    }

    /**
     * Places the level's objects, each added to the world list for its own type. Near the top left
     * sit two rows of cardboard, brown at local y 10 and explosive at y 80. Tyres sit between two
     * buffer walls near the top centre, with a bounce pad below them. Tyres and barrels line the
     * bottom, the left side is lined with cones, barrels and tyres, and the right side has a
     * spinner, two bombs and a column of tyres. All coordinates are local and shifted by the
     * offsets.
     */
    public void drawMap() {

        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset + 105, this.yOffset + 10, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset + 185, this.yOffset + 10, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset + 265, this.yOffset + 10, Cardboard.CARDBOARDTYPE.BROWN, false, false));


        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset + 105, this.yOffset + 80, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset + 185, this.yOffset + 80, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset + 265, this.yOffset + 80, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 600, this.yOffset + 0));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 420, this.yOffset + 0));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 500, this.yOffset + 20));
        //buffer
        this.world.getWalls().add(new Wall("buffer", this.xOffset + 413, this.yOffset + 0, 10, 90));
        //buffer
        this.world.getWalls().add(new Wall("buffer", this.xOffset + 413 + 170, this.yOffset + 0, 10, 90));

        // The pad's x of 423 is the left buffer's x 413 plus its width 10, and its y of 100 lies
        // just below the buffers, which end at local y 90.
        this.world.getBouncepads().add(new Bouncepad("bouncePad", this.xOffset + 423, this.yOffset + 100, 180));

        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 100, this.yOffset + 1250));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 180, this.yOffset + 1240));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 280, this.yOffset + 1240));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 300, this.yOffset + 1250));
        //barrel
        this.world.getBarrel().add(new Barrel("barrel", this.xOffset + 700, this.yOffset + 1250, false));
        //barrel
        this.world.getBarrel().add(new Barrel("barrel", this.xOffset + 820, this.yOffset + 1240, false));
        //barrel
        this.world.getBarrel().add(new Barrel("barrel", this.xOffset + 940, this.yOffset + 1250, false));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 390, this.yOffset + 1350));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 160, this.yOffset + 1450));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 270, this.yOffset + 1460));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 670, this.yOffset + 1350));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 945, this.yOffset + 1450));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 840, this.yOffset + 1430));
        //cone
        this.world.getCones().add(new Cone("cone", xOffset + 0, yOffset + 50));
        //cone
        this.world.getCones().add(new Cone("cone", xOffset + 0, yOffset + 100));
        //cone
        this.world.getCones().add(new Cone("cone", xOffset + 0, yOffset + 150));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 10, this.yOffset + 700));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 10, this.yOffset + 800));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 10, this.yOffset + 900));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 10, this.yOffset + 1000));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 10, this.yOffset + 1100));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 10, this.yOffset + 1200));
        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset - 110, this.yOffset + 850, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset - 120, this.yOffset + 950, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset - 120, this.yOffset + 250));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset - 120, this.yOffset + 500));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset - 130, this.yOffset + 600));
        //barrel
        this.world.getBarrel().add(new Barrel("barrel", this.xOffset + 10, this.yOffset + 240, false));
        //barrel
        this.world.getBarrel().add(new Barrel("barrel", this.xOffset + 10, this.yOffset + 440, false));
        //bomb
        this.world.getBombs().add(new Bomb("bomb", this.xOffset + 284, this.yOffset + 1100, 2, 0, 15, Bomb.BOMBTYPE.regular));

        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset + 577 + 200, this.yOffset + 70, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset + 577 + 70 + 200, this.yOffset + 70, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset + 577 + 140 + 200, this.yOffset + 70, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 577 + 200, this.yOffset + 20));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 577 + 200 + 70, this.yOffset + 20));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 577 + 200 + 140, this.yOffset + 20));
        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset + 849 + 200, this.yOffset + 211 - 170, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset + 849 + 200, this.yOffset + 281 - 170, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset + 849 + 200, this.yOffset + 351 - 170, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        //spinner
        this.world.getSpinners().add(new Spinner("spinner", this.xOffset + 1000, this.yOffset + 351, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.cutter));
        //bomb
        this.world.getBombs().add(new Bomb("bomb", this.xOffset + 820, this.yOffset + 200, 4, 0, 10, Bomb.BOMBTYPE.regular));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 845 + 200, this.yOffset + 569));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 845 + 200, this.yOffset + 569 + 100));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 845 + 200, this.yOffset + 569 + 200));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 845 + 200, this.yOffset + 569 + 300));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 845 + 200, this.yOffset + 569 + 400));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 845 + 200, this.yOffset + 569 + 500));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 845 + 200, this.yOffset + 569 + 600));
        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset + 849 + 330, this.yOffset + 569 + 240 + 200, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        //cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", this.xOffset + 849 + 330, this.yOffset + 569 + 240 + 300, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 1160, this.yOffset + 250));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 1180, this.yOffset + 200));
        //tyre
        this.world.getTyres().add(new Tyre("tyre", this.xOffset + 1160, this.yOffset + 550));

        //lampposts
        float lightRadius = 27f;
        // Flood light above the playfield, at local y -190, which is above the top wall.
        this.world.getLampposts().add(new Lamppost("lamppost", this.xOffset + 200, this.yOffset - 190, Lamppost.LAMPTYPE.FLOOD, lightRadius));
        // Reassigning lightRadius leaves the lamppost above unchanged, because Java passes the
        // float by value when the constructor is called.
        lightRadius = 40f;
        // Beacon beyond the bottom-left corner, at local (-20, 1400), built with the longer
        // constructor that also takes an angle and two flags.
        this.world.getLampposts().add(new Lamppost("lamppost", this.xOffset - 20, this.yOffset + 1400, Lamppost.LAMPTYPE.BEACON, lightRadius, -45f, false, true));
        lightRadius = 20f;
        // Matching beacon beyond the bottom-right corner at local x 1080, with a smaller radius of
        // 20 and an angle of -135 instead of -45.
        this.world.getLampposts().add(new Lamppost("lamppost", this.xOffset + 1080, this.yOffset + 1400, Lamppost.LAMPTYPE.BEACON, lightRadius, -135f, false, true));

    }


    /**
     * Chooses a wall type from a Random draw; drawMap does not use it, and it only ever returns a
     * type named in one of its switch cases.
     */
    public Wall.WALLTYPE getRandomWallType() {

        // The null start is needed because the switch has no default branch, so without it type
        // would not be definitely assigned at the return.
        Wall.WALLTYPE type = null;

        // A new generator is created on each call, so no random state is shared between calls.
        Random random = new Random();

        // nextInt(2) yields only 0 or 1, and both values have a case, so type is never null when
        // returned.
        switch (random.nextInt(2)) {
            case 0:
                type = Wall.WALLTYPE.BARRIERWHITE;
                break;
            case 1:
                type = Wall.WALLTYPE.BARRIERWHITE;
                break;
        }
        return type;

    }

}
