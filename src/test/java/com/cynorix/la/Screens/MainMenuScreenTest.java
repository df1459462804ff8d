/*
 * Covers main-menu behaviour on the desktop backend. It checks which mode tiles carry locks at a
 * given highest cleared level, what the sound, notification and aspect-ratio toggles store, and
 * how the rate prompt, the own-tracks dialog, the feature-unlocked banners and the currency
 * readout behave. Before each test the screen is brought back to the menu. quiet then writes saved
 * state under which no dialog or banner appears, and reopen leaves through the Season 1 tile and
 * returns with BACK so that a new menu is built from that state. Private menu fields are read by
 * name through Desktop.get, and every tap first waits until no actor on the stage runs an action.
 */
package com.cynorix.la.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.cynorix.la.Desktop;
import com.cynorix.la.LineAttack;
import com.cynorix.la.helpers.ImprovisedActor;
import com.cynorix.la.services.Encryption;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Main-menu jobs, driven from the desktop start. */
public class MainMenuScreenTest {

    /**
     * Name of the preferences store that PreferenceHandler writes to; store and savedOnDisk use it
     * directly.
     */
    private static final String PREFS = "net.yantragroup.lineattack.prefs";

    /**
     * The game object returned by Desktop.start, kept so that musicPlaying can read its music
     * fields.
     */
    private static LineAttack game;

