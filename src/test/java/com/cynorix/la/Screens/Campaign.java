package com.cynorix.la.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.cynorix.la.Desktop;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.GameObject;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.Feature;
import com.cynorix.la.helpers.Menu;
import com.cynorix.la.services.Encryption;
import com.cynorix.la.services.PreferenceHandler;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * What the campaign tests share: the saved state a test sets as its input, the way from the main
 * menu to the level list, and touches at the buttons of the campaign screens and of a level.
 */
public final class Campaign {

    private Campaign() {
    }

    /** Saved progress and cash as a test's input; progress may also go down (a new player). */
    static void progress(int highest, int current, int cash) {
        Desktop.run(() -> {
            Gdx.app.getPreferences("net.yantragroup.lineattack.prefs")
                    .putString(Encryption.encrypt("highestLevelCleared"), Encryption.encrypt("" + highest)).flush();
            PreferenceHandler.putCurrentLevelCleared(current);
            cash(cash);
            // the main menu's one-time dialogs are taken as seen
            PreferenceHandler.putNotificationDialogShown(true);
            PreferenceHandler.putUserTracksDialogShown(true);
        });
    }

    /** Sets the balance (on the GL thread). */
    static void cash(int cash) {
        PreferenceHandler.deductFromBasicCurrency(PreferenceHandler.getBasicCurrency() - cash);
    }

    static int cash() {
        return Desktop.call(PreferenceHandler::getBasicCurrency);
    }

    static Stage stage() {
        return Desktop.get(Desktop.screen(), "stage");
    }

    /** From the main menu or any campaign screen: back to the main menu, then PLAY and Season 1. */
    static LevelSelectionScreen openLevelSelection() {
        toMainMenu();
        MainMenuScreen menu = Desktop.waitForScreen(MainMenuScreen.class);
        dismissFeature();
        Desktop.tap(Desktop.get(menu, "playButton"));
        Actor season = Desktop.get(menu, "seasonStartButton");
        Desktop.settle(season);
        Desktop.tap(season);
        LevelSelectionScreen screen = Desktop.waitForScreen(LevelSelectionScreen.class);
        settle(Desktop.get(screen, "scrollPane"));
        return screen;
    }

    /** Goes back (BACK key; in a level the pause or game-over menu) until the main menu shows. */
    static void toMainMenu() {
        for (int i = 0; i < 5 && !(Desktop.screen() instanceof MainMenuScreen); i++) {
            Screen screen = Desktop.screen();
            if (screen instanceof GameScreen)
                leaveLevel();
            else
                Desktop.key(Input.Keys.BACK);
            Group confirm = screen instanceof GadgetScreen ? Desktop.get(screen, "backButtonGroup") : null;
            if (confirm != null && confirm.getStage() != null) {
                Desktop.settle(confirm);
                Desktop.tap(button(confirm, 375, 32));
            }
            Desktop.waitUntil(() -> Desktop.screen() != screen, 10);
            Desktop.frames(2);
        }
        dismissFeature();
    }

    /** In a level: a popup's OK, TOUCH TO BEGIN, then pause and EXIT, or the game-over continue. */
    static void leaveLevel() {
        GameWorld world = world();
        Desktop.waitUntil(() -> state(world) != GameWorld.GAMESTATE.LOADING, 20);
        if (state(world) == GameWorld.GAMESTATE.TOUCHTOSTART)
            begin();
        for (int i = 0; i < 5 && state(world) == GameWorld.GAMESTATE.TUTORIAL; i++)
            tapGame(world.getCurrentTutorial().getOKButton().getRect().getCenter(new Vector2()));
        if (state(world) == GameWorld.GAMESTATE.GAMEOVER) {
            continueFromGameOver(world);
            return;
        }
        if (state(world) != GameWorld.GAMESTATE.PAUSE)
            Desktop.key(Input.Keys.BACK);
        tapMenu(world.getPauseMenu(), "EXIT");
    }

    /** Waits for the game-over panel to slide in and count its reward, then touches "continue". */
    static void continueFromGameOver(GameWorld world) {
        waitForState(world, GameWorld.GAMESTATE.GAMEOVER, 20);
        Desktop.waitUntil(() -> Desktop.call(() -> world.getGameOverMenu().getTweenFinishStatus()), 10);
        Desktop.frames(3);
        Desktop.waitUntil(() -> Desktop.call(() -> !world.getRenderer().isCountingStarted()), 10);
        tapMenu(world.getGameOverMenu(), "continue");
        LevelSelectionScreen levels = Desktop.waitForScreen(LevelSelectionScreen.class);
        Desktop.frames(2);
        settle(Desktop.get(levels, "scrollPane"));
    }

