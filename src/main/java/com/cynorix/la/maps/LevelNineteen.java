/*
 * Builds one level layout into a shared GameWorld. The constructor fills the world's lists of
 * walls, spinners, bombs, cardboard, barrels, cones, tyres, ground marks and lampposts, then sets
 * the enemy, time, score and reward rules. Every position is an offset from the fixed origin
 * (xOffset, yOffset), so changing the origin shifts the whole layout together. setUpGameArea sets
 * the bounding rectangle and edge walls, and drawMap places the objects, calling setUpBarrier for
 * four barriers whose type comes from getRandomWallType. After construction the class holds only
 * the origin and the world reference.
 */
package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

public class LevelNineteen {
    /**
     * World-space origin of the layout. With the 1125 by 1334 area set below, the play field spans
     * x 450 to 1575 and y 660 to 1994.
     */
    private float xOffset = 450;
    private float yOffset = 660;
    private GameWorld world;

    /**
     * Changes the given world in place and returns nothing, so building the object is its whole
     * effect. Geometry is added first, then the rules: at most 3 enemies on screen out of 4 in
     * total, a 130-second limit and a score goal of 4.
     */
    public LevelNineteen(GameWorld world){
        this.world=world;
        this.world.setLevelNo(21);
        setUpGameArea();
        drawMap();
        this.world.setMaxEnemiesAtOneTime(3);
        this.world.setMaxTotalEnemies(4);
        this.world.setEnemyLevel(Enemy.ENEMYLEVEL.F12D2);
        this.world.enableTimeObjective(130);
        this.world.enableScoreObjective(4);
        // Adds a third requirement on top of the time and score goals: 7 cardboard of the
        // EXPLOSIVE type.
        this.world.enableCardboardRequirement(7, Cardboard.CARDBOARDTYPE.EXPLOSIVE);
        this.world.setObjectiveStatement("Destroy 4 enemies in 130 seconds.");
        this.world.setLevelReward(90);
        this.world.setBackgroundType("oneVariation");
        this.world.enablePyroBottom(-25);
        this.world.setIsPeripheryDisabled(true);
        this.world.setGroundObjectAtlasName("groundObjectAtlas.atlas");
    }

    public void setUpGameArea(){
        // Here the rectangle is set before the walls. The walls trace its edges: for example, the
        // east wall at x+1115 with width 10 ends at x+1125, the rectangle's right side.
        this.world.setGameAreaRectangle(xOffset, yOffset, 1125, 1334);
        this.world.getWalls().add(new Wall("wall", xOffset +0, yOffset +0, 1115,10));
        // The west and east walls are 1350 tall, 16 more than the 1334 area height, so they reach
        // past the top of the north wall at y+1325.
        this.world.getWalls().add(new Wall("wall", xOffset +0, yOffset +0, 10,1350));
        this.world.getWalls().add(new Wall("wall", xOffset +1115, yOffset +0, 10,1350));
        this.world.getWalls().add(new Wall("wall", xOffset +0, yOffset +1325, 1125,10));
    }

