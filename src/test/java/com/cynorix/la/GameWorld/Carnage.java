package com.cynorix.la.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.cynorix.la.Desktop;
import com.cynorix.la.Screens.GadgetScreen;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.Screens.NewEndlessScreen;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.Menu;
import com.cynorix.la.services.Encryption;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * What the Carnage tests share: the saved state a test sets as its input, the way from the main
 * menu's Carnage tile to the hub and into a run, and a run's touches, collisions and death.
 */
public final class Carnage {

    private Carnage() {
    }

    /**
     * Saved progress and cash, and a repaired Radon, as a test's input (progress may also go down);
     * the main menu's own-tracks notice counts as seen.
     */
    public static void progress(int highest, int cash) {
        Desktop.run(() -> {
            PreferenceHandler.putUserTracksDialogShown(true);
            Gdx.app.getPreferences("net.yantragroup.lineattack.prefs")
                    .putString(Encryption.encrypt("highestLevelCleared"), Encryption.encrypt("" + highest)).flush();
            Attribute.restorePlayerLifeByType(Attribute.PLAYERTYPE.BLUE);
            PreferenceHandler.putLastPlayerSelected(Attribute.PLAYERTYPE.BLUE);
            cash(cash);
        });
    }

    /** Sets the balance (on the GL thread). */
    public static void cash(int cash) {
        PreferenceHandler.deductFromBasicCurrency(PreferenceHandler.getBasicCurrency() - cash);
    }

    public static int cash() {
        return Desktop.call(PreferenceHandler::getBasicCurrency);
    }

    public static Stage stage() {
        return Desktop.get(Desktop.screen(), "stage");
    }

    /** Goes back the way a user does (BACK; in a run the menus' exits) until a main menu shows. */
    public static MainMenuScreen toMainMenu() {
        for (int i = 0; i < 8 && !(Desktop.screen() instanceof MainMenuScreen); i++) {
            Screen screen = Desktop.screen();
            if (screen instanceof GameScreen)
                leaveRun(Desktop.get(screen, "world"));
            else
                Desktop.key(Input.Keys.BACK);
            Desktop.waitUntil(() -> Desktop.screen() != screen, 30);
            Desktop.frames(2);
        }
        return Desktop.waitForScreen(MainMenuScreen.class);
    }

    private static void leaveRun(GameWorld world) {
        switch (state(world)) {
            case SHOP:
                tap(world.getShopMenu(), "exit");
                tap(world.getContinueMenu(), "no");
                tap(world.getGameOverMenu(), "exit");
                break;
            case CONTINUE:
                tap(world.getContinueMenu(), "no");
                tap(world.getGameOverMenu(), "exit");
                break;
            case GAMEOVER:
                tap(world.getGameOverMenu(), "exit");
                break;
            default:
                if (state(world) != GameWorld.GAMESTATE.PAUSE)
                    Desktop.key(Input.Keys.BACK);
                tap(world.getPauseMenu(), "EXIT");
        }
    }

    /**
     * PLAY and the Carnage tile on the main menu. When the mode tiles are already out, the Season 1
     * tile and BACK first give a fresh main menu.
     */
    public static MainMenuScreen tapCarnageTile() {
        MainMenuScreen menu = toMainMenu();
        Actor play = Desktop.get(menu, "playButton");
        if (Desktop.call(() -> play.getStage() == null)) {
            Actor season = Desktop.get(menu, "seasonStartButton");
            Desktop.settle(season);
            Desktop.tap(season);
            Desktop.waitForScreen(com.cynorix.la.Screens.LevelSelectionScreen.class);
            menu = toMainMenu();
        }
        // A "feature unlocked" banner covers a main menu the first time it has news; OK closes it.
        Object feature = Desktop.get(menu, "feature");
        Group banner = Desktop.get(feature, "toReturn");
        if (banner != null && Desktop.call(() -> banner.getStage() != null)) {
            Button ok = Desktop.get(feature, "ok");
            Desktop.settle(ok);
            Desktop.tap(ok);
        }
        Desktop.tap(Desktop.get(menu, "playButton"));
        Actor tile = Desktop.get(menu, "carnageModeButton");
        Desktop.settle(tile);
        Desktop.tap(tile);
        return menu;
    }

    /** From wherever the game is: the main menu, PLAY, the Carnage tile, and the hub. */
    public static NewEndlessScreen openHub() {
        tapCarnageTile();
        NewEndlessScreen hub = Desktop.waitForScreen(NewEndlessScreen.class);
        ScrollPane panes = Desktop.get(hub, "scrollPane");
        Desktop.waitUntil(() -> Desktop.call(() -> panes.getVisualScrollX() == panes.getScrollX()), 30);
        Desktop.frames(2);
        return hub;
    }

    /** The machine's pane on the hub. */
    public static Group pane(Attribute.PLAYERTYPE type) {
        return (Group) Desktop.named(stage(), "group" + type).first();
    }

    /** The scene2d button among the group's children whose corner is at (x, y). */
    public static Button button(Group group, float x, float y) {
        for (Actor child : group.getChildren())
            if (child instanceof Button && child.getX() == x && child.getY() == y)
                return (Button) child;
        throw new AssertionError("no button at " + x + "," + y + " in " + group.getName());
    }