    /** Leaves the main menu for the Season 1 levels and comes back with BACK, as a user would. */
    public static MainMenuScreen reshowMainMenu() {
        MainMenuScreen menu = Desktop.waitForScreen(MainMenuScreen.class);
        Desktop.tap(Desktop.get(menu, "playButton"));
        Actor season = Desktop.get(menu, "seasonStartButton");
        Desktop.settle(season);
        Desktop.tap(season);
        Desktop.waitForScreen(LevelSelectionScreen.class);
        Desktop.key(Input.Keys.BACK);
        MainMenuScreen again = Desktop.waitForScreen(MainMenuScreen.class);
        Desktop.frames(2);
        assertTrue(again != menu);
        return again;
    }

    /** Pauses the running level with the pause button at its top right. */
    static void pause(GameWorld world) {
        tapGame(680, 55);
        assertSame(GameWorld.GAMESTATE.PAUSE, state(world));
    }

    /** Taps a button of a level's menu once the menu has slid into place. */
    static void tapMenu(Menu menu, String name) {
        if (Desktop.get(menu, "menuTween") == Menu.MENUTWEEN.FROMUP)
            Desktop.waitUntil(() -> Desktop.call(menu::getTweenFinishStatus), 10);
        Desktop.frames(1);
        Rectangle rect = Desktop.call(() -> new Rectangle(menu.getButtonByName(name).getRect()));
        tapGame(rect.getCenter(new Vector2()));
    }

    /** Taps OK on a "feature unlocked" banner of the screen, while one shows. */
    static void dismissFeature() {
        Feature feature = Desktop.get(Desktop.screen(), "feature");
        for (int i = 0; i < 5 && Desktop.get(feature, "toReturn") != null; i++) {
            Actor ok = Desktop.get(feature, "ok");
            Desktop.settle(ok);
            Desktop.tap(ok);
        }
    }

    /** Waits until the scroll pane shows where it was scrolled to. */
    static void settle(ScrollPane pane) {
        Desktop.waitUntil(() -> Desktop.call(() -> pane.getVisualScrollX() == pane.getScrollX()), 10);
    }

    /**
     * A finger dragged across the list by the given number of cards (positive: back towards the
     * first card) in one move, then lifted; the list then shows where it was dragged to.
     */
    static void swipe(ScrollPane pane, int cards) {
        float pixels = cards * 593 * Gdx.graphics.getWidth() / 750f;
        int y = Gdx.graphics.getHeight() / 2;
        int from = cards > 0 ? 20 : Gdx.graphics.getWidth() - 20;
        Desktop.run(() -> {
            Gdx.input.getInputProcessor().touchDown(from, y, 0, 0);
            Gdx.input.getInputProcessor().touchDragged((int) (from + pixels), y, 0);
            Gdx.input.getInputProcessor().touchUp((int) (from + pixels), y, 0, 0);
        });
        Desktop.frames(2);
        settle(pane);
    }

    /** The level card at the index (0, 1 introductions; i is LEVEL i-1). */
    static Group card(int index) {
        return (Group) Desktop.named(stage(), "group" + index).first();
    }

    /** The scene2d button among the group's children whose corner is at (x, y). */
    static Button button(Group group, float x, float y) {
        for (Actor child : group.getChildren())
            if (child instanceof Button && child.getX() == x && child.getY() == y)
                return (Button) child;
        throw new AssertionError("no button at " + x + "," + y + " in " + group.getName());
    }

    /** Taps the actor's middle, which must be inside the window as a user sees it. */
    static void tap(Actor actor) {
        Vector2 point = Desktop.call(() -> {
            Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            return actor.getStage().stageToScreenCoordinates(p);
        });
        assertTrue("on screen: " + point, point.x > 0 && point.x < Gdx.graphics.getWidth()
                && point.y > 0 && point.y < Gdx.graphics.getHeight());
        Desktop.tap(actor);
    }

    /** The machine pane on the machine selection screen. */
    static Group pane(Attribute.PLAYERTYPE type) {
        return (Group) Desktop.named(stage(), "group" + type).first();
    }

