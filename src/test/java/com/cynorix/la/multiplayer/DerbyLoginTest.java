/*
 * Tests entry into Derby from the main menu: the lock below ten cleared levels, the login choice,
 * making a new local profile, logging in with a saved one, and the Facebook login. The desktop
 * game starts once, and each test sets its own inputs through Derby.profile and Derby.progress
 * before tapping the tile. The Facebook test serves a player picture from a local HTTP server,
 * which the game reads through a system property. Board contents come from the seeded local
 * server, and the Facebook test adds one score to it.
 */
package com.cynorix.la.multiplayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.cynorix.la.Desktop;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.android.DatabaseManager;
import com.cynorix.la.helpers.ImprovisedActor;
import com.cynorix.la.services.PreferenceHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The Derby tile and the three ways to log in, each ending in the loaded lobby with its pictures. */
public class DerbyLoginTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void derbyTileOpensOnlyAfterMoreThanNineLevelsAreCleared() {
        Derby.profile("null");
        // Nine cleared levels is one short, so tapping the tile opens the locked dialog and leaves
        // the main menu in place.
        Derby.progress(9, 100);
        Derby.tapDerbyTile();
        MainMenuScreen menu = (MainMenuScreen) Desktop.screen();
        Group locked = Desktop.get(menu, "multiplayerDialogGroup");
        assertNotNull(Desktop.call(locked::getStage));
        Derby.close(locked, 335, 30);
        assertNull(Desktop.call(locked::getStage));
        assertTrue(Desktop.screen() instanceof MainMenuScreen);

