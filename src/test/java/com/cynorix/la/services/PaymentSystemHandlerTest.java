/*
 * Checks what PaymentSystemHandler grants, and which toast it shows, for each answer a store can
 * give. Before every test, nothingOwned clears cash, kits, double and no-ads and empties the
 * toasts. buy and restore install a store with PurchaseSystem.setManager and then call the handler
 * through Desktop.run, as the shop does. store builds a PaidPurchaseManager whose purchase or
 * restore passes the installed observer to a callback, so each call scripts one store reply. A
 * null store covers the case with no billing service. Toasts are compared in order at the end.
 */
package com.cynorix.la.services;

import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.ItemAlreadyOwnedException;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;
import com.cynorix.la.Desktop;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.MainMenuScreen;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.Date;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What PaymentSystemHandler grants and tells for each answer a store can give (the rules the shop's
 * purchase and restore jobs rest on), asked as the shop asks, on the running desktop game.
 */
public class PaymentSystemHandlerTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Before
    public void nothingOwned() {
        Desktop.run(() -> {
            // Deducting the whole balance brings cash to 0, so the cash checks start from zero.
            PreferenceHandler.deductFromBasicCurrency(PreferenceHandler.getBasicCurrency());
            PreferenceHandler.putIapKits(false);
            PreferenceHandler.putIapDouble(false);
            PreferenceHandler.putNoads(false);
        });
        Desktop.clearToasts();
    }

    @Test
    public void onlyPurchasedTransactionsOfKnownSkusAreGranted() {
        Transaction refunded = PaidPurchaseManager.paid(PaymentSystemHandler.SKU_CASH_300);
        // A paid transaction with a reversal time counts as refunded and is not granted.
        refunded.setReversalTime(new Date());
        Transaction unknown = PaidPurchaseManager.paid("com.cynorix.la.iap9999");
        // The refunded cash purchase and the unknown sku each get "Purchase failed." and no cash.
        buy(PaymentSystemHandler.SKU_CASH_300, store(o -> o.handlePurchase(refunded), null));
        buy("com.cynorix.la.iap9999", store(o -> o.handlePurchase(unknown), null));

        Transaction refundedKits = PaidPurchaseManager.paid(PaymentSystemHandler.SKU_KITS);
        refundedKits.setReversalTime(new Date());
        // A restore of a refunded, an unknown and a null entry grants nothing and says there is
        // nothing to restore.
        restore(store(null, o -> o.handleRestore(new Transaction[] {refundedKits, unknown, null})));
        // With one valid double purchase among them, double is granted and kits stay off.
        restore(store(null, o -> o.handleRestore(new Transaction[] {refundedKits,
                PaidPurchaseManager.paid(PaymentSystemHandler.SKU_DOUBLE)})));

        assertEquals(0, (int) Desktop.call(PreferenceHandler::getBasicCurrency));
        assertFalse(Desktop.call(PreferenceHandler::getIapKits));
        assertTrue(Desktop.call(PreferenceHandler::getIapDouble));
        assertEquals(Arrays.asList("Purchase failed.", "Purchase failed.", "No purchases to restore.",
                "Purchases restored!"), Desktop.toasts());
    }

    @Test
    public void aStoreThatRefusesOrIsMissingIsToldToTheUserAndGrantsNothing() {
        // Cancel, item already owned and a restore error each get their own message and grant
        // nothing.
        buy(PaymentSystemHandler.SKU_NO_ADS, store(PurchaseObserver::handlePurchaseCanceled, null));
        buy(PaymentSystemHandler.SKU_NO_ADS, store(o -> o.handlePurchaseError(new ItemAlreadyOwnedException()), null));
        restore(store(null, o -> o.handleRestoreError(new GdxPayException("offline"))));
        // With no manager, both purchase and restore report that the store is not available.
        buy(PaymentSystemHandler.SKU_NO_ADS, null);
        restore(null);

        assertFalse(Desktop.call(PreferenceHandler::getNoads));
        assertEquals(Arrays.asList("Purchase cancelled.",
                "You already own this item. Use Restore Purchases to get it back.",
                "Restore failed. Please try again later.", "Purchase failed. The store is not available.",
                "Restore failed. The store is not available."), Desktop.toasts());
    }

    private static void buy(String sku, PurchaseManager store) {
        PurchaseSystem.setManager(store);
        Desktop.run(() -> LineAttack.getPaymentSystemHandler().requestPurchase(sku));
    }

    private static void restore(PurchaseManager store) {
        PurchaseSystem.setManager(store);
        Desktop.run(() -> LineAttack.getPaymentSystemHandler().requestPurchaseRestore());
    }

    /** A store that answers a purchase and a restore as told. */
    private static PurchaseManager store(Consumer<PurchaseObserver> onPurchase, Consumer<PurchaseObserver> onRestore) {
        // The callbacks receive the observer that install stored, which stays null until install
        // has run. Only the side that was given a callback may be called.
        return new PaidPurchaseManager() {
            @Override
            public void purchase(String identifier) {
                onPurchase.accept(observer);
            }

            @Override
            public void purchaseRestore() {
                onRestore.accept(observer);
            }
        };
    }
}