    /** A touch (down and up) at a point of the level's virtual 750x1334 space, in screen pixels. */
    static void tapGame(Vector2 point) {
        Vector2 screen = toScreen(point.x, point.y);
        Desktop.run(() -> Desktop.touch((int) screen.x, (int) screen.y));
        Desktop.frames(1);
    }

    static void tapGame(float x, float y) {
        tapGame(new Vector2(x, y));
    }

    /** A finger put down at a point of the level's virtual space, and kept there. */
    static void pressGame(float x, float y) {
        Vector2 screen = toScreen(x, y);
        Desktop.run(() -> Gdx.input.getInputProcessor().touchDown((int) screen.x, (int) screen.y, 0, 0));
    }

    static void dragGame(float x, float y) {
        Vector2 screen = toScreen(x, y);
        Desktop.run(() -> Gdx.input.getInputProcessor().touchDragged((int) screen.x, (int) screen.y, 0));
    }

    static void releaseGame(float x, float y) {
        Vector2 screen = toScreen(x, y);
        Desktop.run(() -> Gdx.input.getInputProcessor().touchUp((int) screen.x, (int) screen.y, 0, 0));
    }

    /** InputHandler takes (pixel - offset) * scale; this is its inverse, to the pixel's middle. */
    private static Vector2 toScreen(float x, float y) {
        return Desktop.call(() -> new Vector2(
                x / GameScreen.getScreenScaleX() + GameScreen.getXOffset() + 0.5f,
                y / GameScreen.getScreenScaleY() + GameScreen.getYOffset() + 0.5f));
    }

    static GameWorld world() {
        return Desktop.get(Desktop.waitForScreen(GameScreen.class), "world");
    }

    static GameWorld.GAMESTATE state(GameWorld world) {
        return Desktop.call(world::getGameState);
    }

    /** Waits (in game time) for the level's state. */
    static void waitForState(GameWorld world, GameWorld.GAMESTATE state, int seconds) {
        Desktop.waitUntil(() -> state(world) == state, seconds);
    }

    /**
     * LEVEL 1 (map 3: one enemy, 90 s, reward 30) as a player with two levels cleared starts it:
     * the list (opening at the card of the given current level, then swiped back that many cards),
     * the card's OK, Radon's START, TOUCH TO BEGIN; returns once the machine and the bot are in.
     */
    static GameWorld startLevelOne(int current, int swipe, int cash) {
        progress(2, current, cash);
        Desktop.run(() -> {
            PreferenceHandler.putPlayerRepaired(true);
            PreferenceHandler.putLastPlayerSelected(Attribute.PLAYERTYPE.BLUE);
            Attribute.restorePlayerLifeByType(Attribute.PLAYERTYPE.BLUE);
        });
        LevelSelectionScreen levels = openLevelSelection();
        if (swipe != 0)
            swipe(Desktop.get(levels, "scrollPane"), swipe);
        tap(button(card(2), 220, 50));
        NewPlayerSelectionScreen machines = Desktop.waitForScreen(NewPlayerSelectionScreen.class);
        settle(Desktop.get(machines, "scrollPane"));
        tap(button(pane(Attribute.PLAYERTYPE.BLUE), 120, 33));
        GameWorld world = begin();
        Desktop.waitUntil(() -> Desktop.call(() -> !world.getPlayer().getEntryStatus()
                && world.getEnemies().size() == 1 && !world.getEnemies().get(0).getEntryStatus()), 30);
        return world;
    }

    /**
     * Blows as a collision at speed 1.7 deals them (GameWorld's own damage rule; at most one
     * counts per second) until the object is destroyed.
     */
    static void destroy(GameWorld world, GameObject target) {
        Desktop.waitUntil(() -> Desktop.call(() -> {
            world.inflictDamagePlayerEnemy(target, 1.7f, new Vector2(target.getX(), target.getY()));
            return !target.getIsAlive();
        }), 20);
    }

    /** The loading screen: waits for TOUCH TO BEGIN and touches the lower part of the screen. */
    static GameWorld begin() {
        GameWorld world = world();
        waitForState(world, GameWorld.GAMESTATE.TOUCHTOSTART, 20);
        Desktop.waitUntil(() -> Desktop.call(() -> Desktop.<Float>get(world, "touchToStartDelayTimer") > 1.1f), 10);
        tapGame(375, 1100);
        waitForState(world, GameWorld.GAMESTATE.RUNNING, 5);
        return world;
    }
}
