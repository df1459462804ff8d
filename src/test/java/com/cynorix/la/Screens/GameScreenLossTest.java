package com.cynorix.la.Screens;

import com.cynorix.la.Desktop;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.cynorix.la.helpers.Attribute.PLAYERTYPE.BLUE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * LEVEL 1 (map 3) played to a loss. The machine is wrecked by blows dealt through
 * GameWorld's collision damage (as the bot ramming it would), and GameWorld's own
 * checkGameWinLose decides the outcome.
 */
public class GameScreenLossTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void losingKeepsProgressPaysNothingAndTheDamageStaysOnTheMachine() {
        // the list opens at LEVEL 2; the user swipes back one card to LEVEL 1
        GameWorld world = Campaign.startLevelOne(3, 1, 100);
        Campaign.destroy(world, world.getPlayer());
        Campaign.continueFromGameOver(world);

        assertFalse(world.getWon());
        assertEquals(2, (int) Desktop.call(PreferenceHandler::getHighestLevelCleared));
        assertEquals(2, (int) Desktop.call(PreferenceHandler::getCurrentLevelCleared));
        assertEquals(100, Campaign.cash());
        assertEquals(0, (int) Desktop.call(() -> Attribute.getCurrentLifeByType(BLUE)));
    }
}
