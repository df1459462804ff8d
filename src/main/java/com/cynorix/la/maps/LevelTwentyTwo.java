/*
 * Builds one timed level inside the given GameWorld. The constructor sets a level number, adds the
 * boundary walls and game-area rectangle, then four barrier blocks and a fixed layout of tyres,
 * barrels, spinners, cardboard, cones, lampposts and ground marks. It then sets the enemy limits,
 * a 120-second objective with a team player, the reward and the visual options. Every object
 * position is xOffset or yOffset plus a fixed local value, so changing those two fields moves the
 * whole map together. All created objects go into the world's own lists; this class keeps only the
 * origin and the world reference.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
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

public class LevelTwentyTwo {
    /**
     * Origin added to every coordinate in this level; the game-area rectangle starts exactly here,
     * so local (0,0) is its corner.
     */
    private float xOffset = 450;
    private float yOffset = 660;
    private GameWorld world;

    public LevelTwentyTwo(final GameWorld world) {
        // Must be assigned before the helper calls below, since setUpGameArea, setUpBarriers and
        // drawMap all read this field.
        this.world = world;

        // Set the level number
        world.setLevelNo(24);

        // For the standard game area
        setUpGameArea();

        // For the barrier walls
        setUpBarriers();

        // Draw the obstacles on the map
        drawMap();

        ////////////////////////// GAME CONSTRAINTS //////////////////////////

        // Maximum number of enemies at one time
        world.setMaxEnemiesAtOneTime(2);

        // Total (or lifetime) number of enemies that will spawn for the whole level
        world.setMaxTotalEnemies(-1);

        // Difficulty (or enemy type) Easy = Easy enemies etc.
        world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D0);

        ////////////////////////// OBJECTIVE //////////////////////////

        // Set time parameter
        world.enableTimeObjective(120);
        world.activateTeamPlayer();
        // The "2 minutes" in the objective statement matches the 120 passed to
        // enableTimeObjective, so keep the two in step if either changes.
        world.setTeamPlayerRestTime(0);

        // Set the goal description for the level
        world.setObjectiveStatement("Outclass your rival by destroying more enemies in 2 minutes.");
        world.setLevelReward(90);

        world.setBackgroundType("oneVariation");
        world.setGroundObjectAtlasName("groundObjectTwoAtlas.atlas");
        world.enablePyroBottom(-25);
        world.setIsPeripheryDisabled(true);
    }

    /*
     * This method creates the main closed area that the car will be enclosed in.
     * The width and height of the game "level" is determined by the size of this game area.
     */
    public void setUpGameArea() {
        // Main game area
        world.setGameAreaRectangle(xOffset, yOffset, 1125, 1334);

        // Set the various boundary walls
        world.getWalls().add(new Wall("wall",xOffset + 0, yOffset + 0, 1115, 10));

        // The side walls are 1350 long, past the 1334-high rectangle; the bottom wall at 1325 with
        // height 10 ends at 1335.
        world.getWalls().add(new Wall("wall",xOffset + 0, yOffset + 0, 10, 1350));

        // Placed at 1115 with width 10, this wall ends at 1125, the rectangle's width, where the
        // 1115-wide top wall meets it.
        world.getWalls().add(new Wall("wall",xOffset + 1115, yOffset + 0, 10, 1350));

        world.getWalls().add(new Wall("wall",xOffset + 0, yOffset + 1325, 1125, 10));
    }

    /*
    * This method creates the solid block wall barriers of the game area
     */
    public void setUpBarriers() {
        final float barrierHorizontalW = 170;
        final float barrierHorizontalH = 57;

        // Vertical barriers reuse the horizontal size turned on its side: 57 wide by 170 high.
        final float barrierVerticalW = barrierHorizontalH;
        final float barrierVerticalH = barrierHorizontalW;

        // Top left initially
        float startX = 10;
        float startY = 10;
        // Starting at 10,10 puts the block just inside the 10-thick top and left walls.
        world.getWalls().add(new Wall("barrierHorizontal", xOffset + startX, yOffset + startY, barrierHorizontalW, barrierHorizontalH, getRandomWallType()));

        // Top right initially
        startX = 940;
        startY = 10;
        // 940 + 170 = 1110, leaving a 5-unit gap before the right wall at 1115.
        world.getWalls().add(new Wall("barrierHorizontal", xOffset + startX, yOffset + startY, barrierHorizontalW, barrierHorizontalH, getRandomWallType()));

        startX = 975;
        startY = 565;
        // This block spans x 975 to 1032 and y 565 to 735; the right-hand tyre column starts at
        // its right edge.
        world.getWalls().add(new Wall("barrierVertical", xOffset + startX, yOffset + startY, barrierVerticalW, barrierVerticalH, getRandomWallType()));

        startX = 95;
        startY = 565;
        // Covers the same 565 to 735 height as the right-hand vertical block, on the left side.
        world.getWalls().add(new Wall("barrierVertical", xOffset + startX, yOffset + startY, barrierVerticalW, barrierVerticalH, getRandomWallType()));
    }

    public void drawMap() {

       // The top-left barrier ends at 10 + 170 = 180, so this row of tyres starts where it stops
       // and steps 80 apart: 180, 260, 340.
       world.getTyres().add(new Tyre("tyre", xOffset + 180, yOffset + 18));
       world.getTyres().add(new Tyre("tyre", xOffset + 180+80, yOffset + 18));
       world.getTyres().add(new Tyre("tyre", xOffset + 180+160, yOffset + 18));


        world.getBarrel().add(new Barrel("barrel",xOffset + 450, yOffset + 50, true));
        world.getBarrel().add(new Barrel("barrel",xOffset + 560, yOffset + 50, true));



       // Right-hand row of three, 80 apart, with the middle tyre set 10 lower than the others.
       world.getTyres().add(new Tyre("tyre", xOffset + 700, yOffset + 18));
       world.getTyres().add(new Tyre("tyre", xOffset + 780, yOffset + 28));
       world.getTyres().add(new Tyre("tyre",xOffset + 860, yOffset + 18));


// Spinner down

       world.getSpinners().add(new Spinner("spinner", xOffset + 130+310, yOffset+410, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
       // The two spinners sit 179 apart at the same height and turn in opposite directions.
       world.getSpinners().add(new Spinner("spinner", xOffset + 309+310, yOffset+410, Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));

       // A y value below yOffset puts these objects outside the game-area rectangle, which starts
       // at yOffset.
       world.getTyres().add(new Tyre("tyre", xOffset +750, yOffset -160));
       world.getTyres().add(new Tyre("tyre", xOffset +880, yOffset -120));

       world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.BIGBUSH,xOffset +100, yOffset -200,-90));

// The cardboard //// ////////////////////////////

       world.getCardboard().add(new Cardboard("cardboard", xOffset + 30, yOffset + 130, Cardboard.CARDBOARDTYPE.BROWN, false, false));
       world.getCardboard().add(new Cardboard("cardboard", xOffset + 30, yOffset + 240, Cardboard.CARDBOARDTYPE.BROWN, false, false));


       // A column of tyres at y 518, 598 and 678, spaced 80 apart.
       world.getTyres().add(new Tyre("tyre",xOffset + 10, yOffset +358+160));
       world.getTyres().add(new Tyre("tyre",xOffset + 10, yOffset +358+240));
       world.getTyres().add(new Tyre("tyre",xOffset + 10, yOffset +358+320));


       // A thin 80 by 3 "buffer" wall running from the left wall at y 500.
       world.getWalls().add(new Wall("buffer",xOffset + 10, yOffset +500, 80, 3));
       world.getCones().add(new Cone("cone", xOffset + 80, yOffset +400));
       world.getCones().add(new Cone("cone", xOffset + 80, yOffset +350));



       world.getBarrel().add(new Barrel("barrel",xOffset + 50, yOffset +972, true));
       world.getTyres().add(new Tyre("tyre",xOffset + 50, yOffset +1072));
       world.getBarrel().add(new Barrel("barrel",xOffset + 50, yOffset +1072+80, true));

       // Five tyres at y 358 to 678 in steps of 80, lined up with the right edge of the right
       // vertical barrier at 1032.
       world.getTyres().add(new Tyre("tyre",xOffset + 1032, yOffset +358));
       world.getTyres().add(new Tyre("tyre",xOffset + 1032, yOffset +358+80));
       world.getTyres().add(new Tyre("tyre",xOffset + 1032, yOffset +358+160));
       world.getTyres().add(new Tyre("tyre",xOffset + 1032, yOffset +358+240));
       world.getTyres().add(new Tyre("tyre",xOffset + 1032, yOffset +358+320));

       // x 1132 is past the rectangle's 1125 width, so these tyres, the cones below and the search
       // lamppost sit outside the walls.
       world.getTyres().add(new Tyre("tyre",xOffset + 1132, yOffset +358+400));
       world.getTyres().add(new Tyre("tyre",xOffset + 1132, yOffset +358+480));


       world.getCones().add(new Cone("cone", xOffset + 1170, yOffset +270));
       world.getCones().add(new Cone("cone", xOffset + 1170, yOffset +220));
       world.getCones().add(new Cone("cone", xOffset + 1170, yOffset +170));



       // Three explosive boxes stacked 70 apart, at y 1012, 1082 and 1152.
       world.getCardboard().add(new Cardboard("cardboard", xOffset + 980, yOffset + 1012, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
       world.getCardboard().add(new Cardboard("cardboard", xOffset + 980, yOffset + 1012+70, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
       world.getCardboard().add(new Cardboard("cardboard", xOffset + 980, yOffset + 1012+140, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));


       world.getTyres().add(new Tyre("tyre",xOffset + 190, yOffset +1228));
       world.getTyres().add(new Tyre("tyre",xOffset + 290, yOffset +1228));


       world.getTyres().add(new Tyre("tyre",xOffset + 805, yOffset +1230));
       world.getTyres().add(new Tyre("tyre",xOffset + 895, yOffset +1230));

        // The negative x puts this caravan mark 320 to the left of the game area.
        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.CARAVAN,xOffset -320, yOffset + 520, 90));

       world.getLampposts().add(new Lamppost("lamppost", xOffset +20, yOffset +840, Lamppost.LAMPTYPE.BEACON, 25, 225, false, true));


       // y 1500 lies beyond the 1334 height, so both vans sit outside the bottom of the area.
       world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN2,xOffset + 850, yOffset +1500, 225));
        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN,xOffset + 20, yOffset +1500, 315));

       world.getLampposts().add(new Lamppost("lamppost", xOffset +1150, yOffset +650, Lamppost.LAMPTYPE.SEARCH, 27, 180, false, true));


    }


    /**
     * Builds a new Random on each call; nextInt(2) yields only 0 or 1, and both cases give
     * BARRIERWHITE, so each barrier gets that type.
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
