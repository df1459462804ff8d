/*
 * Exercises the LiveWire tile and level list on one running game shared by all tests. The game
 * runs against a backend seeded with settings, two level collections and two uploaded files, the
 * card atlas and its page. Each test sets saved progress and, when it needs a fresh download,
 * removes the local LiveWire folder. It then taps the tile and checks toasts, dialogs, download
 * progress and list cards through the menu's fields. Tests that change backend settings restore
 * them in finally blocks, because the game and backend outlive each test.
 */
package com.cynorix.la.helpers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.cynorix.la.Desktop;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.MainMenuScreen;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The LiveWire tile of the main menu (its version, downtime and progress checks, the download of
 * the lists and files from the backend) and the LiveWire level list, on a backend of two levels and
 * two uploaded files (the card atlas and its page) that the test writes.
 */
public class OnlineLevelTableTest {

    /**
     * Folder of uploaded files the backend serves; tests read and rewrite the atlas in it.
     */
    private static Path server;

    @BeforeClass
    public static void start() throws IOException {
        // The backend seed must exist before Desktop.start, because LiveWire.backend points the
        // app42.seed property at it.
        server = LiveWire.backend("livewire-list-backend", "onlineLevelAssets.atlas", "onlineLevelAssets.png");
        LiveWire.atlas(server, "onlineLevelAssets", "card1", "card2");
        Desktop.start(MainMenuScreen.class);
        // Written after the start because LiveWire.write goes through the running game's
        // DatabaseManager. The two counts add up to the four download steps shown as "Progress
        // 4/4".
        LiveWire.write(LiveWire.DETAILS, "noOfOnlineLists", "2");
        LiveWire.write(LiveWire.DETAILS, "noOfOnlineFilesRequired", "2");
        // One collection per level, matching noOfOnlineLists = 2.
        LiveWire.write("onlineLevelCollection", "setObjectiveStatement", "Level one&");
        LiveWire.write("onlineLevelCollection2", "setObjectiveStatement", "Level two&");
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Before
    public void atTheMenu() {
        // Each test begins on the main menu with no toasts, so toast assertions see only what the
        // test caused.
        Desktop.waitForScreen(MainMenuScreen.class);
        Desktop.clearToasts();
    }

    @Test
    public void anOutdatedAppIsSentToTheStoreDialog() {
        // Twelve cleared levels is the lowest progress that opens LiveWire;
        // belowTwelveClearedLevelsLiveWireIsLocked shows 11 is refused.
        LiveWire.progress(12);
        // Settings are not reread here, so the game still holds its old version code until the
        // tile asks the backend.
        LiveWire.write(LiveWire.DETAILS, "minVersionCode", "5");
        try {
            // no answer from the backend yet, as create leaves it: the tile asks again
            Desktop.run(() -> LineAttack.minimumVersionCodeLivewire = 1000);
            MainMenuScreen menu = LiveWire.tapTile();
            assertEquals(Arrays.asList("Please check your network connection."), Desktop.toasts());
            // The first tap only fetches the code, now 5, and shows the network toast without the
            // outdated dialog.
            assertEquals(5, LineAttack.minimumVersionCodeLivewire);
            assertNull(Desktop.get(menu, "versionOutdatedDialogGroup"));

            // With the code already known, a second tap shows the outdated dialog.
            LiveWire.tapTile();
            Group dialog = Desktop.get(menu, "versionOutdatedDialogGroup");
            assertNotNull(dialog.getStage());
            Desktop.settle(dialog);
            LiveWire.tap(LiveWire.button(dialog, 345, 45));  // Cancel
            assertNull(dialog.getStage());
            assertFalse(Desktop.<Boolean>get(menu, "userAwaitingContentDownload"));
        } finally {
            // Restoring minVersionCode and rereading it keeps the shared game usable by later
            // tests even when an assertion fails.
            LiveWire.write(LiveWire.DETAILS, "minVersionCode", "1");
            LiveWire.readSettings();
        }
    }

    @Test
    public void downtimeKeepsLiveWireClosedUntilTheBackendEndsIt() {
        LiveWire.progress(12);
        LiveWire.write(LiveWire.DETAILS, "isDownTimeOn", "true");
        // Reread so the game sees downtime before the tap, unlike the version test, which leaves
        // its value unread.
        LiveWire.readSettings();
        try {
            MainMenuScreen menu = LiveWire.tapTile();
            Group dialog = Desktop.get(menu, "downTimeOnGroup");
            assertNotNull(dialog.getStage());
            assertFalse(Desktop.<Boolean>get(menu, "userAwaitingContentDownload"));

            // the backend ends the downtime; OK asks it again
            LiveWire.write(LiveWire.DETAILS, "isDownTimeOn", "false");
            Desktop.settle(dialog);
            // The dialog's OK, found by its corner at (286, 35); it asks the backend again, which
            // now reports no downtime.
            LiveWire.tap(LiveWire.button(dialog, 286, 35));
            assertNull(dialog.getStage());
            assertFalse(LineAttack.getIsDowntimeOn());
        } finally {
            LiveWire.write(LiveWire.DETAILS, "isDownTimeOn", "false");
            LiveWire.readSettings();
        }
    }

    @Test
    public void belowTwelveClearedLevelsLiveWireIsLocked() {
        LiveWire.progress(11);
        MainMenuScreen menu = LiveWire.tapTile();
        Group dialog = Desktop.get(menu, "onlineLevelInfoDialogGroup");
        assertNotNull(dialog.getStage());
        assertFalse(Desktop.<Boolean>get(menu, "userAwaitingContentDownload"));

        Desktop.settle(dialog);
        LiveWire.tap(LiveWire.button(dialog, 335, 45));  // OK
        assertNull(dialog.getStage());
    }

    @Test
    public void theTileDownloadsListsAndFilesShowingProgressThenOpensTheLevelList() throws IOException {
        LiveWire.progress(12);
        // With no folder and the saved-file counter at 0, the tap has to download everything.
        LiveWire.nothingDownloaded();
        // Kept to show the tap builds a new downloading dialog rather than reusing one.
        Group before = Desktop.get(Desktop.waitForScreen(MainMenuScreen.class), "downloadingContentGroup");
        MainMenuScreen menu = LiveWire.tapTile();
        Group downloading = Desktop.get(menu, "downloadingContentGroup");
        assertNotNull("the downloading dialog was made", downloading);
        assertNotSame(before, downloading);

        Group list = LiveWire.openList();
        assertNull(downloading.getStage());
        // Two lists plus two files give 4 steps of 4.
        assertEquals("Progress 4/4", Desktop.get(Desktop.get(menu, "progressActor"), "str"));
        // Each downloaded file must match the uploaded one byte for byte.
        for (String name : new String[] {"onlineLevelAssets.atlas", "onlineLevelAssets.png"})
            assertArrayEquals(name, Files.readAllBytes(server.resolve(name)),
                    Desktop.call(() -> LiveWire.folder().child(name).readBytes()));
        // one card per level, drawn from the downloaded atlas
        assertNotNull(LiveWire.card(list, 0));
        assertNotNull(LiveWire.card(list, 1));
        assertNull(LiveWire.card(list, 2));
        assertTrue(LiveWire.source(Desktop.get(LiveWire.card(list, 1).getChildren().get(0), "textureRegion"))
                .endsWith(".liveWire/onlineLevelAssets.png"));

        // The back button closes the list but stays on the same menu screen.
        LiveWire.tap(Desktop.get(Desktop.get(menu, "onlineLevelTable"), "backButton"));
        assertNull(list.getStage());
        assertSame(menu, Desktop.screen());
    }

    @Test
    public void aDownloadMissingAFileWaitsUntilCancelledAndAgainOnTheNextTap() {
        LiveWire.progress(12);
        LiveWire.nothingDownloaded();
        // the backend asks for three files but has two
        LiveWire.write(LiveWire.DETAILS, "noOfOnlineFilesRequired", "3");
        try {
            MainMenuScreen menu = LiveWire.tapTile();
            Group downloading = Desktop.get(menu, "downloadingContentGroup");
            // Waits until both real files are saved, counter 2, so the missing third is all that
            // is left.
            Desktop.waitUntil(() -> Desktop.call(() -> LiveWire.folder().child("onlineLevelAssets.png").exists()
                    && LineAttack.onlineAssetsSaved == 2), 10);
            // Extra frames show the dialog stays open waiting for the file that never comes.
            Desktop.frames(5);
            assertNotNull(downloading.getStage());
            // Two lists plus the two files found make 4 of 2 + 3 = 5 steps.
            assertEquals("Progress 4/5", Desktop.get(Desktop.get(menu, "progressActor"), "str"));

            Desktop.settle(downloading);
            // The downloading dialog's Cancel, found by its corner at (285, 635); the list is
            // never made.
            LiveWire.tap(LiveWire.button(downloading, 285, 635));  // Cancel
            Desktop.frames(2);
            assertNull(downloading.getStage());
            assertNull(Desktop.get(Desktop.get(menu, "onlineLevelTable"), "groupToReturn"));

            // the next tap downloads again: the two files already there are counted once
            LiveWire.tapTile();
            Group again = Desktop.get(menu, "downloadingContentGroup");
            Desktop.frames(5);
            assertNotNull(again.getStage());
            // Still 4/5 on the second try: the two files already saved are not counted again.
            assertEquals("Progress 4/5", Desktop.get(Desktop.get(menu, "progressActor"), "str"));
            Desktop.settle(again);
            LiveWire.tap(LiveWire.button(again, 285, 635));  // Cancel
            assertNull(Desktop.get(Desktop.get(menu, "onlineLevelTable"), "groupToReturn"));
        } finally {
            LiveWire.write(LiveWire.DETAILS, "noOfOnlineFilesRequired", "2");
        }
    }

    @Test
    public void aCardAboveTheSavedProgressStaysLocked() {
        LiveWire.progress(12);
        Group list = LiveWire.openList();
        // saved progress read at the tap: level two needs one cleared level
        LiveWire.progress(0);
        // Card two starts off screen; LiveWire.tap asserts the point it taps is inside the window,
        // so the list is swiped first.
        LiveWire.swipeLeft(list);
        // Index 1 is level two's card.
        LiveWire.tap(LiveWire.start(LiveWire.card(list, 1)));
        Desktop.frames(2);
        assertEquals(Arrays.asList("First complete previous level."), Desktop.toasts());
        assertTrue(Desktop.screen() instanceof MainMenuScreen);
        assertNotNull(list.getStage());
        // Closes the list so the next test finds the menu without it.
        LiveWire.tap(Desktop.get(Desktop.get(Desktop.screen(), "onlineLevelTable"), "backButton"));
    }

    @Test
    public void aBrokenCardAtlasRemovesTheDownloadAndLiveWireStartsAgain() throws IOException {
        LiveWire.progress(12);
        LiveWire.nothingDownloaded();
        Path atlas = server.resolve("onlineLevelAssets.atlas");
        // Kept to restore the uploaded atlas in the finally block.
        String good = Files.readString(atlas);
        // the uploaded atlas lost its second card
        Files.writeString(atlas, good.substring(0, good.indexOf("card2")));
        MainMenuScreen menu = Desktop.waitForScreen(MainMenuScreen.class);
        try {
            LiveWire.tapTile();
            // On the data failure the game moves to a new main menu screen, so waiting for a
            // different screen marks it.
            Desktop.waitUntil(() -> Desktop.screen() != menu, 20);
        } finally {
            Files.writeString(atlas, good);
        }
        assertTrue(Desktop.screen() instanceof MainMenuScreen);
        assertTrue(Desktop.toasts().contains("Data failure- please start LiveWire again."));
        // The whole local LiveWire folder is removed, so the next tap downloads again.
        assertFalse(Desktop.call(() -> LiveWire.folder().exists()));

        // started again, LiveWire downloads afresh and opens
        MainMenuScreen again = (MainMenuScreen) Desktop.screen();
        Group list = LiveWire.openList();
        // With the atlas restored, the fresh download reaches 4/4 again.
        assertEquals("Progress 4/4", Desktop.get(Desktop.get(again, "progressActor"), "str"));
        assertNotNull(LiveWire.card(list, 1));
        LiveWire.tap(Desktop.get(Desktop.get(again, "onlineLevelTable"), "backButton"));
    }
}
