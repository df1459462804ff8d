/*
 * Checks that LineAttack.showToast queues its toasts. Two shown in one run come out as first, then
 * second. Second is alone in Desktop.toasts only after first has gone, with a wait limit of 10.
 */
package com.cynorix.la.services;

import com.cynorix.la.Desktop;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.MainMenuScreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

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
    public void toastsShowOneAtATimeInTheOrderGiven() {
        Desktop.run(() -> {
            LineAttack.showToast("first");
            LineAttack.showToast("second");
        });
        assertEquals("first", Desktop.toasts().get(0));
        Desktop.waitUntil(() -> Desktop.toasts().equals(java.util.Collections.singletonList("second")), 10);
    }
}
