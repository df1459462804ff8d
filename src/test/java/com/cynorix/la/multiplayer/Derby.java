package com.cynorix.la.multiplayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.cynorix.la.Desktop;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.Screens.GadgetScreen;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.Screens.NewPlayerSelectionScreen;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.Feature;
import com.cynorix.la.services.Encryption;
import com.cynorix.la.services.PreferenceHandler;
import com.shephertz.app42.paas.sdk.android.App42LocalServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the Derby tests share: saved state as input, the way in from the main menu, the lobby. */
final class Derby {

    private Derby() {
    }

    /** Saved progress (which may also go down) and cash, as a test's input. */
    static void progress(int highestCleared, int cash) {
        Desktop.run(() -> {
            Gdx.app.getPreferences("net.yantragroup.lineattack.prefs")
                    .putString(Encryption.encrypt("highestLevelCleared"), Encryption.encrypt("" + highestCleared)).flush();
            PreferenceHandler.deductFromBasicCurrency(PreferenceHandler.getBasicCurrency() - cash);
            // the main menu's one-time dialogs are taken as seen
            PreferenceHandler.putNotificationDialogShown(true);
            PreferenceHandler.putUserTracksDialogShown(true);
        });
    }

    /** A saved local profile ("null": none), as a test's input. */
    static void profile(String nameAndID) {
        Desktop.run(() -> {
            PreferenceHandler.putLocalProfileNameAndID(nameAndID);
            if (!nameAndID.equals("null"))
                PreferenceHandler.putLocalProfileImageID(nameAndID.substring(nameAndID.length() - 2));
        });
    }

    /** On the main menu: PLAY, then the Derby tile once the tiles have slid in. */
    static void tapDerbyTile() {
        toMainMenu();
        MainMenuScreen menu = Desktop.waitForScreen(MainMenuScreen.class);
        dismissFeatures(menu);
        Actor tile = Desktop.get(menu, "multiplayerModeButton");
        if (tile.getStage() == null)
            Desktop.tap(Desktop.get(menu, "playButton"));
        Desktop.settle(tile);
        Desktop.tap(tile);
    }

    /** BACK (the Android key) until the main menu shows; the gadget screen asks first when a kit is on. */
    static void toMainMenu() {
        for (int i = 0; i < 3 && !(Desktop.screen() instanceof MainMenuScreen); i++) {
            Screen screen = Desktop.screen();
            Desktop.key(Input.Keys.BACK);
            Group confirm = screen instanceof GadgetScreen ? Desktop.get(screen, "backButtonGroup") : null;
            if (confirm != null && Desktop.call(confirm::getStage) != null)
                close(confirm, 375, 32);
            Desktop.waitUntil(() -> Desktop.screen() != screen, 10);
            Desktop.frames(2);
        }
    }

    /** From the main menu, with 10 levels cleared, into Derby: the login choice shows. */
    static NewMultiplayerScreen enter() {
        progress(10, cash());
        tapDerbyTile();
        NewMultiplayerScreen derby = Desktop.waitForScreen(NewMultiplayerScreen.class);
        Desktop.frames(2);
        return derby;
    }

    /** From the main menu into the lobby with the saved local profile. */
    static NewMultiplayerScreen enterWithLocalProfile() {
        NewMultiplayerScreen derby = enter();
        Group login = Desktop.get(derby, "loginGroup");
        Desktop.settle(login);
        Desktop.tap(login.getChildren().get(4));
        waitForLobby(derby);
        return derby;
    }

    /** Waits until the lobby's buttons are on the stage (opponents and images loaded). */
    static void waitForLobby(NewMultiplayerScreen derby) {
        Actor play = Desktop.get(derby, "playButton");
        Desktop.waitUntil(() -> Desktop.call(() -> play.getStage() != null), 25);
        Desktop.frames(2);
    }

    /** Closes the panel that the lobby shows over itself, through its OK button at the given corner. */
    static void close(Group panel, float x, float y) {
        Desktop.settle(panel);
        Desktop.tap(button(panel, x, y));
    }

    /** Taps OK on the "feature unlocked" banners of the screen, while one shows. */
    static void dismissFeatures(Screen screen) {
        Feature feature = Desktop.get(screen, "feature");
        while (Desktop.get(feature, "toReturn") != null) {
            Actor ok = Desktop.get(feature, "ok");
            Desktop.settle(ok);
            Desktop.tap(ok);
        }
    }

    /** The scene2d button among the group's children whose corner is at (x, y). */
    static Button button(Group group, float x, float y) {
        for (Actor child : group.getChildren())
            if (child instanceof Button && child.getX() == x && child.getY() == y)
                return (Button) child;
        throw new AssertionError("no button at " + x + "," + y + " in " + group);
    }

