package com.cynorix.la.stwomaps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Wall;

/**
 * Season two, level 1 (map 201): a one-against-one battle with a Racers Club rival. The player
 * wins by destroying the single rival machine and loses if destroyed first; the reward is 50.
 * Every position is relative to xOffset and yOffset, so changing those two fields moves the whole
 * map.
 */
public class LevelOne {
    private float xOffset = 630;
    private float yOffset = 680;
    private GameWorld world;

    /**
     * Geometry is placed first, then the rival, objective and reward are set on the passed world.
     * The level number stays 0, not the map number 201: GameWorld stores a won level's number as
     * season-one progress (highestLevelCleared), and 201 would unlock every season-one level.
     */
    public LevelOne(GameWorld world){
        this.world = world;
        this.world.setLevelNo(0);
        this.world.activateSeasonTwo();
        setUpGameArea();
        drawMap();

        // One rival in total, on the field alone; it drives in from below the arena.
        this.world.setMaxOpponentMachines(1);
        this.world.setMaxOpponentMachinesAtOneTime(1);
        this.world.setBypassOpponentMachinesEntry(false);
        this.world.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR1);
        this.world.setMaxFriendMachines(0);
        this.world.setMaxFriendMachinesAtOneTime(0);

        // No enemies: the total stays 0, and STATIC enemies would not drive anyway.
        this.world.setEnemyLevel(Enemy.ENEMYLEVEL.STATIC);
        this.world.setMaxEnemiesAtOneTime(0);
        this.world.setMaxTotalEnemies(0);

        this.world.enableScoreObjective(1);
        this.world.setObjectiveStatement("Defeat the Racers Club rival in a 1 vs 1 battle!");
        this.world.setLevelReward(50);
        this.world.setBackgroundType("one");
        this.world.setIsPeripheryDisabled(true);
        this.world.enablePyroBottom(20);
    }

    /**
     * The walls enclose a 750 by 1334 area starting at (630, 680), as in season one's first level.
     */
    public void setUpGameArea(){
        this.world.getWalls().add(new Wall("wall", xOffset +0, yOffset +0, 740,10));
        this.world.getWalls().add(new Wall("wall", xOffset +0, yOffset +0, 10,1350));
        this.world.getWalls().add(new Wall("wall", xOffset +740, yOffset +0, 10,1350));
        this.world.getWalls().add(new Wall("wall", xOffset +0, yOffset +1325, 750,10));
        this.world.setGameAreaRectangle(xOffset, yOffset, 750, 1334);
    }

    /**
     * Cover along both side walls, leaving the centre and the bottom entry clear for the duel.
     */
    public void drawMap(){
        //LAMPPOSTS
        this.world.getLampposts().add(new Lamppost("lamppost", xOffset -60, yOffset +50, Lamppost.LAMPTYPE.SEARCH, 30, 45, false, true));
        this.world.getLampposts().add(new Lamppost("lamppost", xOffset +750, yOffset +30, Lamppost.LAMPTYPE.SEARCH, 30, 135, false, true));

        //WEST SIDE: TYRES, CARDBOARD AND A BARREL
        this.world.getTyres().add(new Tyre("tyre", xOffset +40, yOffset +300));
        this.world.getTyres().add(new Tyre("tyre", xOffset +40, yOffset +380));
        this.world.getTyres().add(new Tyre("tyre", xOffset +40, yOffset +460));
        this.world.getCardboard().add(new Cardboard("cardboard", xOffset +50, yOffset +760, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        this.world.getCardboard().add(new Cardboard("cardboard", xOffset +50, yOffset +840, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        this.world.getBarrel().add(new Barrel("barrel", xOffset +60, yOffset +1080, true));

        //EAST SIDE: TYRES, CARDBOARD AND A BARREL
        this.world.getTyres().add(new Tyre("tyre", xOffset +660, yOffset +300));
        this.world.getTyres().add(new Tyre("tyre", xOffset +660, yOffset +380));
        this.world.getTyres().add(new Tyre("tyre", xOffset +660, yOffset +460));
        this.world.getCardboard().add(new Cardboard("cardboard", xOffset +640, yOffset +760, Cardboard.CARDBOARDTYPE.EXPLOSIVE, false, false));
        this.world.getCardboard().add(new Cardboard("cardboard", xOffset +640, yOffset +840, Cardboard.CARDBOARDTYPE.BROWN, false, false));
        this.world.getBarrel().add(new Barrel("barrel", xOffset +650, yOffset +1080, true));

        //CONES ACROSS THE TOP
        this.world.getCones().add(new Cone("cone", xOffset +240, yOffset +140));
        this.world.getCones().add(new Cone("cone", xOffset +375, yOffset +160));
        this.world.getCones().add(new Cone("cone", xOffset +510, yOffset +140));
    }
}
