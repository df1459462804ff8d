package com.cynorix.la.maps;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cynorix.la.Desktop;
import com.cynorix.la.GameWorld.GameRenderer;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.helpers.LiveWire;
import com.cynorix.la.helpers.Menu;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Playing a downloaded LiveWire level (GameScreen map -2 built by OnlineLevel from the backend's
 * list, its art from the downloaded files) on a backend the test writes: level one survives one
 * second for a reward of 5 and the reward code "us"; level two names a background the backend
 * does not have.
 */
public class OnlineLevelTest {

    @BeforeClass
    public static void start() throws IOException {
        Path server = LiveWire.backend("livewire-play-backend", "onlineLevelAssets.atlas", "onlineLevelAssets.png",
                "lwArena.atlas", "lwArena.png");
        LiveWire.atlas(server, "onlineLevelAssets", "card1", "card2");
        LiveWire.atlas(server, "lwArena", "background");
        Desktop.start(MainMenuScreen.class);
        LiveWire.write(LiveWire.DETAILS, "noOfOnlineLists", "2");
        LiveWire.write(LiveWire.DETAILS, "noOfOnlineFilesRequired", "4");
        level("onlineLevelCollection", "lwArena.atlas");
        level("onlineLevelCollection2", "lwMissing.atlas");
    }

    /** A level of an empty arena on the background atlas, played with Blue, won by lasting one second. */
    private static void level(String collection, String background) {
        LiveWire.write(collection, "forceLoadAssets", "true&");
        LiveWire.write(collection, "backgroundImage", background);
        LiveWire.write(collection, "setGameAreaRectangle", "550&630&938&1668&");
        LiveWire.write(collection, "setPlayerType", "Blue&");
        LiveWire.write(collection, "setEnemyLevel", "SLOW&");
        LiveWire.write(collection, "setMaxEnemiesAtOneTime", "0&");
        LiveWire.write(collection, "setMaxTotalEnemies", "0&");
        LiveWire.write(collection, "enableTimeObjective", "1&");
        LiveWire.write(collection, "setObjectiveStatement", "Last one second!&");
        LiveWire.write(collection, "setLevelReward", "5&");
        LiveWire.write(collection, "setRewardCode", "us&");
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Before
    public void atTheMenu() {
        Desktop.waitForScreen(MainMenuScreen.class);
        LiveWire.progress(12);
        Desktop.clearToasts();
    }

    @Test
    public void winningADownloadedLevelPaysItsRewardAndRewardCode() {
        Desktop.run(() -> {
            PreferenceHandler.deductFromBasicCurrency(PreferenceHandler.getBasicCurrency() - 100);
            PreferenceHandler.putSkeletonPlayerPurchased(false);
        });
        Group list = LiveWire.openList();
        LiveWire.tap(LiveWire.start(LiveWire.card(list, 0)));
        GameScreen screen = Desktop.waitForScreen(GameScreen.class);
        GameWorld world = Desktop.get(screen, "world");
        assertEquals(-2, world.getLevelNo());
        begin(world);
        // the level's art came from the downloaded file
        GameRenderer renderer = Desktop.get(world, "renderer");
        assertTrue(LiveWire.source(Desktop.get(renderer, "background")).endsWith(".liveWire/lwArena.png"));

        Desktop.waitUntil(() -> Desktop.call(world::getGameState) == GameWorld.GAMESTATE.GAMEOVER, 15);
        assertTrue(Desktop.call(world::getWon));
        assertEquals(105, (int) Desktop.call(PreferenceHandler::getBasicCurrency));
        assertTrue(Desktop.call(PreferenceHandler::getSkeletonPlayerPurchased));
        assertTrue(Desktop.toasts().contains("Spectre unlocked! Please restart the app."));
        assertEquals(12, (int) Desktop.call(PreferenceHandler::getHighestLevelCleared));

        Desktop.waitUntil(() -> Desktop.<Integer>get(renderer, "levelRewardCounter") == 5 && !renderer.isCountingStarted(), 15);
        tapMenu(world.getGameOverMenu(), "continue");
        Desktop.waitForScreen(MainMenuScreen.class);
        assertEquals(105, (int) Desktop.call(PreferenceHandler::getBasicCurrency));
    }

    @Test
    public void aLevelNamingAFileTheBackendLacksRemovesTheDownloadAndGoesBackToTheMenu() {
        Group list = LiveWire.openList();
        MainMenuScreen menu = Desktop.waitForScreen(MainMenuScreen.class);
        assertTrue(Desktop.call(() -> LiveWire.folder().child("lwArena.png").exists()));
        LiveWire.swipeLeft(list);
        LiveWire.tap(LiveWire.start(LiveWire.card(list, 1)));
        // the level's screen opens and fails while loading its art
        Desktop.waitUntil(() -> Desktop.screen() instanceof MainMenuScreen && Desktop.screen() != menu, 20);

        assertTrue(Desktop.toasts().contains("Data failure- please try again."));
        assertFalse(Desktop.call(() -> LiveWire.folder().exists()));
        assertEquals(0, LineAttack.onlineAssetsSaved);
    }

    /** The loading screen: waits for TOUCH TO BEGIN and touches the lower part of the screen. */
    private static void begin(GameWorld world) {
        Desktop.waitUntil(() -> Desktop.call(world::getGameState) == GameWorld.GAMESTATE.TOUCHTOSTART, 20);
        Desktop.waitUntil(() -> Desktop.call(() -> Desktop.<Float>get(world, "touchToStartDelayTimer") > 1.1f), 10);
        tapGame(375, 1100);
        Desktop.waitUntil(() -> Desktop.call(world::getGameState) == GameWorld.GAMESTATE.RUNNING, 5);
    }

    /** Taps a button of a level's menu once the menu has slid into place. */
    private static void tapMenu(Menu menu, String name) {
        Desktop.waitUntil(() -> Desktop.call(() -> menu.getRefY() == 0), 10);
        Rectangle rect = Desktop.call(() -> new Rectangle(menu.getButtonByName(name).getRect()));
        Vector2 middle = rect.getCenter(new Vector2());
        tapGame(middle.x, middle.y);
    }

    /** A touch at a point of the level's 750x1334 space: InputHandler's (pixel - offset) * scale, inverted. */
    private static void tapGame(float x, float y) {
        Desktop.run(() -> Desktop.touch(
                (int) (x / GameScreen.getScreenScaleX() + GameScreen.getXOffset() + 0.5f),
                (int) (y / GameScreen.getScreenScaleY() + GameScreen.getYOffset() + 0.5f)));
        Desktop.frames(1);
    }
}
