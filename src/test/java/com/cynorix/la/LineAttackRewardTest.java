/*
 * Redeems coupon codes in a desktop-started game and checks what each one grants. Each redeem
 * writes the code to the backend with DatabaseManager.makeCouponCollection and then applies it
 * through the action resolver's applyCouponCode. The test then reads PreferenceHandler flags, the
 * cash balance and the recorded toasts. The backend is built once per class, and nothingOwned
 * resets cash and every purchase flag before each test, so the expected totals count up from zero.
 */
package com.cynorix.la;

import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.android.DatabaseManager;
import com.cynorix.la.services.PreferenceHandler;
import com.shephertz.app42.paas.sdk.android.App42LocalServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The reward a redeemed coupon grants, by its code's third and fourth characters
 * (LineAttack.performAction), with coupons written to the backend and applied through the
 * desktop start's applyCouponCode.
 */
public class LineAttackRewardTest {

    private static DatabaseManager backend;

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
        backend = Desktop.call(() -> new DatabaseManager(null));
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Before
    public void nothingOwned() {
        Desktop.run(() -> {
            // Deducting the whole balance leaves zero, so a start of 250 becomes 0 and the first
            // "2h" code shows as exactly 200.
            PreferenceHandler.deductFromBasicCurrency(PreferenceHandler.getBasicCurrency());
            PreferenceHandler.putIapKits(false);
            PreferenceHandler.putIapDouble(false);
            PreferenceHandler.putGreenPlayerPurchased(false);
            PreferenceHandler.putRedPlayerPurchased(false);
            PreferenceHandler.putSkeletonPlayerPurchased(false);
            PreferenceHandler.putRollcage1PlayerPurchased(false);
        });
        // Cleared so the toast lists asserted below hold only this test's messages.
        Desktop.clearToasts();
    }

    @Test
    public void eachRewardCodeGrantsItsOwnRewardInLowerOrUpperCaseOnly() {
        redeem("rw2hCASH");
        assertEquals(200, (int) Desktop.call(PreferenceHandler::getBasicCurrency));

        // Each machine code sets its own flag and leaves the other machines' flags false.
        redeem("rwugVIPER");
        assertTrue("Viper is GREEN", Desktop.call(PreferenceHandler::getGreenPlayerPurchased));
        assertFalse(Desktop.call(PreferenceHandler::getSkeletonPlayerPurchased));

        redeem("rwutTORRENT");
        assertTrue("Torrent is RED", Desktop.call(PreferenceHandler::getRedPlayerPurchased));
        assertFalse(Desktop.call(PreferenceHandler::getRollcage1PlayerPurchased));

        redeem("RWPKKITS");
        assertTrue(Desktop.call(PreferenceHandler::getIapKits));

        // A mixed-case "Dr" and an unknown "zz" grant nothing: cash stays 200, the double flag
        // stays off and neither adds a toast, so four codes give four toasts.
        redeem("rwDrMIXED");
        redeem("rwzzUNKNOWN");
        assertFalse(Desktop.call(PreferenceHandler::getIapDouble));
        assertEquals(200, (int) Desktop.call(PreferenceHandler::getBasicCurrency));

        assertEquals(Arrays.asList("Success!", "Viper unlocked! Please restart the app.",
                "Torrent unlocked! Please restart the app.", "Reward unlocked! Please restart the app."),
                Desktop.toasts());
    }

    @Test
    public void aOneTimeCodeIsRemovedFromTheBackendOnceUsed() {
        // The "1h" pair gives 100 where "2h" gave 200, and the "ot" start makes the backend record
        // disappear after use.
        redeem("ot1hONCE");
        assertEquals(100, (int) Desktop.call(PreferenceHandler::getBasicCurrency));
        assertEquals(Collections.emptyList(),
                App42LocalServer.get().find("LINEATTACKDB", "CouponCollection", "couponCode", "ot1hONCE"));

        Desktop.clearToasts();
        // The same "1h" reward under a "zz" start still shows "Success!", but its backend record
        // stays.
        redeem("zz1hKEPT");
        assertEquals(1, App42LocalServer.get().find("LINEATTACKDB", "CouponCollection", "couponCode", "zz1hKEPT").size());
        assertEquals(Collections.singletonList("Success!"), Desktop.toasts());
    }

    /** Writes the coupon to the backend, then applies it as the coupon dialog's OK does. */
    private static void redeem(String code) {
        Desktop.run(() -> {
            // Both steps share one Desktop.run, so the coupon exists in the backend before
            // applyCouponCode looks it up.
            backend.makeCouponCollection(code);
            LineAttack.getActionResolver().applyCouponCode(code);
        });
    }
}
