/*
 * Builds one playable level by configuring a shared GameWorld and filling its object lists. The
 * constructor runs everything: it sets level rules and objectives, then calls setUpGameArea,
 * setUpBarriers and drawMap, each of which adds walls, pads, tyres, cardboard and decorations to
 * the world's lists. Every position is given relative to the xOffset and yOffset fields, so moving
 * the whole map only needs those two values changed. getRandomWallType supplies the wall type for
 * each barrier.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bouncepad;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelTwentyNine {
    /**
     * Origin of the map in world coordinates; every placement below adds its local position to
     * these, e.g. local x 185 becomes 450 + 185 = 635.
     */
    private float xOffset = 450;
    private float yOffset = 660;
    private GameWorld world;

    public LevelTwentyNine(GameWorld world) {
        this.world = world;

        world.setLevelNo(31);
        // The three setup calls read the world field, so they must run after it is assigned above;
        // with arguments 1.5 and 1 the walls enclose a 1125 by 1334 area.
        setUpGameArea(1.5f, 1);
        setUpBarriers();
        drawMap();

        // With at most 12 enemies in total and 9 needed for the score objective, the player can
        // miss 3 enemies and still succeed; only 2 are present at a time.
        world.setMaxEnemiesAtOneTime(2);
        world.setMaxTotalEnemies(12);
        world.setEnemyLevel(Enemy.ENEMYLEVEL.FASTEASY);

        world.enableTimeObjective(90);
        world.enableScoreObjective(9);
        // drawMap places six brown cardboard pieces, two more than this requirement of four.
        world.enableCardboardRequirement(4, Cardboard.CARDBOARDTYPE.BROWN);

        world.setObjectiveStatement("Destroy 9 enemies in 90 seconds.");
        world.setLevelReward(100);

        world.setBackgroundType("oneVariation");

        world.enablePyroBottom(-25);

        world.setIsPeripheryDisabled(true);

        world.setGroundObjectAtlasName("groundObjectAtlas.atlas");
    }

    /**
     * Sizes are scaled from a 750 by 1334 base, but the rectangle passed to the world is fixed at
     * 1125 by 1334, so the walls only line up with it when gameAreaWidth is 1.5 and gameAreaHeight
     * is 1.
     */
    public void setUpGameArea(float gameAreaWidth, float gameAreaHeight) {
        world.setGameAreaRectangle(xOffset, yOffset, 1125, 1334);

        //top
        world.getWalls().add(new Wall("wall", xOffset+0, yOffset+0, gameAreaWidth*750-10, 10));
        //left
        world.getWalls().add(new Wall("wall", xOffset+0, yOffset+0, 10, gameAreaHeight*1334+16));
        //right
        world.getWalls().add(new Wall("wall", xOffset+gameAreaWidth*750-10, yOffset+0, 10, gameAreaHeight*1334+16));
        //bottom
        world.getWalls().add(new Wall("wall", xOffset+0, yOffset+gameAreaHeight*1334-9, gameAreaWidth*750, 10));
    }

    public void setUpBarriers() {
        // Every barrier shares this 170 by 57 size; positions add 10 to clear the boundary wall
        // thickness.
        float width = 170, height = 57;

        //top left
        world.getWalls().add(new Wall("barrierHorizontal", xOffset+10, yOffset+10, width, height, getRandomWallType()));
        //top right
        world.getWalls().add(new Wall("barrierHorizontal", xOffset+930+10, yOffset+10, width, height, getRandomWallType()));

        //bottom left
        world.getWalls().add(new Wall("barrierHorizontal", xOffset+100+10, yOffset+1224+10, width, height, getRandomWallType()));
        //bottom right
        world.getWalls().add(new Wall("barrierHorizontal", xOffset+830+10, yOffset+1224+10, width, height, getRandomWallType()));
    }

    /**
     * Adds level objects in groups around the area; objects with negative local offsets or offsets
     * past 1125 by 1334, such as the pickup vans at local x -320 (world x 130), lie outside the
     * walled rectangle.
     */
    public void drawMap() {
        world.getBouncepads().add(new Bouncepad("bouncePad", xOffset+562-50+10, yOffset+0, 180));

        world.getCardboard().add(new Cardboard("cardboard", xOffset+185, yOffset+110, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset+265, yOffset+110, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getTyres().add(new Tyre("tyre", xOffset+306, yOffset+0));
        // Ground marks take a type, a position and a final numeric argument; they go to the ground
        // object list rather than to the collidable lists.
        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SHRUBONE, xOffset+580, yOffset-250, 315));

        world.getTyres().add(new Tyre("tyre", xOffset+750, yOffset-160));
        world.getTyres().add(new Tyre("tyre", xOffset+880, yOffset-120));
        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.BIGBUSH, xOffset+100, yOffset-200, -90));

        world.getBouncepads().add(new Bouncepad("bouncePad", xOffset+10+15, yOffset+180, 140));

        // Four tyres stacked down the left edge at 80-unit steps, from local y 955 to 1195.
        world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+80));
        world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+160));
        world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+240));
        world.getTyres().add(new Tyre("tyre", xOffset+10, yOffset+875+320));
        world.getBouncepads().add(new Bouncepad("bouncePad", xOffset+10-50, yOffset+850, 90));

        world.getTyres().add(new Tyre("tyre", xOffset, yOffset+590));
        world.getCardboard().add(new Cardboard("cardboard", xOffset, yOffset+640, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset, yOffset+700, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getBalls().add(new Ball("ball", xOffset+50, yOffset+470, 150, null, false, false));

        // The six explosive cardboard pieces in this group form a row of three at 70-unit spacing
        // and a column of three on the right side.
        world.getCardboard().add(new Cardboard("cardboard", xOffset+677, yOffset+90, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset+677+70, yOffset+90, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset+677+140, yOffset+90, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset+949, yOffset+111, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset+949, yOffset+181, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset+949, yOffset+251, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));

        world.getBouncepads().add(new Bouncepad("bouncePad", xOffset+1045-50, yOffset+550, 270));

        world.getTyres().add(new Tyre("tyre", xOffset+1045, yOffset+569+320));
        world.getTyres().add(new Tyre("tyre", xOffset+1045, yOffset+569+480));

        world.getTyres().add(new Tyre("tyre", xOffset+965, yOffset+569+160));
        world.getCones().add(new Cone("cone", xOffset+1100, yOffset+600));
        world.getTyres().add(new Tyre("tyre", xOffset+1120, yOffset+550));
        world.getCones().add(new Cone("cone", xOffset+1100, yOffset+500));
        world.getCardboard().add(new Cardboard("cardboard", xOffset+1100, yOffset+700, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset+1080, yOffset+750, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset+1120, yOffset+800, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        world.getTyres().add(new Tyre("tyre", xOffset+965, yOffset+569+240));
        world.getTyres().add(new Tyre("tyre", xOffset+965, yOffset+569+320));

        world.getBarrel().add(new Barrel("barrel", xOffset+990, yOffset+1281, false));

        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN, xOffset-320, yOffset+450, 0));
        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN2, xOffset-320, yOffset+650, 0));
        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SHRUBTHREE, xOffset+150, yOffset+1530, 0));

        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN, xOffset-320, yOffset+450, 0));
        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN2, xOffset-320, yOffset+650, 0));
        world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN, xOffset+900, yOffset+1470, 225));

        world.getTyres().add(new Tyre("tyre", xOffset+750, yOffset+1480));
        world.getTyres().add(new Tyre("tyre", xOffset+830, yOffset+1550));

        world.getTyres().add(new Tyre("tyre", xOffset+80, yOffset+1480));
        world.getTyres().add(new Tyre("tyre", xOffset+330, yOffset+1550));

        // The flood lamp uses the longer constructor with extra numeric and boolean arguments; the
        // other two lamps use the shorter form.
        world.getLampposts().add(new Lamppost("lamppost", xOffset+10, yOffset-100, Lamppost.LAMPTYPE.FLOOD, 47, 90, true, true));
        world.getLampposts().add(new Lamppost("lamppost", xOffset, yOffset+400, Lamppost.LAMPTYPE.RIGHTWARDS, 27));
        world.getLampposts().add(new Lamppost("lamppost", xOffset+1150, yOffset+650, Lamppost.LAMPTYPE.LEFTWARDS, 27));
    }

    /**
     * Draws 0 or 1 from a new Random on each call, but both cases assign BARRIERWHITE, so every
     * barrier receives that type; the null initial value is only returned if nextInt yields
     * something outside 0 and 1, which nextInt(2) does not.
     */
    public Wall.WALLTYPE getRandomWallType() {
        Wall.WALLTYPE wallType = null;
        Random randomGenerator = new Random();
        int randomNo = randomGenerator.nextInt(2);
        switch (randomNo) {
            case 0:
                wallType = Wall.WALLTYPE.BARRIERWHITE;
                break;
            case 1:
                wallType = Wall.WALLTYPE.BARRIERWHITE;
                break;
        }
        return wallType;
    }
}
