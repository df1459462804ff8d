/*
 * Builds a wide arena layout into a shared GameWorld and sets up a match between team machines on
 * it. The constructor keeps the world, sets the play rectangle and boundary walls, and places
 * obstacles and lampposts through drawMap. It then sets the opponent and friend machine counts and
 * types, the enemy level, objective, reward, background, pyro values and tutorial code. Most
 * positions are written as xOffset or yOffset plus a local coordinate, so the layout moves with
 * those two fields. A number of items lie beyond the rectangle's edges.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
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

import java.util.Random;

public class LevelSixteen {
    private GameWorld world;
    private float xOffset = 470;
    private float yOffset = 660;

    public LevelSixteen(GameWorld world) {
        this.world = world;
        world.setLevelNo(18);
        setUpGameArea();
        drawMap();

        // Three opponent machines are allowed in total and all three at once, so they can be on
        // the field together. The score objective of 3 set below equals this count.
        world.setMaxOpponentMachines(3);
        world.setMaxOpponentMachinesAtOneTime(3);
        world.setBypassOpponentMachinesEntry(true);
        world.setMaxTotalRubble(30);
        // Exactly one friend machine, of type FRIENDLIFE10, is allowed, both in total and at one
        // time.
        world.setMaxFriendMachines(1);
        world.setMaxFriendMachinesAtOneTime(1);
        world.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE10);
        world.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR1);
        world.setEnemyLevel(Enemy.ENEMYLEVEL.STATIC);
        world.enableScoreObjective(3);
        // The objective text is a fixed string and is not derived from the counts above, so it has
        // to be edited by hand if they change.
        world.setObjectiveStatement("Defeat the rival club's machines and reclaim your arena! ");
        world.setLevelReward(70);
        world.setBackgroundType("vandalised");
        world.enablePyroBottom(-30);
        world.enablePyroTop(-30);
        world.setTutorialLevelCode(5);
        world.setIsPeripheryDisabled(true);
    }

    public void setUpGameArea() {
        // The rectangle is 1125 wide. The top wall is 1115 long and the right wall starts at
        // xOffset+1115 with a thickness of 10, so its outer edge is at 1125. With the default
        // offsets the area spans x 470 to 1595 and y 660 to 1994.
        world.setGameAreaRectangle(xOffset, yOffset, 1125, 1334);
        world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 0, 1115, 10));
        world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 0, 10, 1350));
        world.getWalls().add(new Wall("wall", xOffset + 1115, yOffset + 0, 10, 1350));
        world.getWalls().add(new Wall("wall", xOffset + 0, yOffset + 1325, 1125, 10));
    }

    public void drawMap() {

        //obstacles

        world.getRedBeacons().add(new RedBeacon("redBeacon", xOffset + 740, -160, 180));

        // The two spinners share the row at local y 360. They are 179 apart in x (230 and 409) and
        // turn in opposite directions.
        world.getSpinners().add(new Spinner("spinner", 230 + xOffset, 360 + yOffset, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
        world.getSpinners().add(new Spinner("spinner", 230 + xOffset + 179, 360 + yOffset, Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));

        //two tyres

        world.getTyres().add(new Tyre("tyre", 542 + xOffset, 92 + yOffset));
        world.getTyres().add(new Tyre("tyre", 661 + xOffset, 114 + yOffset));

        //3 cones
        world.getCones().add(new Cone("cone", 470 + xOffset, 65 + yOffset));
        // These cones, at local y 20 to 65 and x 470 to 667, fill the top edge around the two
        // tyres just above.
        world.getCones().add(new Cone("cone", 553 + xOffset, 20 + yOffset));
        world.getCones().add(new Cone("cone", 667 + xOffset, 60 + yOffset));

        // Three barrels step diagonally from local (226,10) to (64,130), each one 68 to 94 units
        // further left and 50 to 70 units lower.
        world.getBarrel().add(new Barrel("barrel", xOffset + 226, yOffset + 10, true));
        world.getBarrel().add(new Barrel("barrel", xOffset + 132, yOffset + 60, true));
        world.getBarrel().add(new Barrel("barrel", xOffset + 64, yOffset + 130, true));

        // Three brown cardboards line the left wall at local y 780, 855 and 935.
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 0, yOffset + 780, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 30, yOffset + 855, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 10, yOffset + 855 + 80, Cardboard.CARDBOARDTYPE.BROWN, false, false));

        // A tyre block in the bottom-left corner has four tyres at local x 0 and three at x 85.
        // Each column steps by 80 in y, from 1020 (x 0) or 1100 (x 85) down to 1260, just above
        // the bottom wall at 1325.
        world.getTyres().add(new Tyre("tyre", xOffset + 0, yOffset + 1020));
        world.getTyres().add(new Tyre("tyre", xOffset + 0, yOffset + 1020 + 80));
        world.getTyres().add(new Tyre("tyre", xOffset + 0, yOffset + 1020 + 160));
        world.getTyres().add(new Tyre("tyre", xOffset + 0, yOffset + 1020 + 240));
        world.getTyres().add(new Tyre("tyre", xOffset + 85, yOffset + 1020 + 80));
        world.getTyres().add(new Tyre("tyre", xOffset + 85, yOffset + 1020 + 160));
        world.getTyres().add(new Tyre("tyre", xOffset + 85, yOffset + 1020 + 240));

        // These tyres and the two explosive cardboards after them use negative x offsets, so they
        // lie left of the left wall, outside the game-area rectangle.
        world.getTyres().add(new Tyre("tyre", xOffset - 75.0f, yOffset + 600));
        world.getTyres().add(new Tyre("tyre", xOffset - 85.0f, yOffset + 650));

        world.getCardboard().add(new Cardboard("cardboard", xOffset - 70, yOffset - 30, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset - 80, yOffset + 40, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));


        //bottom right

        world.getCardboard().add(new Cardboard("cardboard", xOffset + 820, yOffset + 10, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        // Three explosive cardboards sit in a row along the top edge, 75 apart in x (820, 895,
        // 970), with y rising by 2 at each step.
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 820 + 75, yOffset + 12, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 820 + 75 + 75, yOffset + 14, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

        // A cluster of three tyres, with barrels above and below at local y 360 and 658, forms the
        // obstacles along the right wall.
        world.getTyres().add(new Tyre("tyre", xOffset + 1004, yOffset + 480));
        world.getTyres().add(new Tyre("tyre", xOffset + 940, yOffset + 550));
        world.getTyres().add(new Tyre("tyre", xOffset + 1020, yOffset + 580));

        world.getTyres().add(new Tyre("tyre", xOffset + 1035, yOffset + 848));
        world.getTyres().add(new Tyre("tyre", xOffset + 1065, yOffset + 948));

        world.getBarrel().add(new Barrel("barrel", xOffset + 1001, yOffset + 360, true));
        world.getBarrel().add(new Barrel("barrel", xOffset + 1001, yOffset + 658, true));

        world.getCones().add(new Cone("cone", xOffset + 1065, yOffset + 948));
        world.getCones().add(new Cone("cone", xOffset + 1065, yOffset + 1048));
        world.getCones().add(new Cone("cone", xOffset + 1065, yOffset + 1148));


        // Local x 1140 to 1180 is past the 1125 width, so these tyres and the next two explosive
        // cardboards sit outside the right wall.
        world.getTyres().add(new Tyre("tyre", xOffset + 1140, yOffset + 350));
        world.getTyres().add(new Tyre("tyre", xOffset + 1150, yOffset + 400));

        world.getCardboard().add(new Cardboard("cardboard", xOffset + 1170, yOffset + 600, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 1180, yOffset + 670, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

        // A row of five tyres runs at local y 1240. The gap between col3 at 320 and col4 at 727
        // leaves the middle of the bottom edge open.
        world.getTyres().add(new Tyre("tyre", xOffset + 120, yOffset + 1240));//col1
        world.getTyres().add(new Tyre("tyre", xOffset + 220, yOffset + 1240));//col2
        world.getTyres().add(new Tyre("tyre", xOffset + 320, yOffset + 1240));//col3
        world.getTyres().add(new Tyre("tyre", xOffset + 727, yOffset + 1240));//col4
        world.getTyres().add(new Tyre("tyre", xOffset + 1002, yOffset + 1240));//col5

        // Local y 1450 is below the 1334 height, so these two tyres are outside the bottom wall.
        world.getTyres().add(new Tyre("tyre", xOffset + 400, yOffset + 1450));
        world.getTyres().add(new Tyre("tyre", xOffset + 680, yOffset + 1450));


        // All three lampposts sit outside the play area: a BEACON above the top edge at local y
        // -190, and two SEARCH lamps below the bottom edge at local x 0 and 1100.
        world.getLampposts().add(new Lamppost("lamppost", xOffset + 300, yOffset - 190, Lamppost.LAMPTYPE.BEACON, 40, 45, false, true));
        world.getLampposts().add(new Lamppost("lamppost", xOffset + 0, yOffset + 1500, Lamppost.LAMPTYPE.SEARCH, 40, -45, true, true));
        world.getLampposts().add(new Lamppost("lamppost", xOffset + 1100, yOffset + 1500, Lamppost.LAMPTYPE.SEARCH, 40, -135, true, true));

    }


    public void setUpBarrier() {
        world.getWalls().add(new Wall("barrierHorizontal", xOffset + 30, yOffset + 20, 170, 57, getRandomWallType()));

        world.getWalls().add(new Wall("barrierVertical", xOffset + 650, yOffset + 565, 57, 170, getRandomWallType()));
        world.getWalls().add(new Wall("barrierVertical", xOffset + 50, yOffset + 565, 57, 170, getRandomWallType()));

        world.getWalls().add(new Wall("barrierHorizontal", xOffset + 60, yOffset + 1260, 170, 57, getRandomWallType()));
        world.getWalls().add(new Wall("barrierHorizontal", xOffset + 520, yOffset + 1260, 170, 57, getRandomWallType()));

    }

    public Wall.WALLTYPE getRandomWallType() {
        switch (new Random().nextInt(2)) {
            case 0:
                return Wall.WALLTYPE.BARRIERWHITE;
            case 1:
                return Wall.WALLTYPE.BARRIERWHITE;
        }
        return null;

    }

}
