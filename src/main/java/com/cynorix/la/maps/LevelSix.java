/*
 * Builds one arena layout into a shared GameWorld and sets that level's rules on it. The
 * constructor keeps the world, then adds the boundary walls and the play rectangle. Next it places
 * the barriers, obstacles and decorations through drawMap. Only after that does it set the enemy
 * counts, objective, reward and pyro values. Each object goes into one of the world's lists at
 * xOffset or yOffset plus a local coordinate, so changing those two fields moves the whole map
 * together.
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
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelSix {
    private GameWorld world;
    private float xOffset = 630;
    private float yOffset = 680;

    public LevelSix(GameWorld world) {
        this.world = world;
        world.setLevelNo(8);
        setUpGameArea();
        drawMap();
        // One enemy is allowed at a time, out of three in total. This matches the score objective
        // of 3 and the hard-coded objective text, so changing the count means editing that string
        // as well.
        world.setMaxEnemiesAtOneTime(1);
        world.setMaxTotalEnemies(3);
        world.enableCardboardRequirement(6, Cardboard.CARDBOARDTYPE.EXPLOSIVE);
        world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D2);
        world.enableScoreObjective(3);
        world.setObjectiveStatement("              Destroy 3 Enemies.");
        world.setLevelReward(50);
        world.setIsPeripheryDisabled(true);
        world.enablePyroBottom(20f);
    }

    public void setUpGameArea() {
        // The four boundary walls are 10 units thick. The right wall starts at xOffset+740, so its
        // outer edge lands at xOffset+750, which is the width passed to setGameAreaRectangle. With
        // the default offsets the area spans x 630 to 1380 and y 680 to 2014.
        world.getWalls().add(new Wall("wall", xOffset, yOffset, 740, 10));
        world.getWalls().add(new Wall("wall", xOffset, yOffset, 10, 1350));
        world.getWalls().add(new Wall("wall", xOffset + 740, yOffset, 10, 1350));
        world.getWalls().add(new Wall("wall", xOffset, yOffset + 1325, 750, 10));

        world.setGameAreaRectangle(xOffset, yOffset, 750, 1334);
    }

    public void drawMap() {
        //obstacles

        setUpBarrier();

        world.getSpinners().add(new Spinner("spinner", xOffset + 280, yOffset + 630, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.cutter));


        world.getCones().add(new Cone("cone", xOffset + 240, yOffset + 60));
        world.getBarrel().add(new Barrel("barrel", 320 + xOffset, 50 + yOffset, true));

        world.getCones().add(new Cone("cone", xOffset + 430, yOffset + 60));

        // These two tyres use negative offsets, which puts them left of and above the boundary
        // walls, outside the game-area rectangle. Several later items lie beyond the rectangle
        // too: the explosive cardboards at xOffset-50 and -90, the ball at yOffset+1600 (below the
        // 1334 height), the lampposts and the vents.
        world.getTyres().add(new Tyre("tyre", xOffset - 10, yOffset - 30));
        world.getTyres().add(new Tyre("tyre", xOffset - 60, yOffset - 10));

        world.getCardboard().add(new Cardboard("cardboard", 40 + xOffset, 280 + yOffset, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", 60 + xOffset, 180 + yOffset, Cardboard.CARDBOARDTYPE.BROWN, false, false));


        world.getTyres().add(new Tyre("tyre", xOffset + 100, yOffset + 410));

        // This left-edge column steps down 110 units per tyre (828, 938, 1048) and ends with a
        // cone at local y 1150.
        world.getTyres().add(new Tyre("tyre", xOffset + 10, yOffset + 828));
        world.getTyres().add(new Tyre("tyre", xOffset + 10, yOffset + 938));
        world.getTyres().add(new Tyre("tyre", xOffset + 0, yOffset + 1048));
        world.getCones().add(new Cone("cone", xOffset + 30, yOffset + 1150));


        world.getCardboard().add(new Cardboard("cardboard", xOffset - 50, yOffset + 570, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset - 90, yOffset + 620, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

        world.getCones().add(new Cone("cone", xOffset + 50, yOffset + 100));

        //right side
        world.getTyres().add(new Tyre("tyre", xOffset + 690, yOffset + 90));
        world.getTyres().add(new Tyre("tyre", xOffset + 640, yOffset + 190));
        world.getBarrel().add(new Barrel("barrel", xOffset + 630, yOffset + 300, true));

        world.getTyres().add(new Tyre("tyre", xOffset + 640, yOffset + 780));
        world.getBarrel().add(new Barrel("barrel", xOffset + 650, yOffset + 880, true));
        world.getTyres().add(new Tyre("tyre", xOffset + 640, yOffset + 1020));
        world.getCones().add(new Cone("cone", xOffset + 650, yOffset + 1120));
        world.getCones().add(new Cone("cone", xOffset + 650, yOffset + 1170));

        world.getCardboard().add(new Cardboard("cardboard", xOffset + 640, yOffset + 580, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 640, yOffset + 680, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        // The ball sits at local y 1600, below the area's bottom edge at 1334.
        world.getBalls().add(new Ball("ball", xOffset + 0, yOffset + 1600, 1000, null, false, false));


        world.getLampposts().add(new Lamppost("lamppost", xOffset - 100, yOffset + 980, Lamppost.LAMPTYPE.BEACON, 20, 60, false, true));
        world.getLampposts().add(new Lamppost("lamppost", xOffset + 550, yOffset - 150, Lamppost.LAMPTYPE.SEARCH, 30, 90, true, true));
        world.getVents().add(new Vent("vent", xOffset + 550, yOffset + 1280, 0));
        world.getVents().add(new Vent("vent", xOffset - 200, yOffset + 100, 180));
    }

    public void setUpBarrier() {
        // All four barriers share this 170 by 57 size. The right pair at xOffset+520 reaches
        // xOffset+690, short of the right wall at xOffset+740. The bottom pair at yOffset+1260
        // ends at yOffset+1317, just above the bottom wall at yOffset+1325.
        float w = 170;
        float h = 57;
        // getRandomWallType is called once per barrier, so each barrier gets its own draw.
        world.getWalls().add(new Wall("barrierHorizontal", xOffset + 30, yOffset + 20, w, h, getRandomWallType()));
        world.getWalls().add(new Wall("barrierHorizontal", xOffset + 520, yOffset + 20, w, h, getRandomWallType()));

        world.getWalls().add(new Wall("barrierHorizontal", xOffset + 60, yOffset + 1260, w, h, getRandomWallType()));
        world.getWalls().add(new Wall("barrierHorizontal", xOffset + 520, yOffset + 1260, w, h, getRandomWallType()));
    }

    public Wall.WALLTYPE getRandomWallType() {
        // A new Random is created on each call. nextInt(2) yields only 0 or 1, and both cases
        // return BARRIERWHITE, so every barrier gets that type and the return after the switch is
        // not reached.
        switch (new Random().nextInt(2)) {
            case 0:
                return Wall.WALLTYPE.BARRIERWHITE;
            case 1:
                return Wall.WALLTYPE.BARRIERWHITE;
        }
        return null;

    }
}