    /** The hub's OK on Radon, the flag on the kit screen, and TOUCH TO BEGIN: the run, once it runs. */
    public static GameWorld startRun() {
        openHub();
        Desktop.tap(button(pane(Attribute.PLAYERTYPE.BLUE), 153, 33));
        GadgetScreen kits = Desktop.waitForScreen(GadgetScreen.class);
        Actor flag = Desktop.get(kits, "startButton");
        Desktop.settle(flag);
        Desktop.frames(2);
        Desktop.tap(flag);
        GameWorld world = Desktop.get(Desktop.waitForScreen(GameScreen.class), "world");
        waitForState(world, GameWorld.GAMESTATE.TOUCHTOSTART, 40);
        Desktop.waitUntil(() -> Desktop.call(() -> Desktop.<Float>get(world, "touchToStartDelayTimer") > 1.1f), 30);
        tapGame(375, 1100);
        waitForState(world, GameWorld.GAMESTATE.RUNNING, 30);
        return world;
    }

    public static GameWorld.GAMESTATE state(GameWorld world) {
        return Desktop.call(world::getGameState);
    }

    public static void waitForState(GameWorld world, GameWorld.GAMESTATE state, int seconds) {
        Desktop.waitUntil(() -> state(world) == state, seconds);
    }

    /** Taps the middle of the menu's button once the menu has dropped in. */
    public static void tap(Menu menu, String button) {
        int[] pixel = pixel(menu, button);
        Desktop.run(() -> Desktop.touch(pixel[0], pixel[1]));
        Desktop.frames(1);
    }

    /** The screen pixel at the middle of the menu's button, once the menu has dropped in. */
    public static int[] pixel(Menu menu, String button) {
        Desktop.waitUntil(() -> Desktop.call(menu::getTweenFinishStatus), 30);
        return pixel(Desktop.call(() -> menu.getButtonByName(button).getRect().getCenter(new Vector2())));
    }

    public static void tapGame(float x, float y) {
        int[] pixel = pixel(new Vector2(x, y));
        Desktop.run(() -> Desktop.touch(pixel[0], pixel[1]));
        Desktop.frames(1);
    }

    /** The screen pixel at a point of the run's virtual 750x1334 space (y down). */
    private static int[] pixel(Vector2 point) {
        return Desktop.call(() -> new int[] {(int) (point.x / GameScreen.getScreenScaleX() + GameScreen.getXOffset() + 0.5f),
                (int) (point.y / GameScreen.getScreenScaleY() + GameScreen.getYOffset() + 0.5f)});
    }

    /**
     * Rams every enemy that has entered the arena, as the player driving faster into it would,
     * until the given number of enemies more are wrecked; gives back their levels. It returns
     * right after the hit that wrecks the last one, before the run's next update has seen it.
     */
    public static List<Enemy.ENEMYLEVEL> ram(GameWorld world, int kills) {
        List<Enemy.ENEMYLEVEL> killed = new ArrayList<>();
        Desktop.waitUntil(() -> {
            Desktop.run(() -> {
                for (Enemy enemy : new ArrayList<>(world.getEnemies())) {
                    if (enemy.getIsAlive() && !enemy.getEntryStatus() && killed.size() < kills) {
                        collide(world, enemy);
                        if (!enemy.getIsAlive())
                            killed.add(enemy.getEnemyLevel());
                    }
                }
            });
            if (killed.size() >= kills)
                return true;
            Desktop.frames(5);
            return false;
        }, 60);
        return killed;
    }

    /** One collision of the player, at 2 m/s, with the standing enemy (on the GL thread). */
    public static void collide(GameWorld world, Enemy enemy) {
        Vector2 playerVelocity = new Vector2(world.getPlayer().getBody().getLinearVelocity());
        Vector2 enemyVelocity = new Vector2(enemy.getBody().getLinearVelocity());
        world.getPlayer().getBody().setLinearVelocity(2f, 0f);
        enemy.getBody().setLinearVelocity(0f, 0f);
        world.handleCollisionEnemyPlayer(enemy, world.getPlayer(), new Vector2(enemy.getX(), enemy.getY()));
        world.getPlayer().getBody().setLinearVelocity(playerVelocity);
        enemy.getBody().setLinearVelocity(enemyVelocity);
    }

    /** The player's machine is wrecked, as a blast's hit (20) wrecks it; the run sees it on its own. */
    public static void wreck(GameWorld world) {
        Desktop.waitUntil(() -> Desktop.call(() -> {
            world.getPlayer().decreaseLife(20);
            return !world.getPlayer().getIsAlive();
        }), 30);
        Desktop.waitUntil(() -> state(world) != GameWorld.GAMESTATE.RUNNING, 40);
    }

    /** The hub's leaderboard rows as "position name score", with "(orange)" on rows in the user's colour. */
    public static List<String> rows(NewEndlessScreen hub) {
        Object orange = Desktop.get(hub, "orange26");
        ScrollPane pane = Desktop.get(hub, "lbScrollPane");
        return Desktop.call(() -> {
            List<String> rows = new ArrayList<>();
            for (Actor row : ((Table) pane.getActor()).getChildren()) {
                StringBuilder text = new StringBuilder();
                for (Actor cell : ((Group) row).getChildren())
                    text.append(text.length() > 0 ? " " : "").append((String) Desktop.get(cell, "str"));
                if (Desktop.get(((Group) row).getChildren().get(1), "font") == orange)
                    text.append(" (orange)");
                rows.add(text.toString());
            }
            return rows;
        });
    }

    /** The Carnage scores the backend keeps for the user. */
    public static List<Integer> backendScores(String nameAndID) {
        List<Integer> found = new ArrayList<>();
        for (com.shephertz.app42.paas.sdk.android.App42LocalServer.ScoreEntry entry
                : com.shephertz.app42.paas.sdk.android.App42LocalServer.get().scores("lineattack"))
            if (entry.userName.equals(nameAndID))
                found.add(entry.value.intValue());
        return found;
    }

}
