/*
 * Plays the tutorial map, INTRODUCTION 1 (map 1), from the level list through player selection. It
 * checks that each help popup holds the world in TUTORIAL until its own OK button is touched, and
 * that the next popup follows. It then checks that the pause menu's RESTART builds a new world for
 * the same map and that EXIT returns to the level list. Before the list opens, the saved progress
 * is reset and the BLUE player is stored as selected, at full life and with an active power pack.
 */
package com.cynorix.la.Screens;

import com.badlogic.gdx.math.Vector2;
import com.cynorix.la.Desktop;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.Tutorial;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** INTRODUCTION 1 (map 1), its help popups and its pause menu's RESTART and EXIT. */
public class GameScreenTutorialTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void introductionPopupsWaitForTheirOkAndTheTutorialLevelRestartsAndExits() {
        // The BLUE player is stored as selected with restored life and an active power pack, so
        // its pane on the selection screen can start the level; EXIT is later expected to turn the
        // power pack off.
        Campaign.progress(0, 0, 100);
        Desktop.run(() -> {
            PreferenceHandler.putLastPlayerSelected(Attribute.PLAYERTYPE.BLUE);
            Attribute.restorePlayerLifeByType(Attribute.PLAYERTYPE.BLUE);
            PreferenceHandler.putPowerPackActive(true);
        });
        Campaign.openLevelSelection();
        // The button at (220, 50) inside card 0 opens player selection for the tutorial level.
        Campaign.tap(Campaign.button(Campaign.card(0), 220, 50));
        Desktop.waitForScreen(NewPlayerSelectionScreen.class);
        Campaign.tap(Campaign.button(Campaign.pane(Attribute.PLAYERTYPE.BLUE), 120, 33));
        GameWorld world = Campaign.begin();
        assertEquals(1, world.getLevelNo());

        // The first popup gets up to 10 for its wait; later waits allow 5.
        Campaign.waitForState(world, GameWorld.GAMESTATE.TUTORIAL, 10);
        Tutorial welcome = world.getCurrentTutorial();
        assertEquals("WELCOME", welcome.getMessage());
        // a touch beside the OK leaves the popup up
        Campaign.tapGame(100, 1200);
        assertSame(GameWorld.GAMESTATE.TUTORIAL, Campaign.state(world));
        // The OK is hit at the centre of its own rectangle, so the tap does not depend on where
        // the popup is laid out.
        Campaign.tapGame(welcome.getOKButton().getRect().getCenter(new Vector2()));
        assertTrue(welcome.isOver());
        // the next popup is already due
        Campaign.waitForState(world, GameWorld.GAMESTATE.TUTORIAL, 5);
        Tutorial turning = world.getCurrentTutorial();
        assertEquals("TURNING", turning.getMessage());
        Campaign.tapGame(turning.getOKButton().getRect().getCenter(new Vector2()));
        // After the last popup is acknowledged, the world is expected back in RUNNING at once,
        // with no further wait.
        assertSame(GameWorld.GAMESTATE.RUNNING, Campaign.state(world));

        Campaign.pause(world);
        Campaign.tapMenu(world.getPauseMenu(), "RESTART");
        // RESTART must replace the world object rather than reset it, which assertNotSame checks
        // against the old one.
        GameWorld restarted = Campaign.world();
        assertNotSame(world, restarted);
        assertEquals(1, restarted.getLevelNo());

        // The restarted level is begun again before it can be paused.
        Campaign.begin();
        Campaign.pause(restarted);
        Campaign.tapMenu(restarted.getPauseMenu(), "EXIT");
        Desktop.waitForScreen(LevelSelectionScreen.class);
        assertFalse(Desktop.call(PreferenceHandler::getPowerPackActive));
    }
}
