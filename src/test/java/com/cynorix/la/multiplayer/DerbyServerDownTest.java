/*
 * Runs Derby against a server seeded with nothing, set through the app42.seed property before the
 * game starts. The first test shows the Derby tile asking the server again for the minimum
 * multiplayer version. With a minimum of 2, the mode button then opens the outdated dialog, while
 * the tests that set 1 enter Derby. After closing the login choice, the opponent fetch either
 * times out to the main menu, adding one to the timeout count, or is left by cancel or the back
 * key, which adds none. serverVersion writes the version to the server and makes the game read it.
 */
package com.cynorix.la.multiplayer;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cynorix.la.Desktop;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.android.DatabaseManager;
import com.cynorix.la.helpers.WaitMessageBox;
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
 * Derby with a server that holds nothing (app42.seed=none): the version check asks again, and
 * the opponent list never comes, so the wait box times out, or the player leaves it.
 */
public class DerbyServerDownTest {

    /**
     * One DatabaseManager for the class, created after the game starts; it writes the minimum
     * version property.
     */
    private static DatabaseManager server;

    @BeforeClass
    public static void start() {
        // System properties are JVM-wide, so the seed is set before Desktop.start and cleared in
        // stop, keeping it out of other test classes in the same JVM.
        System.setProperty("app42.seed", "none");
        Desktop.start(MainMenuScreen.class);
        server = new DatabaseManager(null);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
        System.clearProperty("app42.seed");
    }

    @Test
    public void derbyTileAsksTheServerAgainThenWarnsThatTheAppIsOutdated() {
        // the game has had no answer about the version, as at start
        Desktop.run(() -> LineAttack.minimumVersionCodeMultiplayer = 1000);
        // The server now holds 2, but the game keeps 1000 until it asks again.
        server.addOnlineLevelProperty("onlineLevelDetailCollection", "minVersionCodeMultiplayer", "2");
        Derby.progress(10, 100);
        Desktop.clearToasts();
        // Tapping the tile shows only the network toast and also refreshes the minimum version
        // from 1000 to 2; no outdated dialog is built yet.
        Derby.tapDerbyTile();
        assertEquals(Arrays.asList("Please check your network connection."), Desktop.toasts());
        assertEquals(2, LineAttack.minimumVersionCodeMultiplayer);
        MainMenuScreen menu = (MainMenuScreen) Desktop.screen();
        assertNull(Desktop.get(menu, "versionOutdatedDialogGroup"));

        // With the minimum at 2, this tap builds the outdated dialog and puts it on stage; closing
        // it leaves the main menu showing.
        Desktop.tap(Desktop.get(menu, "multiplayerModeButton"));
        Group outdated = Desktop.get(menu, "versionOutdatedDialogGroup");
        assertNotNull(Desktop.call(outdated::getStage));
        Derby.close(outdated, 345, 45);
        assertNull(Desktop.call(outdated::getStage));
        assertTrue(Desktop.screen() instanceof MainMenuScreen);
    }

    @Test
    public void opponentListThatNeverComesTimesOutToTheMainMenu() {
        serverVersion("1");
        Derby.profile("Pat&dev5img11");
        // Taken before entering, so the timeout must add exactly one.
        int timeouts = Desktop.call(PreferenceHandler::getTimeoutCount);
        NewMultiplayerScreen derby = Derby.enter();
        // Closing the login choice starts the fetch; three frames later the screen is in FETCHLIST
        // and the wait box shows the fetching text.
        Derby.close(Desktop.get(derby, "loginGroup"), 315, 40);
        Desktop.frames(3);
        assertEquals("FETCHLIST", Derby.state(derby));
        WaitMessageBox box = Desktop.get(derby, "waitMessageBox");
        assertEquals("Fetching user list.", box.getWaitingString());

        Desktop.clearToasts();
        // No list ever comes, so within the limit of 30 the main menu returns with the timeout
        // toast.
        Desktop.waitUntil(() -> Desktop.screen() instanceof MainMenuScreen, 30);
        assertTrue(Desktop.toasts().contains("Timeout. Please check your internet connection"));
        assertEquals(timeouts + 1, (int) Desktop.call(PreferenceHandler::getTimeoutCount));
    }

    @Test
    public void cancelAndBackLeaveTheWaitOrTheLoginChoiceForTheMainMenu() {
        serverVersion("1");
        Derby.profile("Pat&dev5img11");
        int timeouts = Desktop.call(PreferenceHandler::getTimeoutCount);
        Derby.enter();
        // First exit: BACK while the login choice is open.
        Desktop.key(Input.Keys.BACK);
        Desktop.waitForScreen(MainMenuScreen.class);

        NewMultiplayerScreen derby = Derby.enter();
        Derby.close(Desktop.get(derby, "loginGroup"), 315, 40);
        Group box = Desktop.get(Desktop.get(derby, "waitMessageBox"), "toReturn");
        // Second exit: the second child of the wait box's toReturn group.
        Derby.close((Group) box.getChildren().get(1), 285, 795);
        Desktop.waitForScreen(MainMenuScreen.class);

        derby = Derby.enter();
        Derby.close(Desktop.get(derby, "loginGroup"), 315, 40);
        Desktop.frames(3);
        assertEquals("FETCHLIST", Derby.state(derby));
        // Third exit: BACK during FETCHLIST. None of the three exits counts as a timeout.
        Desktop.key(Input.Keys.BACK);
        Desktop.waitForScreen(MainMenuScreen.class);
        assertEquals(timeouts, (int) Desktop.call(PreferenceHandler::getTimeoutCount));
    }

    /** The server's minimum Derby version, as the game reads it again. */
    private static void serverVersion(String code) {
        server.addOnlineLevelProperty("onlineLevelDetailCollection", "minVersionCodeMultiplayer", code);
        // Writing the property alone does not change LineAttack.minimumVersionCodeMultiplayer, so
        // the game is made to read it at once.
        Desktop.run(() -> LineAttack.getActionResolver().getMinimumVersionCode());
    }
}
