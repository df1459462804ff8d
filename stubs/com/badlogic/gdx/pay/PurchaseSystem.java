// Stand-in for gdx-pay's PurchaseSystem, the static front of the in-app billing API: it holds the
// one PurchaseManager the platform start installs and hands the game's calls on to it. gdx-pay
// 0.x shipped this class; gdx-pay 1.3.3 (on the classpath) keeps PurchaseManager,
// PurchaseObserver, PurchaseManagerConfig and Transaction but dropped it, so it is rebuilt here
// with the members the game uses.
package com.badlogic.gdx.pay;

public final class PurchaseSystem {

	private static PurchaseManager manager;

	private PurchaseSystem() {
	}

	/** Installs the platform's billing service; the platform start calls this before the game runs. */
	public static void setManager(PurchaseManager purchaseManager) {
		manager = purchaseManager;
	}

	public static PurchaseManager getManager() {
		return manager;
	}

	public static boolean hasManager() {
		return manager != null;
	}

	/**
	 * Connects the observer to the billing service. Without a manager the observer is told at
	 * once that there is no billing service.
	 */
	public static void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
		if (manager == null) {
			observer.handleInstallError(new GdxPayException("No purchase manager was installed."));
			return;
		}
		manager.install(observer, config, autoFetchInformation);
	}

	public static boolean installed() {
		return manager != null && manager.installed();
	}

	public static void purchase(String identifier) {
		if (manager == null) {
			throw new GdxPayException("No purchase manager was installed.");
		}
		manager.purchase(identifier);
	}

	public static void purchaseRestore() {
		if (manager == null) {
			throw new GdxPayException("No purchase manager was installed.");
		}
		manager.purchaseRestore();
	}
}
