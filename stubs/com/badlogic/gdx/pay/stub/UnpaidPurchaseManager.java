// Stand-in for the store's billing service (e.g. Google Play Billing behind gdx-pay): a gdx-pay
// PurchaseManager that never takes payment. Every purchase fails, and a restore finds no earlier
// purchase. It has no paid mode; a test that needs one installs its own PurchaseManager with
// PurchaseSystem.setManager.
package com.badlogic.gdx.pay.stub;

import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

public class UnpaidPurchaseManager implements PurchaseManager {

	private PurchaseObserver observer;

	@Override
	public String storeName() {
		return "UnpaidStandIn";
	}

	/** Answers at once, on the calling thread. */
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
		if (observer == null) {
			throw new GdxPayException("The purchase manager is not installed.");
		}
		observer.handlePurchaseError(new GdxPayException("No billing service: " + identifier + " was not bought."));
	}

	@Override
	public void purchaseRestore() {
		if (observer == null) {
			throw new GdxPayException("The purchase manager is not installed.");
		}
		observer.handleRestore(new Transaction[0]);
	}

	@Override
	public Information getInformation(String identifier) {
		return Information.UNAVAILABLE;
	}
}