    /**
     * Play in the lobby: the versus splash, Viper given once, the selected machine, the gadget
     * screen (crash bars bought if asked) and its flag, up to a running match.
     */
    static void startMatch(NewMultiplayerScreen lobby, boolean crashBars) {
        Group info = Desktop.get(lobby, "gameInfoGroup");
        if (info != null && Desktop.call(info::getStage) != null)
            Derby.close(info, 275, 25);
        // the selected machine comes repaired
        Desktop.run(() -> Attribute.restorePlayerLifeByType(Attribute.getLastPlayerSelected()));
        boolean viperOwned = Desktop.call(PreferenceHandler::getGreenPlayerPurchased);
        Desktop.clearToasts();
        Desktop.tap(Desktop.get(lobby, "playButton"));
        Desktop.frames(10);
        assertTrue("the versus splash shows for 3 s", Desktop.screen() == lobby);
        NewPlayerSelectionScreen select = Desktop.waitForScreen(NewPlayerSelectionScreen.class);
        assertEquals(!viperOwned, Desktop.toasts().contains("Viper unlocked for FREE!"));
        assertTrue(Desktop.call(PreferenceHandler::getGreenPlayerPurchased));

        Derby.dismissFeatures(select);
        Stage stage = Desktop.get(select, "stage");
        Attribute.PLAYERTYPE type = Desktop.call(Attribute::getLastPlayerSelected);
        Group pane = (Group) Desktop.named(stage, "group" + type).first();
        Desktop.tap(Derby.button(pane, 153, 33));
        GadgetScreen gadgets = Desktop.waitForScreen(GadgetScreen.class);
        assertEquals("multiplayerMode", Desktop.get(gadgets, "selectedMode"));
        if (crashBars) {
            int cash = Derby.cash();
            Desktop.tap(Derby.button(Desktop.get(gadgets, "gadgetGroup"), 412, 656));
            assertEquals(cash - Attribute.getShieldPackCost(type), Derby.cash());
            // the flag works once the cash shown has counted down to the new balance
            Desktop.waitUntil(() -> Desktop.call(() -> Desktop.<Integer>get(gadgets, "tempCurrency") <= PreferenceHandler.getBasicCurrency()), 10);
        }
        Desktop.tap(Desktop.get(gadgets, "startButton"));
        Desktop.waitForScreen(GameScreen.class);
        assertEquals(type, Derby.gameScreen("playerType"));
    }

    /** TOUCH TO BEGIN, then the match runs with the damage done at every poll until the game leaves it. */
    static void play(Consumer<GameWorld> damage) {
        GameWorld world = Desktop.get(Desktop.screen(), "world");
        assertTrue(Desktop.call(world::isMultiplayerMode));
        Desktop.waitUntil(() -> Desktop.call(() -> world.getGameState() == GameWorld.GAMESTATE.TOUCHTOSTART
                && Desktop.<Float>get(world, "touchToStartDelayTimer") > 1.1f), 20);
        Desktop.run(() -> Desktop.touch((int) (375 / GameScreen.getScreenScaleX() + GameScreen.getXOffset()),
                (int) (1100 / GameScreen.getScreenScaleY() + GameScreen.getYOffset())));
        Desktop.waitUntil(() -> Desktop.call(() -> {
            if (!(Desktop.game().getScreen() instanceof GameScreen))
                return true;
            if (world.getGameState() == GameWorld.GAMESTATE.RUNNING)
                damage.accept(world);
            return false;
        }), 60);
    }

    static Group waitForPanel(NewMultiplayerScreen result, String name) {
        Desktop.waitUntil(() -> Desktop.get(result, name) != null, 20);
        Group panel = Desktop.get(result, name);
        Desktop.settle(panel);
        return panel;
    }

    /** The XPs saved for the player on the server's Derby board, oldest first. */
    static List<Integer> uploads(String nameAndID) {
        List<Integer> xps = new ArrayList<>();
        for (App42LocalServer.ScoreEntry entry : App42LocalServer.get().scores("lineattackmultiplayer"))
            if (entry.userName.equals(nameAndID))
                xps.add(entry.value.intValue());
        return xps;
    }

    /** A static of GameScreen, where the lobby puts the match it decided. */
    static <T> T gameScreen(String name) {
        return Desktop.call(() -> Desktop.getStatic(GameScreen.class, name));
    }

    static String state(NewMultiplayerScreen derby) {
        return Desktop.call(() -> Desktop.get(derby, "state").toString());
    }

    static int cash() {
        return Desktop.call(PreferenceHandler::getBasicCurrency);
    }

    /** Types the text into the focused text field, a key at a time. */
    static void type(String text) {
        Desktop.run(() -> {
            for (char c : text.toCharArray())
                Gdx.input.getInputProcessor().keyTyped(c);
        });
        Desktop.frames(1);
    }
}
