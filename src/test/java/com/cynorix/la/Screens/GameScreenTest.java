package com.cynorix.la.Screens;

import com.cynorix.la.Desktop;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * LEVEL 1 (map 3, destroy 1 enemy in 90 s, reward 30) played to a win. The machine is driven
 * with the two buttons; the blows that destroy the bot are dealt through GameWorld's collision
 * damage, since steering into a moving bot is not practical here, and GameWorld's own
 * checkGameWinLose decides the outcome.
 */
public class GameScreenTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void destroyingTheEnemyWinsTheLevelAndItsReward() {
        Desktop.run(() -> {
            PreferenceHandler.putIapDouble(false);
            PreferenceHandler.putControlType("twoButton");
        });
        GameWorld world = Campaign.startLevelOne(2, 0, 100);
        Player player = world.getPlayer();

        // holding the right half turns the machine one way, the left half the other
        Campaign.pressGame(600, 1000);
        assertSame(Player.TORQUE.PLUS, Desktop.call(player::getTorqueDirection));
        Desktop.waitUntil(() -> Desktop.call(() -> player.getBody().getAngularVelocity()) > 0, 5);
        Campaign.releaseGame(600, 1000);
        Campaign.pressGame(150, 1000);
        assertSame(Player.TORQUE.MINUS, Desktop.call(player::getTorqueDirection));
        Desktop.waitUntil(() -> Desktop.call(() -> player.getBody().getAngularVelocity()) < 0, 5);
        Campaign.releaseGame(150, 1000);
        assertSame(Player.TORQUE.ZERO, Desktop.call(player::getTorqueDirection));

        Campaign.destroy(world, world.getEnemies().get(0));
        Campaign.continueFromGameOver(world);

        assertTrue(world.getWon());
        assertEquals(3, (int) Desktop.call(PreferenceHandler::getHighestLevelCleared));
        assertEquals(3, (int) Desktop.call(PreferenceHandler::getCurrentLevelCleared));
        assertEquals(130, Campaign.cash());
    }
}
