/*
 * Drives a running LEVEL 1 (map 3) on the desktop backend. It checks that pause-menu taps store
 * their settings through PreferenceHandler and that resuming passes through a two-second
 * countdown. It also checks that a window-minimise event pauses the level and that the
 * three-button and joystick controls steer the player. The tests reuse whatever level is already
 * on screen through runningLevelOne, which first brings the world back to RUNNING from any state
 * an earlier test left it in. Player fields such as stopRequested are read by name through
 * Desktop.get.
 */
package com.cynorix.la.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.cynorix.la.Desktop;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWWindowIconifyCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * In LEVEL 1 (map 3): the pause menu, the auto-pause when the window is minimised and
 * the control types. The tests share one running level where they can.
 */
public class GameScreenPauseTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    /** A running LEVEL 1 (map 3): the one already on screen, or a new one. */
    private static GameWorld runningLevelOne() {
        // Only a GameScreen has a world to reuse; a different screen, another map or a finished
        // game forces a fresh LEVEL 1 on the next line.
        GameWorld world = Desktop.screen() instanceof GameScreen ? Campaign.world() : null;
        if (world == null || world.getLevelNo() != 3 || Campaign.state(world) == GameWorld.GAMESTATE.GAMEOVER)
            world = Campaign.startLevelOne(2, 0, 100);
        // A level left paused by an earlier test is resumed through its own menu, so the following
        // wait also covers the resume countdown.
        if (Campaign.state(world) == GameWorld.GAMESTATE.PAUSE)
            Campaign.tapMenu(world.getPauseMenu(), "RESUME");
        Campaign.waitForState(world, GameWorld.GAMESTATE.RUNNING, 5);
        return world;
    }

    /**
     * Each TOGGLE CONTROLS tap moves to another control type; the loop stops once the world
     * reports the wanted type and gives up after three taps, and the assertion then fails if the
     * stored type is still different.
     */
    private static void toggleControlsTo(GameWorld world, String type) {
        Campaign.pause(world);
        for (int i = 0; i < 3 && !world.getControlType().equals(type); i++)
            Campaign.tapMenu(world.getPauseMenu(), "TOGGLE CONTROLS");
        assertEquals(type, Desktop.call(PreferenceHandler::getControlType));
        Campaign.tapMenu(world.getPauseMenu(), "RESUME");
        Campaign.waitForState(world, GameWorld.GAMESTATE.RUNNING, 5);
    }

    /** The machine's goal heading in degrees, 0 to 360. */
    private static float heading(Player player) {
        // Java's float remainder keeps the sign of the dividend, so adding 360 and taking the
        // remainder again folds negative angles into range: -90 % 360 = -90, plus 360 is 270, and
        // 270 % 360 = 270.
        return (Desktop.call(player::getGoalAngle) % 360 + 360) % 360;
    }

    @Test
    public void pauseMenuSettingsAreSavedAndResumeWaitsTwoSeconds() {
        GameWorld world = runningLevelOne();
        Campaign.pause(world);
        // After five T+ taps the stored torque must read 11 and after five T- taps 7, and the
        // player's turning torque must follow the stored value without a restart.
        for (int i = 0; i < 5; i++)
            Campaign.tapMenu(world.getPauseMenu(), "T+");
        assertEquals(11, (int) Desktop.call(PreferenceHandler::getTorque));
        for (int i = 0; i < 5; i++)
            Campaign.tapMenu(world.getPauseMenu(), "T-");
        assertEquals(7, (int) Desktop.call(PreferenceHandler::getTorque));
        assertEquals(7, Desktop.call(() -> world.getPlayer().getTurningTorque()), 0);

        // The three toggles are checked against the values stored before the taps, so the test
        // holds from either starting setting and flips each one once.
        boolean quality = Desktop.call(PreferenceHandler::getHighPerformanceEnabled);
        boolean sound = Desktop.call(PreferenceHandler::getSoundOn);
        boolean vibrate = Desktop.call(PreferenceHandler::getVibrationOn);
        Campaign.tapMenu(world.getPauseMenu(), "QUALITY");
        Campaign.tapMenu(world.getPauseMenu(), "SOUND");
        Campaign.tapMenu(world.getPauseMenu(), "VIBRATE");
        assertEquals(!quality, Desktop.call(PreferenceHandler::getHighPerformanceEnabled));
        assertEquals(!sound, Desktop.call(PreferenceHandler::getSoundOn));
        assertEquals(!vibrate, Desktop.call(PreferenceHandler::getVibrationOn));

        Campaign.tapMenu(world.getPauseMenu(), "RESUME");
        // The clock starts right after the RESUME tap, and the state must already be
        // TWOSECONDTIMER; reaching RUNNING no sooner than 1900 ms later leaves 100 ms of slack
        // against the two seconds.
        long resumed = System.currentTimeMillis();
        assertSame(GameWorld.GAMESTATE.TWOSECONDTIMER, Campaign.state(world));
        Campaign.waitForState(world, GameWorld.GAMESTATE.RUNNING, 5);
        assertTrue(System.currentTimeMillis() - resumed >= 1900);
    }

    @Test
    public void minimisingTheWindowPausesTheLevel() {
        GameWorld world = runningLevelOne();
        // The native GLFW handle of the libGDX window is needed to reach the callbacks GLFW holds
        // for it.
        long window = Desktop.call(() -> ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle());
        // what GLFW calls when the window manager minimises the window, and when it comes back
        GLFWWindowIconifyCallback iconify = Desktop.call(() -> {
            // glfwSetWindowIconifyCallback returns the callback it replaces, so setting null and
            // then putting the old one back reads out the backend's callback and leaves it in
            // place.
            GLFWWindowIconifyCallback callback = GLFW.glfwSetWindowIconifyCallback(window, null);
            GLFW.glfwSetWindowIconifyCallback(window, callback);
            return callback;
        });
        // Invoking the callback by hand with true stands in for a real minimise, and two frames
        // let the game react before the state is read.
        Desktop.run(() -> iconify.invoke(window, true));
        Desktop.frames(2);
        assertSame(GameWorld.GAMESTATE.PAUSE, Campaign.state(world));
        // the pause menu slides in
        Desktop.waitUntil(() -> Desktop.call(() -> world.getPauseMenu().getTweenFinishStatus()), 5);

        // Restoring the window must not resume play: the level stays in PAUSE until RESUME is
        // tapped in the menu.
        Desktop.run(() -> iconify.invoke(window, false));
        Desktop.frames(2);
        assertSame(GameWorld.GAMESTATE.PAUSE, Campaign.state(world));
    }

    @Test
    public void eachControlTypeSteersTheMachine() {
        GameWorld world = runningLevelOne();
        Player player = world.getPlayer();

        toggleControlsTo(world, "threeButton");
        // Holding at (635, 1175) must clear stopRequested and push the machine until its speed
        // passes 0.1; releasing sets stopRequested again. Holding at (95, 1175) gives MINUS torque
        // until released.
        Campaign.pressGame(635, 1175);
        assertFalse(Desktop.<Boolean>get(player, "stopRequested"));
        Desktop.waitUntil(() -> Desktop.call(() -> player.getBody().getLinearVelocity().len()) > 0.1f, 5);
        Campaign.releaseGame(635, 1175);
        assertTrue(Desktop.<Boolean>get(player, "stopRequested"));
        Campaign.pressGame(95, 1175);
        assertSame(Player.TORQUE.MINUS, Desktop.call(player::getTorqueDirection));
        Campaign.releaseGame(95, 1175);
        assertSame(Player.TORQUE.ZERO, Desktop.call(player::getTorqueDirection));

        toggleControlsTo(world, "joystick");
        // Pressing at (375, 1129) and dragging 150 to the right to (525, 1129) must give a heading
        // of 0 degrees; the later drag to (375, 979) is 150 straight up from the press point.
        Campaign.pressGame(375, 1129);
        Campaign.dragGame(525, 1129);
        assertEquals(0, heading(player), 0.5);
        assertFalse(Desktop.<Boolean>get(player, "stopRequested"));
        Campaign.dragGame(375, 979);
        // up the screen (the y axis points down)
        assertEquals(270, heading(player), 0.5);
        Campaign.releaseGame(375, 979);
        assertTrue(Desktop.<Boolean>get(player, "stopRequested"));
    }
}