    public void drawMap(){
        //BARRIERS
        setUpBarrier();

        //TOP SPINNERS
        this.world.getSpinners().add(new Spinner("spinner", xOffset +580, yOffset +950, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
        // This spinner shares row y+950 with the clockwise spinner at x+580 but turns the opposite
        // way.
        this.world.getSpinners().add(new Spinner("spinner", xOffset +401, yOffset +950, Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));

        //OTHER OBJECTS
        this.world.getBombs().add(new Bomb("bomb",xOffset +530,yOffset +200,2,0,10, Bomb.BOMBTYPE.regular));
        // This is the only spinner of the cutter type in this layout; all the others are normal.
        this.world.getSpinners().add(new Spinner("spinner", xOffset +240, yOffset +600, Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.cutter));
        // Buffer walls are thin strips. This one is 3 wide by 60 tall and the next is 30 wide by 3
        // tall, so one stands vertical and the other lies horizontal.
        this.world.getWalls().add(new Wall("buffer", xOffset +230, yOffset +550, 3,60));
        this.world.getWalls().add(new Wall("buffer", xOffset +50, yOffset +400, 30,3));

        //SOUTH WEST SPINNERS
        this.world.getSpinners().add(new Spinner("spinner", xOffset +300, yOffset +370, Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));
        this.world.getSpinners().add(new Spinner("spinner", xOffset +240, yOffset +470, Spinner.SPINNERDIR.counterclockwise, Spinner.SPINNERTYPE.normal));
        this.world.getSpinners().add(new Spinner("spinner", xOffset +155, yOffset +260, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
        this.world.getSpinners().add(new Spinner("spinner", xOffset +95, yOffset +360, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));
        this.world.getSpinners().add(new Spinner("spinner", xOffset +250, yOffset +180, Spinner.SPINNERDIR.clockwise, Spinner.SPINNERTYPE.normal));


        //SOUTH WEST CARDBOARD
        this.world.getCardboard().add(new Cardboard("cardboard", xOffset +130, yOffset +240, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        // Three identical brown cardboard entries share the point (x+130, y+240), and each one is
        // a separate object in the list.
        this.world.getCardboard().add(new Cardboard("cardboard", xOffset +130, yOffset +240, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        this.world.getCardboard().add(new Cardboard("cardboard", xOffset +130, yOffset +240, Cardboard.CARDBOARDTYPE.BROWN, false, false));


        //SOUTH EAST BARREL
        this.world.getBarrel().add(new Barrel("barrel",xOffset +590,yOffset +50, true));
        this.world.getBarrel().add(new Barrel("barrel",xOffset +480,yOffset +50, true));
        this.world.getCones().add(new Cone("cone",xOffset +440,yOffset +20));
        this.world.getCones().add(new Cone("cone",xOffset +650,yOffset +20));
        this.world.getCones().add(new Cone("cone",xOffset +540,yOffset +20));

        //SOUTH EAST Grass
        this.world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SHRUBONE, xOffset +580, yOffset -250, 315));
        this.world.getTyres().add(new Tyre("tyre",xOffset +750,yOffset -160));
        this.world.getTyres().add(new Tyre("tyre",xOffset +880,yOffset -120));

        //SOUTH WEST Grass
        this.world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.BIGBUSH, xOffset +100, yOffset -200, -90));


        //WEST TYRES
        this.world.getTyres().add(new Tyre("tyre",xOffset +20,yOffset +550));
        this.world.getTyres().add(new Tyre("tyre",xOffset +20,yOffset +620));
        this.world.getTyres().add(new Tyre("tyre",xOffset +20,yOffset +690));
        this.world.getWalls().add(new Wall("buffer", xOffset +103, yOffset +500, 3,100));

        //NORTH WEST CONES
        this.world.getCones().add(new Cone("cone",xOffset +30,yOffset +1080));
        this.world.getCones().add(new Cone("cone",xOffset +30,yOffset +1150));
        this.world.getCones().add(new Cone("cone",xOffset +30,yOffset +1210));


        //EAST TYRES
        this.world.getTyres().add(new Tyre("tyre",xOffset +1038,yOffset +128));
        this.world.getTyres().add(new Tyre("tyre",xOffset +1038,yOffset +238));
        this.world.getTyres().add(new Tyre("tyre",xOffset +1038,yOffset +348));
        // This tyre's x+1138 lies past the east wall's outer edge at x+1125. The two later tyres
        // at x+1138 and the search lamppost at x+1150 lie past it too.
        this.world.getTyres().add(new Tyre("tyre",xOffset +1138,yOffset +448));

        //EAST BARREL
        this.world.getBarrel().add(new Barrel("barrel",xOffset +930,yOffset +540, true));
        this.world.getBarrel().add(new Barrel("barrel",xOffset +930,yOffset +660, true));


        //EAST TYRES
        this.world.getTyres().add(new Tyre("tyre",xOffset +1138,yOffset +728));
        this.world.getTyres().add(new Tyre("tyre",xOffset +1138,yOffset +838));

        //NORTH EAST Cardboard
        this.world.getCardboard().add(new Cardboard("cardboard", xOffset +995, yOffset +1000, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        this.world.getCardboard().add(new Cardboard("cardboard", xOffset +995, yOffset +1080, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        this.world.getCardboard().add(new Cardboard("cardboard", xOffset +1015, yOffset +1180, Cardboard.CARDBOARDTYPE.BROWN, false, false));


        //NORTH Grass
        this.world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SHRUBONE, xOffset +200, yOffset +1530, 315));
        // The van at x-50, y+1470 lies west and north of the rectangle, which covers y+0 to
        // y+1334. The north shrubs and tyres at y+1470 and above also lie beyond it.
        this.world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN2, xOffset -50, yOffset +1470,315));
        this.world.getTyres().add(new Tyre("tyre",xOffset +750,yOffset +1480));
        this.world.getTyres().add(new Tyre("tyre",xOffset +830,yOffset +1550));
        this.world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.SHRUBTWO, xOffset +900, yOffset +1500, 315));

        //WEST Pickup Van
        this.world.getGroundObjects().add(new GroundMark(GroundMark.GROUNDMARKTYPE.PICKUPVAN, xOffset -220, yOffset +560, 90));

        //LAMPPOSTS
        this.world.getLampposts().add(new Lamppost("lamppost", xOffset +20, yOffset +840, Lamppost.LAMPTYPE.BEACON, 25, 225, false, true));
        this.world.getLampposts().add(new Lamppost("lamppost", xOffset +1150, yOffset +650, Lamppost.LAMPTYPE.SEARCH, 27, 180, false, true));


    }

    /**
     * Places four horizontal barriers at x+130 and x+820, two near the south edge at y+60 and two
     * near the north edge at y+1260. Length goes in the width slot, so each barrier is 170 along x
     * and 57 along y.
     */
    public void setUpBarrier(){
        float length =  170;
        float width = 57;
        this.world.getWalls().add(new Wall("barrierHorizontal", xOffset +130, yOffset +60, length, width, getRandomWallType()));
        this.world.getWalls().add(new Wall("barrierHorizontal", xOffset +820, yOffset +60, length, width, getRandomWallType()));

        this.world.getWalls().add(new Wall("barrierHorizontal", xOffset +130, yOffset +1260, length, width, getRandomWallType()));
        this.world.getWalls().add(new Wall("barrierHorizontal", xOffset +820, yOffset +1260, length, width, getRandomWallType()));
    }

    /**
     * Draws 0 or 1 from a new Random on each call. Both cases set BARRIERWHITE, so every call
     * returns BARRIERWHITE and rv never stays null.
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
