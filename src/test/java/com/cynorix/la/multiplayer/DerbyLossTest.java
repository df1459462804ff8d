/*
 * Plays a lost Derby match from start to finish on the desktop game and checks what the loss
 * records. Each test picks a profile, enters the lobby and starts a match. Inside Derby.play it
 * wrecks the player's own machine with decreaseLife(4), and GameWorld detects the defeat itself.
 * The lose panel takes two taps on the same button. The first leaves it on stage while the wreck
 * effect runs, and the second, once loseEffectState is 1, removes it and returns to the lobby.
 * Both profiles hold 150 XP on the server before any test runs.
 */
package com.cynorix.la.multiplayer;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cynorix.la.Desktop;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.android.DatabaseManager;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A Derby match lost: the player's machine is wrecked through its own damage method,
 * decreaseLife, with the damage of a hard collision; GameWorld finds the loss itself.
 */
public class DerbyLossTest {

    /** 150 XP on the server: rank 21. */
    private static final String LOU = "Lou&dev3img09";
    /**
     * Used only by the football test; start gives it the same 150 XP as LOU.
     */
    private static final String FAY = "Fay&dev4img03";

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
        // The scores are written after Desktop.start, so each test finds its profile at 150 XP on
        // the server.
        new DatabaseManager(null).addMultiplayerScore(LOU, 150);
        new DatabaseManager(null).addMultiplayerScore(FAY, 150);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void lostMatchShowsTheWreckThenTheLobbyAndUploadsTheSameXp() {
        Derby.profile(LOU);
        Derby.progress(10, 200);
        // A streak of 2 is stored first, so the final check shows that a loss resets it to 0 and
        // not merely that it stayed at 0.
        Desktop.run(() -> PreferenceHandler.setConsecutiveMultiplayerWins(2));
        // Counters are taken from the running preferences before the match, because other tests in
        // the run may have changed them; the asserts compare against these values.
        int played = Desktop.call(PreferenceHandler::getMultiplayerTimesPlayed);
        int won = Desktop.call(PreferenceHandler::getMultiplayerWinCount);
        NewMultiplayerScreen lobby = Derby.enterWithLocalProfile();
        // Cash is read after entering the lobby; a loss must leave it exactly unchanged.
        int cash = Derby.cash();

        Derby.startMatch(lobby, false);
        // Four is the damage of a hard collision, and the test expects it to end the match as a
        // loss.
        Derby.play(world -> world.getPlayer().decreaseLife(4));

        NewMultiplayerScreen result = Desktop.waitForScreen(NewMultiplayerScreen.class);
        Group panel = Derby.waitForPanel(result, "gameLoseGroup");
        // The first tap does not close the panel while the explosion plays; the panel is still on
        // a stage afterwards.
        Desktop.tap(Derby.button(panel, 209, 32));
        assertNotNull("OK waits for the explosion", Desktop.call(panel::getStage));
        // Waits, with a limit of 10, for loseEffectState to reach 1; only then does a tap on the
        // same button close the panel.
        Desktop.waitUntil(() -> Desktop.call(() -> Desktop.<Integer>get(result, "loseEffectState") == 1), 10);
        // The group is read again from the screen's field, so the tap reaches whatever group the
        // screen holds in this state.
        Group wreck = Desktop.get(result, "gameLoseGroup");
        Desktop.tap(Derby.button(wreck, 209, 32));
        assertNull(Desktop.call(wreck::getStage));
        Derby.waitForLobby(result);

        // Both uploads carry 150: the match sends the XP the server already held, so a loss adds
        // nothing, and rank stays 21.
        assertEquals(Arrays.asList(150, 150), Derby.uploads(LOU));
        assertEquals(150, LineAttack.xp);
        assertEquals(21, LineAttack.rank);
        assertEquals(cash, Derby.cash());
        assertEquals(played + 1, (int) Desktop.call(PreferenceHandler::getMultiplayerTimesPlayed));
        assertEquals(won, (int) Desktop.call(PreferenceHandler::getMultiplayerWinCount));
        // The form string gains an L, and the streak of 2 is back to 0.
        assertTrue(Desktop.call(PreferenceHandler::getMultiplayerForm).endsWith("L"));
        assertEquals(0, (int) Desktop.call(PreferenceHandler::getConsecutiveMultiplayerWins));
    }

    /** Football, which no roll of the lobby picks yet: its goals stand at the ends of the arena the match is built in. */
    @Test
    public void footballGoalsStandAtTheEndsOfTheArena() {
        Derby.profile(FAY);
        Derby.progress(10, 200);
        NewMultiplayerScreen lobby = Derby.enterWithLocalProfile();
        // The type is set after entering the lobby and before startMatch, so the match built next
        // is football.
        Desktop.run(() -> GameScreen.setMultiplayerMatchType("football"));

        Derby.startMatch(lobby, false);
        GameWorld world = Desktop.get(Desktop.screen(), "world");
        Rectangle area = world.getGameAreaRect();
        // Goals are 428 by 50 rectangles set 266 in from the arena's left edge. The friend goal
        // sits at the arena's y, and the opponent goal sits 1617 above it. Both are relative to
        // getGameAreaRect, so the check holds wherever the arena is placed.
        assertEquals(new Rectangle(area.x + 266, area.y, 428, 50), world.getGoalFriend());
        assertEquals(new Rectangle(area.x + 266, area.y + 1617, 428, 50), world.getGoalOpponent());

        // The match is then lost as in the other test, so it ends and the screen returns to the
        // lobby.
        Derby.play(w -> w.getPlayer().decreaseLife(4));
        NewMultiplayerScreen result = Desktop.waitForScreen(NewMultiplayerScreen.class);
        Derby.close(Derby.waitForPanel(result, "gameLoseGroup"), 209, 32);
        Desktop.waitUntil(() -> Desktop.call(() -> Desktop.<Integer>get(result, "loseEffectState") == 1), 10);
        Derby.close(Desktop.get(result, "gameLoseGroup"), 209, 32);
        Derby.waitForLobby(result);
    }
}
