package com.cynorix.la.services;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * A billing service for tests only, switched to paid: every purchase is paid at once, and a restore
 * gives back each sku it was given as owned or has sold. Install it with PurchaseSystem.setManager.
 */
public class PaidPurchaseManager implements PurchaseManager {

    private final List<String> owned = new ArrayList<>();
    protected PurchaseObserver observer;

    public PaidPurchaseManager(String... ownedSkus) {
        owned.addAll(Arrays.asList(ownedSkus));
    }

    /** A paid transaction for the sku. */
    public static Transaction paid(String sku) {
        Transaction transaction = new Transaction();
        transaction.setIdentifier(sku);
        transaction.setStoreName("PaidTestStore");
        transaction.setPurchaseTime(new Date());
        return transaction;
    }

    @Override
    public String storeName() {
        return "PaidTestStore";
    }

    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        observer.handleInstall();
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public void purchase(String identifier) {
        owned.add(identifier);
        observer.handlePurchase(paid(identifier));
    }

    @Override
    public void purchaseRestore() {
        Transaction[] transactions = new Transaction[owned.size()];
        for (int i = 0; i < owned.size(); i++)
            transactions[i] = paid(owned.get(i));
        observer.handleRestore(transactions);
    }

    @Override
    public Information getInformation(String identifier) {
        return Information.UNAVAILABLE;
    }
}
