/*
 * Starts the game on the desktop backend, runs three frames, and checks three things. The action
 * resolver must be a DesktopLauncher, and the screen must be a MainMenuScreen. The back buffer
 * must not be a single colour.
 */
package com.cynorix.la.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ScreenUtils;
import com.cynorix.la.Desktop;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.MainMenuScreen;

import org.junit.AfterClass;
import org.junit.Test;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DesktopLauncherTest {

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void startGoesThroughTheSplashToTheDrawnMainMenu() {
        LineAttack game = Desktop.start(MainMenuScreen.class);
        Desktop.frames(3);

        assertSame(LineAttack.getActionResolver().getClass(), DesktopLauncher.class);
        byte[] pixels = Desktop.call(() -> ScreenUtils.getFrameBufferPixels(0, 0,
                Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), false));
        boolean varied = false;
        // Pixels are 4 bytes each; every pixel's first three bytes are compared with pixel 0's,
        // ignoring the fourth, and the loop stops at the first difference.
        for (int i = 4; i < pixels.length && !varied; i += 4)
            varied = pixels[i] != pixels[0] || pixels[i + 1] != pixels[1] || pixels[i + 2] != pixels[2];
        assertTrue("the main menu draws something", varied);
        assertTrue(game.getScreen() instanceof MainMenuScreen);
    }
}
