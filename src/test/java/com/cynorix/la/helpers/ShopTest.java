/*
 * Drives the shop opened from the main menu's cart on one game shared by all tests. Before each
 * test, cash is zeroed and the three bought flags are cleared. A test installs a
 * PaidPurchaseManager where it needs a store, then taps one shop button through the screen's
 * input. It checks cash, the PreferenceHandler flags and toasts. tapInShop opens the shop, finds
 * the button by field name, taps its centre, optionally answers a text dialog, and asserts the
 * shop has closed.
 */
package com.cynorix.la.helpers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.cynorix.la.Desktop;
import com.cynorix.la.Screens.Campaign;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.android.DatabaseManager;
import com.cynorix.la.services.PaidPurchaseManager;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The shop opened from the main menu's cart: a purchase and a restore on a store the
 * test switches to paid, the discount cart, and the coupon dialog against the App42 stand-in.
 */
public class ShopTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    /** Each test starts with no cash and nothing bought. */
    @Before
    public void nothingOwned() {
        Desktop.run(() -> {
            // Deducting the whole current balance sets cash to 0, so amounts below are absolute.
            PreferenceHandler.deductFromBasicCurrency(PreferenceHandler.getBasicCurrency());
            PreferenceHandler.putIapKits(false);
            PreferenceHandler.putIapDouble(false);
            PreferenceHandler.putNoads(false);
        });
        // Toasts from earlier tests are dropped so each test's list holds only its own.
        Desktop.clearToasts();
    }

    @Test
    public void buying300CashOnAPaidStoreAdds300() {
        PurchaseSystem.setManager(new PaidPurchaseManager());
        tapInShop("purchaseCurrency300Button");
        assertEquals(300, cash());
        assertEquals(Collections.singletonList("Purchase successful!"), Desktop.toasts());
    }

    @Test
    public void restoringOnAPaidStoreGrantsWhatWasBoughtBefore() {
        // The product IDs given to the manager are what the restore returns: double and no ads are
        // granted, kits are not.
        PurchaseSystem.setManager(new PaidPurchaseManager("com.cynorix.la.iapdouble", "com.cynorix.la.noads"));
        tapInShop("restorePurchaseButton");
        assertTrue(Desktop.call(PreferenceHandler::getIapDouble));
        assertTrue(Desktop.call(PreferenceHandler::getNoads));
        assertFalse(Desktop.call(PreferenceHandler::getIapKits));
        assertEquals(Collections.singletonList("Purchases restored!"), Desktop.toasts());
    }

    @Test
    public void theDiscountCartOpensTheDiscountShopWhereBuyingWorks() {
        PurchaseSystem.setManager(new PaidPurchaseManager());
        Desktop.run(() -> {
            PreferenceHandler.putUserTracksDialogShown(true);
            // reshowMainMenu builds a menu that reads these flags; with the discount shop on it
            // shows cartDiscountButton and no cartButton.
            PreferenceHandler.putDiscountShopOn(true);
        });
        try {
            MainMenuScreen menu = Campaign.reshowMainMenu();
            assertNull(Desktop.get(menu, "cartButton"));
            // tapInShop falls back to the discount cart because cartButton is null on this menu.
            tapInShop("halfCostPerformanceKits");
            assertTrue(Desktop.call(PreferenceHandler::getIapKits));
        } finally {
            // Switched off even on failure so later tests get the plain cart.
            Desktop.run(() -> PreferenceHandler.putDiscountShopOn(false));
        }
    }

    @Test
    public void aCouponWrittenToTheBackendIsRedeemedOnceAndRefusedTheSecondTime() {
        // The coupon is written straight to the backend through a DatabaseManager made without a
        // launcher.
        Desktop.run(() -> new DatabaseManager(null).makeCouponCollection("sh2hCOUPON"));

        tapInShop("applyCouponButton", "sh2hCOUPON");
        // Cash started at 0, so 200 is exactly the coupon's reward; the second redemption leaves
        // it at 200.
        assertEquals(200, cash());
        tapInShop("applyCouponButton", "sh2hCOUPON");
        assertEquals(200, cash());
        // Toasts are listed in the order shown: success first, then the refusal.
        assertEquals(Arrays.asList("Success!", "Error: Coupon already used or no network connection"),
                Desktop.toasts());
    }

    /** Opens the shop with the main menu's cart and taps the shop's button; the shop closes. */
    private static void tapInShop(String button) {
        tapInShop(button, null);
    }

    /** As tapInShop, with the text dialog the button opens answered by typing the text and pressing OK. */
    private static void tapInShop(String buttonField, String typed) {
        MainMenuScreen menu = Desktop.waitForScreen(MainMenuScreen.class);
        Actor cart = Desktop.get(menu, "cartButton");
        // Uses whichever cart the current menu shows.
        Desktop.tap(cart != null ? cart : Desktop.get(menu, "cartDiscountButton"));
        // The shop and its widgets are read from fields; a non-null adGroup means the shop is
        // open.
        Shop shop = Desktop.get(menu, "shop");
        Actor group = Desktop.get(shop, "adGroup");
        assertNotNull("the shop is open", group);
        Actor button = Desktop.get(shop, buttonField);
        Desktop.settle(button);
        // Taps the button's centre through the input as a user would. stageToScreenCoordinates
        // rewrites point in place, so point holds screen coordinates when it is touched.
        Runnable tap = () -> {
            Stage stage = button.getStage();
            Vector2 point = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
            stage.stageToScreenCoordinates(point);
            Desktop.touch((int) point.x, (int) point.y);
        };
        // Without typed text the tap runs directly; otherwise answeringTextInput types the text
        // into the dialog the tap opens and presses OK.
        if (typed == null)
            Desktop.run(tap);
        else
            Desktop.answeringTextInput(typed, tap);
        // One frame lets the shop close after the tap.
        Desktop.frames(1);
        assertNull("the shop closes", Desktop.get(shop, "adGroup"));
        // The group captured while open must also have left its stage, not just been cleared from
        // the field.
        assertFalse(Desktop.call(() -> group.getStage() != null));
    }

    private static int cash() {
        // Read inside Desktop.call, like the other preference reads in these tests.
        return Desktop.call(PreferenceHandler::getBasicCurrency);
    }
}
