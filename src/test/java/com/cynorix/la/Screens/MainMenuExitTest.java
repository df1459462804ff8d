package com.cynorix.la.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.cynorix.la.Desktop;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Quitting from the main menu with BACK twice. The game is gone afterwards. */
public class MainMenuExitTest {

    private static final String HINT = "Press BACK again to exit.";

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void backTwiceWithinThreeSecondsQuitsAndALaterSecondPressOnlyWarnsAgain() throws InterruptedException {
        CountDownLatch closed = new CountDownLatch(1);
        Desktop.run(() -> Gdx.app.addLifecycleListener(new LifecycleListener() {
            @Override
            public void pause() {
            }

            @Override
            public void resume() {
            }

            @Override
            public void dispose() {
                closed.countDown();
            }
        }));

        Desktop.key(Input.Keys.BACK);
        assertEquals(1, hints());
        // The window closes after 3 s (the toast shows for 3.5 s): the next press only warns again.
        Desktop.waitUntil(() -> hints() == 0 && (float) Desktop.get(Desktop.screen(), "backButtonTimer") == -1, 20);
        Desktop.key(Input.Keys.BACK);
        Desktop.frames(5);
        assertEquals(1, closed.getCount());
        assertTrue(Desktop.screen() instanceof MainMenuScreen);
        assertEquals(1, hints());

        // The second press within the window quits. No frame is awaited after it.
        Desktop.run(() -> {
            Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
            Gdx.input.getInputProcessor().keyUp(Input.Keys.BACK);
        });
        assertTrue("the game closed", closed.await(20, TimeUnit.SECONDS));
    }

    private static int hints() {
        int n = 0;
        for (String toast : Desktop.toasts())
            if (toast.equals(HINT))
                n++;
        return n;
    }
}