        // The test is still on the same main menu, so the tile is tapped directly instead of going
        // through Derby.tapDerbyTile.
        Derby.progress(10, 100);
        Desktop.tap(Desktop.get(menu, "multiplayerModeButton"));
        NewMultiplayerScreen derby = Desktop.waitForScreen(NewMultiplayerScreen.class);
        Group login = Desktop.get(derby, "loginGroup");
        Desktop.settle(login);
        assertNotNull(Desktop.call(login::getStage));
        assertEquals("INIT", Derby.state(derby));
        // the choice: Facebook, or a new profile as none is saved (button throws when one is missing)
        Derby.button(login, 40, 40);
        Derby.button(login, 315, 40);
    }

    @Test
    public void profileNameNeedsThreeLettersAndTheProfileKeepsThePictureChosen() {
        Derby.profile("null");
        NewMultiplayerScreen derby = Derby.enter();
        Group login = Desktop.get(derby, "loginGroup");
        // With no saved profile, the button at (315, 40) opens the new-profile panel.
        Derby.close(login, 315, 40);
        Group panel = Desktop.get(derby, "offlineProfileGroup");
        Desktop.settle(panel);
        Button previous = Derby.button(panel, 50, 350);
        Button next = Derby.button(panel, 487, 350);
        Button create = Derby.button(panel, 230, 40);
        TextField name = null;
        for (Actor child : panel.getChildren())
            if (child instanceof TextField)
                name = (TextField) child;
        ImprovisedActor picture = (ImprovisedActor) panel.getChildren().get(1);
        ArrayList<TextureRegion> pictures = Desktop.get(derby, "localProfileImages");

        // Some taps go past what the carousel can show at either end. The index asserted last,
        // picture 2, is the one that becomes "img02" in the saved profile below.
        Desktop.tap(previous);
        for (int i = 0; i < 22; i++)
            Desktop.tap(next);
        assertSame(pictures.get(20), Desktop.get(picture, "textureRegion"));
        for (int i = 0; i < 18; i++)
            Desktop.tap(previous);
        assertSame(pictures.get(2), Desktop.get(picture, "textureRegion"));

        Desktop.tap(name);
        // "Re" has two characters, one short of the minimum, so create only shows the toast and
        // saves nothing.
        Derby.type("Re");
        Desktop.clearToasts();
        Desktop.tap(create);
        assertEquals(Arrays.asList("Enter a profile name of at least 3 characters"), Desktop.toasts());
        assertEquals("null", Desktop.call(PreferenceHandler::getLocalProfileNameAndID));
        assertNotNull(Desktop.call(panel::getStage));

        // The field already holds "Re" and keeps 15 characters, so "Rex the Wrecker" is kept and "
        // 2000" is dropped.
        Derby.type("x the Wrecker 2000");
        assertEquals("Rex the Wrecker", Desktop.call(name::getText));
        Desktop.tap(create);
        String id = Desktop.call(() -> LineAttack.getActionResolver().getUniqueDeviceID());
        // The saved key is name, '&', device ID, then "img" and the picture index in two digits:
        // picture 2 gives "img02".
        assertEquals("Rex the Wrecker&" + id + "img02", Desktop.call(PreferenceHandler::getLocalProfileNameAndID));
        assertEquals("02", Desktop.call(PreferenceHandler::getLocalProfileImageNumber));
        assertEquals("Rex the Wrecker&" + id + "img02", LineAttack.getCurrentNameAndID());

        Derby.waitForLobby(derby);
        assertSame(pictures.get(2), Desktop.get(derby, "userImageTexture"));
    }

    @Test
    public void savedProfileIsOfferedAndJoinsTheListAtTheBottomWithNoXp() {
        Derby.profile("Mia Wolf&dev42img07");
        NewMultiplayerScreen derby = Derby.enter();
        Group login = Desktop.get(derby, "loginGroup");
        Desktop.settle(login);
        // In the login group, child 3 is the name, shown in upper case, and child 2 is the
        // picture. "img07" selects localProfileImages entry 7.
        ImprovisedActor shownName = (ImprovisedActor) login.getChildren().get(3);
        ImprovisedActor shownPicture = (ImprovisedActor) login.getChildren().get(2);
        ArrayList<TextureRegion> pictures = Desktop.get(derby, "localProfileImages");
        assertEquals("MIA WOLF", Desktop.get(shownName, "str"));
        assertSame(pictures.get(7), Desktop.get(shownPicture, "textureRegion"));

        // With a profile saved, the same button at (315, 40) logs in with it instead of opening
        // the new-profile panel.
        Derby.close(login, 315, 40);
        Derby.waitForLobby(derby);
        assertEquals("Mia Wolf&dev42img07", LineAttack.getCurrentNameAndID());
        assertFalse(LineAttack.isLoginProcessFB);
        // The lists are copied on the game thread so the asserts read a stable snapshot.
        ArrayList<String> names = Desktop.call(() -> new ArrayList<>(LineAttack.namesAndIDList));
        ArrayList<Integer> xps = Desktop.call(() -> new ArrayList<>(LineAttack.scoresList));
        assertEquals("Marco Silva&10153862071234501", names.get(0));
        assertEquals(2480, (int) xps.get(0));
        // A profile that has no score on the server is added after every seeded entry with 0 XP,
        // so its rank equals the list length.
        assertEquals("Mia Wolf&dev42img07", names.get(names.size() - 1));
        assertEquals(0, (int) xps.get(xps.size() - 1));
        assertEquals(names.size(), Desktop.call(() -> LineAttack.rank).intValue());
        assertSame(pictures.get(7), Desktop.get(derby, "userImageTexture"));
    }

    @Test
    public void facebookPlayerGetsTheDownloadedPictureAndOthersWithoutOneTheDefault() throws Exception {
        byte[] png;
        // The picture served is a PNG from the game's own internal files, so its bytes can be
        // compared after the download.
        try (InputStream in = Gdx.files.internal("offlineProfileImage.png").read()) {
            png = in.readAllBytes();
        }
        // Port 0 on loopback lets the system pick a free port, which is then read back for the
        // URL.
        HttpServer pictures = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pictures.createContext("/me.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        pictures.start();
        try {
            System.setProperty("facebook.user.picture", "http://127.0.0.1:" + pictures.getAddress().getPort() + "/me.png");
            // on the server, the Facebook player has 1000 XP: rank 9, among other Facebook players
            new DatabaseManager(null).addMultiplayerScore("Local Player&10000000001", 1000);
            Derby.profile("null");
            int cash = Derby.cash();

            NewMultiplayerScreen derby = Derby.enter();
            Desktop.clearToasts();
            // The Facebook button is at (40, 40).
            Derby.close(Desktop.get(derby, "loginGroup"), 40, 40);
            Desktop.frames(2);
            assertTrue(LineAttack.isLoginProcessFB);
            assertEquals("Local Player&10000000001", LineAttack.getCurrentNameAndID());
            assertTrue(Desktop.toasts().contains("Successfully logged in as Local Player"));

            Derby.waitForLobby(derby);
            // Logging in through Facebook adds 100 to the cash.
            assertEquals(cash + 100, Derby.cash());
            assertEquals(9, Desktop.call(() -> LineAttack.rank).intValue());
            ArrayList<NewMultiplayerUser> users = Desktop.get(derby, "multiplayerUsers");
            // The downloaded picture is stored in the external multiplayer folder under "user"
            // plus the Facebook ID, as an .atlas and a .png file.
            String file = LineAttack.getExternalFilePathMultiplayer() + "/user10000000001Atlas";
            assertEquals(file + ".atlas", users.get(0).getProfileImagePath());
            assertArrayEquals(png, Desktop.call(() -> Gdx.files.external(file + ".png").readBytes()));
            // An opponent whose ID ends in "img" and two digits gets a "local" picture; every
            // other opponent gets "default".
            for (NewMultiplayerUser opponent : users.subList(1, users.size()))
                assertEquals(opponent.getUserID(), opponent.getUserID().matches(".*img\\d\\d") ? "local" : "default",
                        opponent.getProfileImagePath());
        } finally {
            // The property is cleared and the server stopped even when an assert fails.
            System.clearProperty("facebook.user.picture");
            pictures.stop(0);
        }
    }
}
