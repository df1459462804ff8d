package com.cynorix.la.maps;

import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Sensor;
import com.cynorix.la.gameobjects.Wall;

import java.util.Random;

/**
 * This map has no offset fields, so every position is measured from (0, 0).
 */
public class TestMap {

    private GameWorld world;

    /**
     * The 1.25 factors passed to setUpGameArea and setGameAreaRectangle are the same values, so
     * change them together.
     */
    public TestMap(final GameWorld world) {
        this.world = world;

        // Set the level number
        world.setLevelNo(14);

        // For the standard game area
        setUpGameArea(1.25f, 1.25f);

        // drawMap() will draw the obstacles etc.
        drawMap();

        ////////////////////////// GAME CONSTRAINTS //////////////////////////
        world.setGameAreaRectangle(1.25f, 1.25f);

        // Difficulty (or enemy type) Easy = Easy enemies etc.
        world.setEnemyLevel(Enemy.ENEMYLEVEL.FASTEASY);

        // Maximum number of enemies at one time
        world.setMaxEnemiesAtOneTime(12);

        // Total (or lifetime) number of enemies that will spawn for the whole level
        world.setMaxTotalEnemies(12);

        ////////////////////////// OBJECTIVE //////////////////////////
        float time = 290;
        world.enableTimeObjective(time);
        // A score goal of 9 stays within the lifetime cap of 12 enemies.
        world.enableScoreObjective(9); // Set the score objective
        world.enableCardboardRequirement(0,Cardboard.CARDBOARDTYPE.EXPLOSIVE);

        // Set the goal description for the level
        world.setObjectiveStatement("Destroy 9 enemies in 290 seconds.");

        world.setLevelReward(50);
        world.setBackgroundType("twoVariation");
        world.enablePyroBottom();


    }

    /*
     * This method creates the main closed area that the car will be enclosed in.
     * The width and height of the game "level" is determined by the size of this game area.
     */
    public void setUpGameArea(final float factor1, final float factor2) {
        // Set the various boundary walls
        world.getWalls().add(new Wall("wall",0, 0, -10 + (factor1 * 750), 10));

        // With factor 1.25 the area is 937.5 x 1667.5. The top wall is therefore 927.5 wide and
        // the side walls are 1683.5 tall.
        world.getWalls().add(new Wall("wall",0, 0, 10, 16 + (factor2 * 1334)));

        // The right wall spans x 927.5..937.5.
        world.getWalls().add(new Wall("wall",-10 + (factor1 * 750), 0, 10, 16 + (factor2 * 1334)));

        // The bottom wall spans y 1658.5..1668.5 across the full 937.5 width.
        world.getWalls().add(new Wall("wall",0, -9 + (factor2 * 1334), factor1 * 750, 10));
    }

    public void drawMap() {

        // Six 20 x 20 sensors form a column at x 470, spaced 200 apart from y 134 to 1134, all
        // inside the 1667.5 height.
        world.getSensors().add(new Sensor("sensor", 470, 134, 20, 20));
        world.getSensors().add(new Sensor("sensor", 470, 334, 20, 20));
        world.getSensors().add(new Sensor("sensor", 470, 534, 20, 20));
        world.getSensors().add(new Sensor("sensor", 470, 734, 20, 20));
        world.getSensors().add(new Sensor("sensor", 470, 934, 20, 20));
        world.getSensors().add(new Sensor("sensor", 470, 1134, 20, 20));


    }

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
