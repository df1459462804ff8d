package com.cynorix.la.services;

import com.cynorix.la.Desktop;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.MainMenuScreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ToastTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void aToastShowsForItsLengthThenTheNextOneStarts() {
        Toast.ToastFactory factory = Desktop.get(Desktop.game(), "toastFactory");
        Desktop.run(() -> {
            Toast toast = factory.create("Hello", Toast.Length.LONG);
            assertTrue(toast.render(3.4f));
            assertFalse(toast.render(0.2f));
            assertFalse(toast.render(0.1f));
        });

        Desktop.run(() -> {
            LineAttack.showToast("first");
            LineAttack.showToast("second");
        });
        assertEquals("first", Desktop.toasts().get(0));
        Desktop.waitUntil(() -> Desktop.toasts().equals(java.util.Collections.singletonList("second")), 10);
    }
}
