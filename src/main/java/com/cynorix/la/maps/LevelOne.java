/*
 * Builds a narrower single-enemy level into a shared GameWorld. The constructor adds the boundary
 * walls and game-area rectangle, places barriers, lampposts, barrels, cones, cardboard, tyres and
 * vents, then sets the rules. All positions are offsets from the origin (630, 680), giving a 750
 * by 1334 field from x 630 to 1380 and y 680 to 2014. setUpBarrier adds six barriers whose type
 * comes from getRandomWallType, and every method writes into the world's lists without keeping
 * state of its own.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelOne {
    private float xOffset = 630;
    private float yOffset = 680;
    private GameWorld world;

    /**
     * The rules are set after the layout. There is one enemy on screen and one in total at SLOW
     * level, to be destroyed within 90 seconds for a reward of 30.
     */
    public LevelOne(GameWorld world){
        this.world = world;
        this.world.setLevelNo(3);
        setUpGameArea();
        drawMap();
        this.world.setMaxEnemiesAtOneTime(1);
        this.world.setMaxTotalEnemies(1);
        this.world.setEnemyLevel(Enemy.ENEMYLEVEL.SLOW);
        this.world.enableTimeObjective(90);
        this.world.enableScoreObjective(1);
        this.world.setObjectiveStatement("Destroy 1 Enemy in 90 seconds.");
        this.world.setLevelReward(30);
        this.world.setIsPeripheryDisabled(true);
        this.world.enablePyroBottom(20);
    }

  

    /**
     * Walls are added before the rectangle is set. The east wall at x+740 with width 10 ends at
     * x+750, matching the 750 width. The south wall at y+0 is 740 long, while the north wall at
     * y+1325 is 750 long.
     */
    public void setUpGameArea(){
        this.world.getWalls().add(new Wall("wall", xOffset +0, yOffset +0, 740,10));
        this.world.getWalls().add(new Wall("wall", xOffset +0, yOffset +0, 10,1350));
        this.world.getWalls().add(new Wall("wall", xOffset +740, yOffset +0, 10,1350));
        this.world.getWalls().add(new Wall("wall", xOffset +0, yOffset +1325, 750,10));
        this.world.setGameAreaRectangle(xOffset, yOffset, 750, 1334);
    }

    public void drawMap(){
        //BARRIERS
        setUpBarrier();
        //LAMPPOSTS
        this.world.getLampposts().add(new Lamppost("lamppost", xOffset -60, yOffset +50, Lamppost.LAMPTYPE.SEARCH, 30, 45, false, true));
        this.world.getLampposts().add(new Lamppost("lamppost", xOffset +750, yOffset +30, Lamppost.LAMPTYPE.SEARCH, 30, 135, false, true));

        //BARRELS, CONES AND CARDBOARD
        this.world.getBarrel().add(new Barrel("barrel",xOffset +390,yOffset +50, true));
        this.world.getBarrel().add(new Barrel("barrel",xOffset +280,yOffset +50, true));

        this.world.getCones().add(new Cone("cone",xOffset +240,yOffset +140));
        this.world.getCones().add(new Cone("cone",xOffset +450,yOffset +150));
        this.world.getCones().add(new Cone("cone",xOffset +340,yOffset +160));

        this.world.getCardboard().add(new Cardboard("cardboard", xOffset +40, yOffset +220, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        this.world.getCardboard().add(new Cardboard("cardboard", xOffset +60, yOffset +120, Cardboard.CARDBOARDTYPE.BROWN, false, false));

        //CONE
        this.world.getCones().add(new Cone("cone",xOffset +90,yOffset +330));

        //TYRES
        this.world.getTyres().add(new Tyre("tyre",xOffset +100,yOffset +398));
        // Tyres with negative x, such as x-50 and x-100 here, lie west of the game area rectangle.
        // The tyre at y+1620 further down lies north of it.
        this.world.getTyres().add(new Tyre("tyre",xOffset -50,yOffset +550));
        this.world.getTyres().add(new Tyre("tyre",xOffset -100,yOffset +620));
        this.world.getTyres().add(new Tyre("tyre",xOffset +20,yOffset +828));
        this.world.getTyres().add(new Tyre("tyre",xOffset +50,yOffset +938));
        this.world.getTyres().add(new Tyre("tyre",xOffset +30,yOffset +1048));

        //CONE AND TYRES
        this.world.getCones().add(new Cone("cone",xOffset +30,yOffset +1150));
        this.world.getTyres().add(new Tyre("tyre",xOffset -50,yOffset +1350));
        this.world.getTyres().add(new Tyre("tyre",xOffset +60,yOffset +1620));


        //EAST COLUMN OF TYRES
        this.world.getTyres().add(new Tyre("tyre",xOffset +633,yOffset +128));
        this.world.getTyres().add(new Tyre("tyre",xOffset +633,yOffset +238));
        this.world.getTyres().add(new Tyre("tyre",xOffset +633,yOffset +348));

        //BARREL
        this.world.getBarrel().add(new Barrel("barrel",xOffset +550,yOffset +480, true));

        //CARDBOARD
        this.world.getCardboard().add(new Cardboard("cardboard", xOffset +640, yOffset +880, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        this.world.getCardboard().add(new Cardboard("cardboard", xOffset +620, yOffset +980, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        this.world.getBarrel().add(new Barrel("barrel",xOffset +650,yOffset +1080, true));

        //LAMPPOST
        this.world.getLampposts().add(new Lamppost("lamppost", xOffset -100, yOffset +980, Lamppost.LAMPTYPE.BEACON, 20, 60, false, true));

        //VENTS
        this.world.getVents().add(new Vent("vent", xOffset +550, yOffset +1280, 0));
        this.world.getVents().add(new Vent("vent", xOffset -50, yOffset -170, 180));
    }

    /**
     * Adds six barriers in mirrored pairs: horizontal ones at y+20 and y+1260 near the south and
     * north edges, and vertical ones at y+565 near each side. The vertical ones pass width 57
     * before length 170, so they are 57 across and 170 tall.
     */
    public void setUpBarrier(){
        float length =  170;
        float width = 57;
        this.world.getWalls().add(new Wall("barrierHorizontal", xOffset +30, yOffset +20, length, width, getRandomWallType()));
        this.world.getWalls().add(new Wall("barrierHorizontal", xOffset +550, yOffset +20, length, width, getRandomWallType()));
        this.world.getWalls().add(new Wall("barrierVertical", xOffset +650, yOffset +565, width, length, getRandomWallType()));
        this.world.getWalls().add(new Wall("barrierVertical", xOffset +50, yOffset +565, width, length, getRandomWallType()));
        this.world.getWalls().add(new Wall("barrierHorizontal", xOffset +60, yOffset +1260, length, width, getRandomWallType()));
        this.world.getWalls().add(new Wall("barrierHorizontal", xOffset +520, yOffset +1260, length, width, getRandomWallType()));
    }


    /**
     * Makes a new Random on each call, and nextInt(2) yields 0 or 1. Both branches pick
     * BARRIERWHITE, so all six barriers get that type.
     */
    public Wall.WALLTYPE getRandomWallType() {
        Wall.WALLTYPE rv = null ;
        Random random = new Random();
        int whichWall = random.nextInt(2);
        switch(whichWall) {

            case 0:
                rv = Wall.WALLTYPE.BARRIERWHITE;
                break;
            case 1:
                rv = Wall.WALLTYPE.BARRIERWHITE;
                break;

        }
        return rv;
    }



}
