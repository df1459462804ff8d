/*
 * Builds one level by filling a shared GameWorld with boundary walls, a play-area rectangle and
 * obstacles, then setting its enemy, objective, reward and display options. The constructor stores
 * the world and sets the level number. It then calls setUpGameArea and drawMap, and applies the
 * remaining settings after both. Every position is xOffset or yOffset plus a pixel delta, so the
 * two offsets place the whole map.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

/*
This class is used to store all map information for each map to be displayed. This includes all the obstacles on the map and other specific
instructions
 */

public class LevelSeven
{
    /**
     * Top-left corner of the walled area in world pixels; moving these shifts every wall, obstacle
     * and the game-area rectangle together.
     */
    private float xOffset = 630;
    private float yOffset = 680;

    /**
     * Shared world whose object lists both setup methods append to; set first in the constructor
     * because both methods dereference it.
     */
    private GameWorld world;

    public LevelSeven(GameWorld _world)
    {
        world = _world;
        world.setLevelNo(9);
        // Walls and obstacles are added before the enemy and objective settings below are applied.
        setUpGameArea();
        drawMap();
        world.setMaxEnemiesAtOneTime(2);
        world.setMaxTotalEnemies(2);
        world.setEnemyLevel(Enemy.ENEMYLEVEL.PERP);
        // The 40-second limit is also written literally into the objective text two lines down, so
        // changing one means changing the other.
        world.enableTimeObjective(40);
        world.enablePerpetualChase(1);
        world.setObjectiveStatement("Defend against the raging enemies and survive for " + 40 + " seconds.");
        // drawMap places five EXPLOSIVE cardboard boxes, at the PASS1, PASS2 (two), BAY5 and BAY9
        // positions.
        world.enableCardboardRequirement(2, Cardboard.CARDBOARDTYPE.EXPLOSIVE);
        world.setLevelReward(50);
        world.setBackgroundType("two");
        world.setTutorialLevelCode(4);
        world.setIsPeripheryDisabled(true);
        world.enablePyroBottom();
        world.setIsPeripheryDisabled(true);

    }

    /*
    This method is used to draw the game world area. All values are given in pixels
     */
    public void setUpGameArea()
    {


        // Four walls enclose the area: top 740 wide at the origin, left and right 10 wide and 1350
        // tall, bottom 750 wide at yOffset + 1325; with the offsets here the right wall spans x
        // 1370 to 1380 and the bottom wall y 2005 to 2015.
        world.getWalls().add(new Wall("wall",xOffset,yOffset,740,10));
        world.getWalls().add(new Wall("wall",xOffset,yOffset,10,1350));
        world.getWalls().add(new Wall("wall",xOffset + 740,yOffset,10,1350));
        world.getWalls().add(new Wall("wall",xOffset ,yOffset + 1325,750,10));

        // The rectangle runs from (630, 680) to (1380, 2014), so it spans the outer edges of the
        // side walls.
        world.setGameAreaRectangle(xOffset, yOffset, 750, 1334);


    }