    @BeforeClass
    public static void start() {
        game = Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    /** Each test starts on the main menu (BACK leads there from the screens the menu opens). */
    @Before
    public void backToTheMenu() {
        if (!(Desktop.screen() instanceof MainMenuScreen))
            Desktop.key(Input.Keys.BACK);
        // menu() then waits until the main menu is the current screen.
        menu();
    }

    @Test
    public void playSlidesInTheModeTilesWithLocksUntilEachModesLevel() {
        // With nothing cleared, the Carnage, Derby and LiveWire tiles are all locked.
        quiet(0);
        reopen();
        play();
        for (String tile : new String[]{"seasonStartButton", "carnageModeButton", "multiplayerModeButton", "onlineButton"})
            assertTrue(tile, shown(field(tile)));
        assertEquals(set("Carnage", "Derby", "LiveWire"), lockedTiles());

        // The assertions trace the thresholds: Carnage opens at 9 cleared levels, Derby at 11 and
        // LiveWire at 12.
        quiet(9);
        reopen();
        play();
        assertEquals(set("Derby", "LiveWire"), lockedTiles());

        quiet(11);
        reopen();
        play();
        assertEquals(set("LiveWire"), lockedTiles());

        quiet(12);
        reopen();
        play();
        assertEquals(set(), lockedTiles());
    }

    @Test
    public void aLockedCarnageTileShowsItsLockDialogInsteadOfOpening() {
        // At 8 cleared levels Carnage is still locked, so the tap shows its dialog and the screen
        // stays on the menu.
        quiet(8);
        reopen();
        play();
        tapTile("carnageModeButton");
        assertTrue(Desktop.screen() instanceof MainMenuScreen);
        Group dialog = field("carnageDialogGroup");
        assertTrue(shown(dialog));
        // The dialog's first button closes both the dialog and the dark backdrop behind it.
        tapSettled(button(dialog, 0));
        assertFalse(shown(dialog));
        assertFalse(shown(field("darkPanelActor")));

        quiet(9);
        reopen();
        play();
        tapTile("carnageModeButton");
        // At 9 cleared levels the Carnage tile opens the endless screen, and BACK returns to the
        // menu.
        Desktop.waitForScreen(NewEndlessScreen.class);
        Desktop.key(Input.Keys.BACK);
        Desktop.waitForScreen(MainMenuScreen.class);
    }

    @Test
    public void soundToggleStoresTheSettingStopsAndStartsMusicAndShowsTheOwnTracksDialog() {
        quiet(0);
        // Sound is forced on first, so the first tap turns it off.
        Desktop.run(() -> PreferenceHandler.putSoundOn(true));
        reopen();
        openSettings();

        // soundButtonOn is the button shown while sound is on; tapping it turns sound off.
        tapSettled(field("soundButtonOn"));
        assertFalse(Desktop.call(PreferenceHandler::getSoundOn));
        // Reading the value back from the file shows that the setting was flushed to disk, not
        // only held in memory.
        assertEquals("false", savedOnDisk("soundOn"));
        // Twenty frames give the music time to stop before it is checked.
        Desktop.frames(20);
        assertFalse(Desktop.call(MainMenuScreenTest::musicPlaying));
        assertFalse(shown(field("addOwnTracks")));

        // Turning sound back on must restart the music and show the own-tracks dialog, which its
        // first button closes.
        tapSettled(field("soundButtonOff"));
        assertTrue(Desktop.call(PreferenceHandler::getSoundOn));
        assertTrue(Desktop.call(MainMenuScreenTest::musicPlaying));
        Group ownTracks = field("addOwnTracks");
        assertTrue(shown(ownTracks));
        tapSettled(button(ownTracks, 0));
        assertFalse(shown(ownTracks));

        closeSettings();
    }

    @Test
    public void notificationToggleStoresBothSettingsWithAToast() {
        quiet(0);
        Desktop.run(() -> {
            PreferenceHandler.putNotificationOn(true);
            PreferenceHandler.putNotificationSound(true);
        });
        reopen();
        openSettings();

        // The notification button cycles through three states: with sound to silent, silent to
        // off, and off back to with sound. Each step writes both flags and adds its own toast.
        tapSettled(field("notificationWithSoundButton"));
        assertTrue(Desktop.call(PreferenceHandler::getNotificationOn));
        assertFalse(Desktop.call(PreferenceHandler::getNotificationSound));
        assertTrue(Desktop.toasts().contains("Silent notifications enabled."));

        tapSettled(field("notificationWithoutSoundButton"));
        assertFalse(Desktop.call(PreferenceHandler::getNotificationOn));
        assertFalse(Desktop.call(PreferenceHandler::getNotificationSound));
        assertTrue(Desktop.toasts().contains("Notifications disabled."));

        tapSettled(field("notificationOffButton"));
        assertTrue(Desktop.call(PreferenceHandler::getNotificationOn));
        assertTrue(Desktop.call(PreferenceHandler::getNotificationSound));
        assertTrue(Desktop.toasts().contains("Notifications enabled."));
        assertTrue(shown(field("notificationWithSoundButton")));

        closeSettings();
    }

    @Test
    public void aspectRatioToggleStoresFitOrStretchWithAToastAndTheNextMenuUsesIt() {
        quiet(0);
        // Fit is forced on first, so the first tap switches to stretch.
        Desktop.run(() -> PreferenceHandler.putFitViewport(true));
        reopen();
        openSettings();

        tapSettled(field("aspectRatioBest"));
        assertFalse(Desktop.call(PreferenceHandler::getFitViewport));
        assertTrue(Desktop.toasts().contains("Fit Screen enabled : Please Restart"));
        closeSettings();
        // The viewport is chosen when a menu is built, so a new menu is opened before its view
        // field is checked.
        reopen();
        assertTrue(field("view") instanceof StretchViewport);

        openSettings();
        tapSettled(field("aspectRatioFit"));
        assertTrue(Desktop.call(PreferenceHandler::getFitViewport));
        assertTrue(Desktop.toasts().contains("Fixed Aspect Ratio enabled : Please Restart"));
        closeSettings();
    }

    @Test
    public void ratePromptOnTheFifthCountOkStoresTheLikeAndOpensTheStoreNotNowOnlyCloses() {
        // The URI recorder goes in before the prompt can be answered, so the OK tap's address is
        // captured.
        List<String> opened = recordOpenedUris();
        quiet(0);
        Desktop.run(() -> {
            PreferenceHandler.putUserLiked(false);
            // A count of 5 makes the next menu show the prompt and reset the count to 0.
            PreferenceHandler.putLikeDialogCount(5);
        });
        reopen();
        Group prompt = field("likeDialogGroup");
        assertTrue(shown(prompt));
        assertEquals(0, (int) Desktop.call(PreferenceHandler::getLikeDialogCount));
        tapSettled(button(prompt, 1)); // Not now
        assertFalse(shown(prompt));
        assertFalse(Desktop.call(PreferenceHandler::getUserLiked));
        assertTrue(opened.isEmpty());

        Desktop.run(() -> PreferenceHandler.putLikeDialogCount(5));
        reopen();
        prompt = field("likeDialogGroup");
        tapSettled(button(prompt, 0)); // OK
        assertFalse(shown(prompt));
        assertTrue(Desktop.call(PreferenceHandler::getUserLiked));
        assertEquals(Arrays.asList("https://play.google.com/store/apps/details?id=com.example.app"), opened);

        // Once liked, the prompt stays away and the count is left alone.
        Desktop.run(() -> PreferenceHandler.putLikeDialogCount(5));
        reopen();
        // Once the user has liked, the prompt group is never created, so the field stays null and
        // the count is left at 5.
        assertNull(field("likeDialogGroup"));
        assertEquals(5, (int) Desktop.call(PreferenceHandler::getLikeDialogCount));
        // The count goes back to 0 so that later menus open without the prompt.
        Desktop.run(() -> PreferenceHandler.putLikeDialogCount(0));
    }

    @Test
    public void ownTracksDialogShowsOnceOnTheMenuAfterTheFirst() {
        // With both dialogs unseen, the first menu shows the notification dialog and marks it
        // shown; the own-tracks dialog waits for the next menu, and the menu after that shows
        // neither.
        quiet(0);
        Desktop.run(() -> {
            PreferenceHandler.putNotificationDialogShown(false);
            PreferenceHandler.putUserTracksDialogShown(false);
        });
        reopen();
        assertFalse(shown(field("addOwnTracks")));
        assertTrue(Desktop.call(PreferenceHandler::getNotificationDialogShown));

        reopen();
        Group ownTracks = field("addOwnTracks");
        assertTrue(shown(ownTracks));
        assertTrue(Desktop.call(PreferenceHandler::getUserTracksDialogShown));
        tapSettled(button(ownTracks, 0));
        assertFalse(shown(ownTracks));
        assertFalse(shown(field("darkPanelActor")));

        reopen();
        assertFalse(shown(field("addOwnTracks")));
    }

    @Test
    public void eachFeatureUnlockedBannerShowsOnceWhenItsLevelIsPassed() {
        quiet(9);
        // A features value with none of the three unlock marks makes every feature whose level has
        // been passed due for its banner.
        store("features", "null&");
        reopen();
        assertEquals("CARNAGE MODE UNLOCKED!", closeBanner());
        reopen();
        assertNull(closeBanner());

        // Raising the level to 12 makes two banners due at once; one shows per menu, Derby first
        // and LiveWire on the next.
        store("highestLevelCleared", "12");
        reopen();
        assertEquals("DERBY ONLINE UNLOCKED!", closeBanner());
        reopen();
        assertEquals("LIVEWIRE UNLOCKED!", closeBanner());
        // Each banner shown is recorded in the features value, with its text between ampersands.
        assertTrue(Desktop.call(PreferenceHandler::getFeatures).contains("&LiveWire unlocked!&"));
    }

    @Test
    public void currencyReadoutFollowsTheStoredBalance() {
        quiet(0);
        reopen();
        // The balance is changed after the menu is up, and two frames later the readout must show
        // the new number.
        int balance = Desktop.call(() -> {
            PreferenceHandler.deductFromBasicCurrency(17);
            return PreferenceHandler.getBasicCurrency();
        });
        Desktop.frames(2);
        assertEquals("" + balance, Desktop.get(field("currencyText"), "str"));
    }

    // ---------------------------------------------------------------------------------------------

    private static MainMenuScreen menu() {
        // Waits for the main menu to be the current screen and returns it.
        return Desktop.waitForScreen(MainMenuScreen.class);
    }

    private static <T> T field(String name) {
        // Reads a private field of the current menu by name.
        return Desktop.get(menu(), name);
    }

    private static boolean shown(Actor actor) {
        // A null check comes first, so a field that was never created counts as hidden.
        return actor != null && Desktop.call(() -> actor.getStage() != null);
    }

    /** Writes a stored value the way PreferenceHandler does (for values no setter can lower). */
    private static void store(String key, String value) {
        // Both the key and the value go through Encryption.encrypt, as PreferenceHandler's own
        // writes do, and flush saves them at once.
        Desktop.run(() -> {
            Preferences prefs = Gdx.app.getPreferences(PREFS);
            prefs.putString(Encryption.encrypt(key), Encryption.encrypt(value));
            prefs.flush();
        });
    }

    /** The value as the preferences file on disk holds it. */
    private static String savedOnDisk(String key) {
        Properties saved = new Properties();
        // The libGDX desktop backend keeps preferences as an XML properties file under .prefs in
        // the user's home directory, so the file shows only what has been flushed.
        try (InputStream in = new FileInputStream(new File(System.getProperty("user.home"), ".prefs/" + PREFS))) {
            saved.loadFromXML(in);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The key is encrypted to look it up, and the stored value is decrypted before it is
        // returned.
        return Encryption.decrypt(saved.getProperty(Encryption.encrypt(key)));
    }

    /** Saved state under which the next main menu opens with no dialog or banner. */
    private static void quiet(int highestCleared) {
        store("highestLevelCleared", "" + highestCleared);
        // Lists all three unlock marks, so no feature banner is due.
        store("features", "null&&Carnage Mode unlocked!&&Derby Online unlocked!&&LiveWire unlocked!&");
        Desktop.run(() -> {
            PreferenceHandler.putNotificationDialogShown(true);
            PreferenceHandler.putUserTracksDialogShown(true);
            PreferenceHandler.putLikeDialogCount(0);
        });
    }

    /** Leaves the menu by the Season 1 tile and comes back with BACK, so a new menu shows. */
    private static void reopen() {
        play();
        tapTile("seasonStartButton");
        Desktop.waitForScreen(LevelSelectionScreen.class);
        Desktop.key(Input.Keys.BACK);
        menu();
        // Two frames let the new menu build and show its actors before the test reads them.
        Desktop.frames(2);
    }

    /** Taps PLAY unless the mode tiles are already out. */
    private static void play() {
        ImprovisedActor play = field("playButton");
        // PLAY is tapped only while it is on stage, so calling play with the tiles already out
        // does nothing.
        if (shown(play))
            tapSettled(play);
    }

    private static void tapTile(String name) {
        tapSettled(field(name));
    }

    private static void tapSettled(Actor actor) {
        // Waits up to 10 until no actor under the stage root holds an action, so a tap is not
        // aimed at an actor that is still sliding.
        Desktop.waitUntil(() -> Desktop.call(() -> !moving(actor.getStage().getRoot())), 10);
        Desktop.tap(actor);
    }

    private static boolean moving(Actor actor) {
        // Any pending action counts, including a delay, and the check recurses through every child
        // group.
        if (actor.getActions().size > 0)
            return true;
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren())
                if (moving(child))
                    return true;
        return false;
    }

    private static Button button(Group group, int n) {
        return Desktop.call(() -> {
            List<Button> buttons = new ArrayList<>();
            for (Actor child : group.getChildren())
                if (child instanceof Button)
                    buttons.add((Button) child);
            // n counts only Button children, in child order; an n past the last one throws
            // IndexOutOfBoundsException.
            return buttons.get(n);
        });
    }

    private static void openSettings() {
        tapSettled(field("settingsButton"));
    }

    private static void closeSettings() {
        tapSettled(field("exitSettingsGroupButton"));
        // Closing is finished once the settings button is back on stage.
        Desktop.waitUntil(() -> shown(field("settingsButton")), 10);
    }

    /** The mode tiles that have a lock icon on them, once the slide-in is over. */
    private static Set<String> lockedTiles() {
        // A lock icon is an ImprovisedActor whose texture is the very buttonLockedIcon region,
        // compared by identity. It belongs to a tile when its bottom-left corner lies inside that
        // tile's bounds, counting the left and bottom edges and excluding the right and top edges.
        Stage stage = field("stage");
        Desktop.waitUntil(() -> Desktop.call(() -> !moving(stage.getRoot())), 10);
        TextureRegion lock = field("buttonLockedIcon");
        String[] names = {"Season 1", "Carnage", "Derby", "LiveWire"};
        Actor[] tiles = {field("seasonStartButton"), field("carnageModeButton"),
                field("multiplayerModeButton"), field("onlineButton")};
        return Desktop.call(() -> {
            Set<String> locked = new HashSet<>();
            for (Actor actor : stage.getActors())
                if (actor instanceof ImprovisedActor && Desktop.get(actor, "textureRegion") == lock)
                    for (int i = 0; i < tiles.length; i++)
                        if (tiles[i].getX() <= actor.getX() && actor.getX() < tiles[i].getRight()
                                && tiles[i].getY() <= actor.getY() && actor.getY() < tiles[i].getTop())
                            locked.add(names[i]);
            return locked;
        });
    }

    /** Closes the feature banner on show with its OK button and gives its text, or null if none. */
    private static String closeBanner() {
        Object feature = field("feature");
        // toReturn is the banner group and featurePanel holds its content; the first text actor in
        // the panel gives the message, and OK must take the banner off the stage.
        Group banner = Desktop.get(feature, "toReturn");
        if (!shown(banner))
            return null;
        Group panel = Desktop.get(feature, "featurePanel");
        String text = Desktop.call(() -> {
            for (Actor child : panel.getChildren())
                if (child instanceof ImprovisedActor && Desktop.get(child, "str") != null)
                    return (String) Desktop.get(child, "str");
            return null;
        });
        tapSettled(Desktop.get(feature, "ok"));
        assertFalse(shown(banner));
        return text;
    }

    private static boolean musicPlaying() {
        // The music counts as playing if any one of the four game tracks reports that it is
        // playing.
        for (String track : new String[]{"gameplayMusicDramaticRock", "gameplayMusicDomenicRock",
                "gameplayMusicThird", "gameplayMusicFourth"})
            if (((Music) Desktop.get(game, track)).isPlaying())
                return true;
        return false;
    }

    /** Puts a Net in place that records the URIs it is asked to open instead of opening them. */
    private static List<String> recordOpenedUris() {
        List<String> opened = new ArrayList<>();
        Desktop.run(() -> {
            Net real = Gdx.net;
            // The proxy records each openURI address and returns true without opening anything;
            // every other call is forwarded to the Net that was in place.
            Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[]{Net.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("openURI")) {
                            opened.add((String) args[0]);
                            return true;
                        }
                        return method.invoke(real, args);
                    });
        });
        return opened;
    }

    private static Set<String> set(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }
}
