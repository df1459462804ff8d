/*
 * Builds one level into a GameWorld: the constructor configures the level's settings, walls and
 * objectives, and drawMap fills the world's object lists with props placed at fixed coordinates.
 * Every wall and prop position is xOffset or yOffset plus a constant, so changing the two offsets
 * moves the whole layout together. Objects are only ever added to the world's lists; nothing here
 * removes or reads them back.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelEight {

    /**
     * Origin of the level in world coordinates, added to every wall and prop position below.
     */
    private float xOffset = 550, yOffset = 630;

    private GameWorld world;

    public LevelEight(GameWorld world) {

        // The world must be stored before setUpGameArea and drawMap run, because both add to it
        // through this field.
        this.world = world;
        world.setLevelNo(10);
        setUpGameArea();
        drawMap();
        world.setMaxEnemiesAtOneTime(2);
        world.setMaxTotalEnemies(5);
        world.setEnemyLevel(Enemy.ENEMYLEVEL.SLOW);
        world.enableTimeObjective(150);
        world.enableScoreObjective(5);
        // The statement text repeats the 150-second and 5-enemy values passed above, so changing
        // either call needs the string changed by hand to match.
        world.setObjectiveStatement("Destroy 5 enemies in 150 seconds.");
        world.setLevelReward(50);
        world.setBackgroundType("twoVariation");
        world.setTutorialLevelCode(6);
        world.enablePyroBottom(20);
        world.setIsPeripheryDisabled(true);
    }

    public void setUpGameArea() {
        // The rectangle spans 937.5 by 1667.5 from the offset, i.e. x 550 to 1487.5 and y 630 to
        // 2297.5 in world units.
        world.setGameAreaRectangle(xOffset, yOffset, 937.5f, 1667.5f);
        // Top wall is a 928-wide, 10-thick strip at the origin; props placed at yOffset + 10
        // further down start right at its inner edge.
        world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 0, 928, 10));
        world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 0, 10, 1684));
        world.getWalls().add(new Wall("wall", xOffset + 928, yOffset + 0, 10, 1684));
        // The left and right walls are 1684 long, so the bottom wall sits at yOffset + 1684 and is
        // 938 wide, reaching the outer edge of the right wall at x 928 + 10.
        world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 1684, 938, 10));
    }

    public void drawMap() {
        //=========================================================
        // Spinners
        //=========================================================
        world.getSpinners().add(new Spinner("spinner", xOffset + 100, yOffset + 581, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
        // The two spinners share a row 180 apart and turn in opposite directions.
        world.getSpinners().add(new Spinner("spinner", xOffset + 280, yOffset + 581, Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));
        // The ground mark lies between the two spinners, at x 165 and 90 units above their row.
        world.getGroundMarks().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SPINNERMARKS, xOffset + 165, yOffset + 491, 90));

        //==========================================================
        // Boxes/barrels along the first wall
        //==========================================================

        world.getCardboard().add(new Cardboard("cardboard", xOffset + 105, yOffset + 10, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        // Top-wall boxes sit 80 apart on the left (105, 185, 265) and 50 apart on the right (750,
        // 800, 850), with tyres and barrels filling the gap between 306 and 600.
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 185, yOffset + 10, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 265, yOffset + 10, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 750, yOffset + 10, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 800, yOffset + 10, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 850, yOffset + 10, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getTyres().add(new Tyre("tyre", xOffset + 306, yOffset + 0));
        world.getBarrel().add(new Barrel("barrel", xOffset + 390, yOffset, false));
        world.getBarrel().add(new Barrel("barrel", xOffset +494, yOffset, false));
        world.getTyres().add(new Tyre("tyre", xOffset + 600, yOffset + 0));
        //========================================================
        // Vents - Fans
        //========================================================
        world.getVents().add(new Vent("vent", xOffset - 50, yOffset - 200, 270));
        // Both vents use negative y offsets, so they sit 200 units outside the walled area, as the
        // first one also does on x.
        world.getVents().add(new Vent("vent", xOffset + 750, yOffset - 200, 270));
        //========================================================
        // Boxes near the far wall
        //========================================================
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 205, yOffset + 1555, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 285, yOffset + 1555, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        //========================================================
        // Cones along the left wall
        //========================================================
        world.getCones().add(new Cone("cone", xOffset + 0, yOffset + 100));
        // Cones are stacked 50 apart against the left wall, from 100 to 200.
        world.getCones().add(new Cone("cone", xOffset + 0, yOffset + 150));
        world.getCones().add(new Cone("cone", xOffset + 0, yOffset + 200));
        //=========================================================
        // Left wall boxes/barrels tyres
        //=========================================================

        world.getTyres().add(new Tyre("tyre", xOffset + 10, yOffset + 505));
        world.getTyres().add(new Tyre("tyre", xOffset + 10, yOffset + 585));
        world.getTyres().add(new Tyre("tyre", xOffset + 10, yOffset + 655));
        world.getTyres().add(new Tyre("tyre", xOffset + 10, yOffset + 725));
        world.getTyres().add(new Tyre("tyre", xOffset + 10, yOffset + 795));
        world.getTyres().add(new Tyre("tyre", xOffset + 10, yOffset + 875));
        world.getTyres().add(new Tyre("tyre", xOffset + 10, yOffset + 875 + 80));
        world.getTyres().add(new Tyre("tyre", xOffset + 10, yOffset + 875 + 160));
        world.getTyres().add(new Tyre("tyre", xOffset + 10, yOffset + 875 + 240));
        world.getTyres().add(new Tyre("tyre", xOffset + 10, yOffset + 875 + 320));
        world.getTyres().add(new Tyre("tyre", xOffset + 10, yOffset + 875 + 400));
        world.getTyres().add(new Tyre("tyre", xOffset + 10, yOffset + 875 + 480));
        // The barrels continue the column at 875 + 550 = 1425 and 875 + 670 = 1545, with x moved
        // in to 20.
        world.getBarrel().add(new Barrel("barrel", xOffset + 20, yOffset + 875 + 550, false));
        world.getBarrel().add(new Barrel("barrel", xOffset + 20, yOffset + 875 + 670, false));

        //============================================================
        // Bomb
        //============================================================


        world.getBombs().add(new Bomb("bomb", xOffset + 184, yOffset + 1100, 2, 0, 15, Bomb.BOMBTYPE.regular));

        //===========================================================
        // Pyro Balls
        //===========================================================

        world.getBalls().add(new Ball("ball", xOffset + 154, yOffset + 1100, 150, null, false, false));
        // The two balls sit 30 units left of the bomb at (184, 1100), the second one 20 units
        // lower.
        world.getBalls().add(new Ball("ball", xOffset + 154, yOffset + 1120, 150, null, false, false));

        //===========================================================
        // Cardboard
        //===========================================================

        world.getCardboard().add(new Cardboard("cardboard", xOffset + 577,
                yOffset + 190, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        // Explosive boxes form a row at y 190, stepping 70 from x 577 to 717.
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 577 + 70,
                yOffset + 190, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 577 + 140,
                yOffset + 190, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        // A second explosive group forms a column at x 849, stepping 70 from y 211 to 351.
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 849,
                yOffset + 211, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 849,
                yOffset + 281, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 849,
                yOffset + 351, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

        // This bomb sits at x 663, between the first and second box of the row above, and below it
        // at y 329.
        world.getBombs().add(new Bomb("bomb", xOffset + 663, yOffset + 329, 2, 0, 15, Bomb.BOMBTYPE.regular));


        //=======================================================================
        // Tyres Right Side
        //=======================================================================
        world.getTyres().add(new Tyre("tyre", xOffset + 845, yOffset + 569));  
        // Right tyre column starts at 569 and steps by 80 up to 569 + 320 = 889; the next one
        // jumps to 569 + 480 = 1049, skipping 969.
        world.getTyres().add(new Tyre("tyre", xOffset + 845, yOffset + 569 + 80));
        world.getTyres().add(new Tyre("tyre", xOffset + 845, yOffset + 569 + 160));
        world.getTyres().add(new Tyre("tyre", xOffset + 845, yOffset + 569 + 240));
        world.getTyres().add(new Tyre("tyre", xOffset + 845, yOffset + 569 + 320));
        world.getTyres().add(new Tyre("tyre", xOffset + 845, yOffset + 569 + 480));
        // second column tyres

        world.getTyres().add(new Tyre("tyre", xOffset + 765, yOffset + 569 + 160));
        // The inner column at x 765 repeats only the rows at 729, 809 and 889, next to the outer
        // tyres.
        world.getTyres().add(new Tyre("tyre", xOffset + 765, yOffset + 569 + 240));
        world.getTyres().add(new Tyre("tyre", xOffset + 765, yOffset + 569 + 320));

        // Barrels right side

        world.getBarrel().add(new Barrel("barrel", xOffset + 790, yOffset + 1281, false));
        // Right-side barrels step 110 from y 1281 to 1501.
        world.getBarrel().add(new Barrel("barrel", xOffset + 790, yOffset + 1391, false));
        world.getBarrel().add(new Barrel("barrel", xOffset + 790, yOffset + 1501, false));

        //======================================================================
        // Lampposts
        //======================================================================

        world.getLampposts().add(new Lamppost("lamppost", xOffset - 100, yOffset - 200, Lamppost.LAMPTYPE.FLOOD, 90));
        // The lampposts stand around the walls: two outside the left edge, one outside the right
        // at x 960, and the last one 2000 below the origin, beyond the bottom wall at 1684.
        world.getLampposts().add(new Lamppost("lamppost", xOffset + 960, yOffset + 550, Lamppost.LAMPTYPE.LEFTWARDS, 27));
        world.getLampposts().add(new Lamppost("lamppost", xOffset - 100, yOffset + 900, Lamppost.LAMPTYPE.RIGHTWARDS, 27));
        // The last lamppost uses a longer constructor that takes three more arguments.
        world.getLampposts().add(new Lamppost("lamppost", xOffset + 50,
                yOffset + 2000, Lamppost.LAMPTYPE.SEARCH, 40, 315, true, true));
    }

    public Wall.WALLTYPE getRandomWallType() {
        Wall.WALLTYPE type = null;
        Random rand = new Random();
        // nextInt(2) yields only 0 or 1, so one of the cases always runs and type is never
        // returned as null.
        switch (rand.nextInt(2)) {
            case 0:
                type = Wall.WALLTYPE.BARRIERWHITE;
                break;
            case 1:
                // Both cases assign BARRIERWHITE, so the result is the same whichever number is
                // drawn; a new Random is built on each call.
                type = Wall.WALLTYPE.BARRIERWHITE;
                break;
        }
        return type;
    }
}