    /*
    This method is used to instansiate all walls,obstacles and obstacles to the lists in the world class.
     */
    public void drawMap()
    {
       // Objects with negative deltas, or deltas past 740 in x or 1325 in y, land outside the
       // walled rectangle; for example, the tyres below sit at y 580, above the top wall at 680.
       world.getCardboard().add(new Cardboard("cardboard", xOffset + 20, yOffset + 80, Cardboard.CARDBOARDTYPE.BROWN, false, false));

       world.getTyres().add(new Tyre("tyre", xOffset + 30, yOffset - 100));
       world.getTyres().add(new Tyre("tyre", xOffset + 80, yOffset - 100));

        //PASS1
        world.getBarrel().add(new Barrel("barrel", xOffset + 280, yOffset + 20, true));
        world.getBarrel().add(new Barrel("barrel", xOffset + 400, yOffset + 20, true));

        world.getCardboard().add(new Cardboard("cardboard", xOffset + 600, yOffset + 20, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));


        // At yOffset - 22 this lamppost stands just above the top wall.
        world.getLampposts().add(new Lamppost("lamppost",xOffset + 550,yOffset - 22 , Lamppost.LAMPTYPE.SEARCH,18,125, true, true));


        //PASS2
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 340, yOffset + 628, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 440, yOffset + 668, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));


        //BAY2

        world.getCardboard().add(new Cardboard("cardboard", xOffset + 40, yOffset + 220, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        // At xOffset - 120 (x 510) the bomb lies left of the left wall.
        world.getBombs().add(new Bomb("bomb", xOffset -120, yOffset + 120, 0, 0, 0, Bomb.BOMBTYPE.regular));

        //BAY3

        world.getTyres().add(new Tyre("tyre", xOffset + 40, yOffset + 350));
        world.getTyres().add(new Tyre("tyre", xOffset + 20, yOffset + 450));
        world.getTyres().add(new Tyre("tyre", xOffset + 50, yOffset + 550));
        world.getTyres().add(new Tyre("tyre", xOffset + 40, yOffset + 650));
        world.getTyres().add(new Tyre("tyre", xOffset + 40, yOffset + 750));


        world.getBarrel().add(new Barrel("barrel", xOffset + 30, yOffset + 830, true));

        world.getCardboard().add(new Cardboard("cardboard", xOffset + 40, yOffset + 980, Cardboard.CARDBOARDTYPE.BROWN, false, false));


        //BAY4
        world.getBarrel().add(new Barrel("barrel", xOffset + 640, yOffset + 220, true));

        world.getTyres().add(new Tyre("tyre", xOffset + 630, yOffset + 350));

        world.getTyres().add(new Tyre("tyre", xOffset + 630, yOffset + 450));
        world.getTyres().add(new Tyre("tyre", xOffset + 640, yOffset + 550));
        world.getTyres().add(new Tyre("tyre", xOffset + 640, yOffset + 650));

        // At xOffset + 790 (x 1420) this lamppost is right of the right wall, which ends at 1380.
        world.getLampposts().add(new Lamppost("lamppost", xOffset + 790, yOffset + 680, Lamppost.LAMPTYPE.LEFTWARDS, 30, 0, false, true));


        //BAY5

        world.getTyres().add(new Tyre("tyre", xOffset + 640, yOffset + 750));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 640, yOffset + 868, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCardboard().add(new Cardboard("cardboard", xOffset + 640, yOffset + 1020, Cardboard.CARDBOARDTYPE.BROWN, false, false));

        // This tyre and the BAY6 to BAY8 objects are listed in downward order; from BAY7 on they
        // sit below the bottom wall at yOffset + 1325.
        world.getTyres().add(new Tyre("tyre", xOffset + 30, yOffset + 1128));

        //BAY6
        world.getTyres().add(new Tyre("tyre", xOffset + 120, yOffset + 1220));

        //BAY7
        world.getTyres().add(new Tyre("tyre", xOffset + 210, yOffset + 1400));
        world.getTyres().add(new Tyre("tyre", xOffset + 480, yOffset + 1400));

        //BAY8
        world.getTyres().add(new Tyre("tyre", xOffset + 160, yOffset + 1550));
        world.getTyres().add(new Tyre("tyre", xOffset + 530, yOffset + 1550));

        // Both balls sit below the bottom wall, and the second one, at xOffset + 780, is also past
        // the right wall.
        world.getBalls().add(new Ball("ball",xOffset + 720,yOffset + 1410, 5000,null,false, false));
        world.getBalls().add(new Ball("ball",xOffset + 780,yOffset + 1410, 5000,null,false, false));

        //BAY9
        world.getCardboard().add(new Cardboard("cardboard", xOffset - 50, yOffset + 1300, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        world.getCones().add(new Cone("cone", xOffset + 560, yOffset + 1298));
        world.getCones().add(new Cone("cone", xOffset + 660, yOffset + 1298));

        world.getCardboard().add(new Cardboard("cardboard", xOffset + 660, yOffset + 1128, Cardboard.CARDBOARDTYPE.BROWN, false, false));


        // Placed left of the area at (530, 1780), level with the lower part of the left wall.
        world.getLampposts().add(new Lamppost("lamppost", xOffset - 100, yOffset + 1100, Lamppost.LAMPTYPE.RIGHTWARDS, 30, 0, false, true));





    }

}
