package com.cynorix.la.services;

import com.badlogic.gdx.pay.ItemAlreadyOwnedException;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;
import com.cynorix.la.LineAttack;

/**
 * Asks the store's billing service (gdx-pay, through PurchaseSystem and the PurchaseManager the
 * platform start installed) for in-app purchases, and grants what a purchase or a restore
 * reports as bought. This observer is the only place that grants the store items: 300 or 600
 * cash, half-price kits, double rewards and no ads. A failed or cancelled purchase or restore is
 * told to the user through the ActionResolver's toast.
 */
public class PaymentSystemHandler
{

	public static final String SKU_CASH_300 = "com.cynorix.la.iap300";
	public static final String SKU_CASH_600 = "com.cynorix.la.iap600";
	public static final String SKU_KITS = "com.cynorix.la.iapkits";
	public static final String SKU_DOUBLE = "com.cynorix.la.iapdouble";
	public static final String SKU_NO_ADS = "com.cynorix.la.noads";

	private final PurchaseManagerConfig config;
	private final PurchaseObserver observer;

	/**
	 * Connects to the installed billing service, if there is one. Nothing is shown to the user
	 * here: LineAttack.create builds this before its toasts exist.
	 */
	public PaymentSystemHandler()
	{
		config = new PurchaseManagerConfig();
		// Cash is bought again and again; the other three are bought once and kept.
		config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(SKU_CASH_300));
		config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(SKU_CASH_600));
		config.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier(SKU_KITS));
		config.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier(SKU_DOUBLE));
		config.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier(SKU_NO_ADS));

		observer = new PurchaseObserver()
		{
			@Override
			public void handleInstall()
			{
				System.out.println("PaymentSystemHandler: billing service " + PurchaseSystem.getManager().storeName() + " installed");
			}

			@Override
			public void handleInstallError(Throwable e)
			{
				System.out.println("PaymentSystemHandler: billing service not installed: " + e);
			}

			@Override
			public void handlePurchase(Transaction transaction)
			{
				if (transaction != null && transaction.isPurchased() && grant(transaction.getIdentifier()))
				{
					tell("Purchase successful!");
				}
				else
				{
					tell("Purchase failed.");
				}
			}

			@Override
			public void handlePurchaseError(Throwable e)
			{
				System.out.println("PaymentSystemHandler: purchase failed: " + e);
				if (e instanceof ItemAlreadyOwnedException)
				{
					tell("You already own this item. Use Restore Purchases to get it back.");
				}
				else
				{
					tell("Purchase failed. Please try again later.");
				}
			}

			@Override
			public void handlePurchaseCanceled()
			{
				tell("Purchase cancelled.");
			}

			@Override
			public void handleRestore(Transaction[] transactions)
			{
				int restored = 0;
				if (transactions != null)
				{
					for (Transaction transaction : transactions)
					{
						// A refunded or cancelled transaction is not purchased and grants nothing.
						if (transaction != null && transaction.isPurchased() && grant(transaction.getIdentifier()))
						{
							restored++;
						}
					}
				}
				if (restored > 0)
				{
					tell("Purchases restored!");
				}
				else
				{
					tell("No purchases to restore.");
				}
			}

			@Override
			public void handleRestoreError(Throwable e)
			{
				System.out.println("PaymentSystemHandler: restore failed: " + e);
				tell("Restore failed. Please try again later.");
			}
		};

		connect();
	}

	/**
	 * Asks the store to buy the item; the observer grants it only when the store reports it
	 * bought.
	 */
	public void requestPurchase(String sku)
	{
		if (!connect())
		{
			tell("Purchase failed. The store is not available.");
			return;
		}
		PurchaseSystem.purchase(sku);
	}

	/**
	 * Asks the store for the items bought before; the observer grants each one it reports.
	 */
	public void requestPurchaseRestore()
	{
		if (!connect())
		{
			tell("Restore failed. The store is not available.");
			return;
		}
		PurchaseSystem.purchaseRestore();
	}

	/**
	 * True when a billing service is installed and connected to this observer. A service put in
	 * place after the constructor ran is connected here on first use.
	 */
	private boolean connect()
	{
		if (!PurchaseSystem.hasManager())
		{
			return false;
		}
		if (!PurchaseSystem.installed())
		{
			PurchaseSystem.install(observer, config, false);
		}
		return PurchaseSystem.installed();
	}

	/**
	 * Grants what the sku names. An unknown sku grants nothing and returns false.
	 */
	private static boolean grant(String sku)
	{
		if (SKU_CASH_300.equals(sku))
		{
			PreferenceHandler.addToBasicCurrency(300);
		}
		else if (SKU_CASH_600.equals(sku))
		{
			PreferenceHandler.addToBasicCurrency(600);
		}
		else if (SKU_KITS.equals(sku))
		{
			PreferenceHandler.putIapKits(true);
		}
		else if (SKU_DOUBLE.equals(sku))
		{
			PreferenceHandler.putIapDouble(true);
		}
		else if (SKU_NO_ADS.equals(sku))
		{
			PreferenceHandler.putNoads(true);
		}
		else
		{
			System.out.println("PaymentSystemHandler: unknown sku " + sku);
			return false;
		}
		System.out.println("PaymentSystemHandler: granted " + sku);
		return true;
	}

	private static void tell(String message)
	{
		System.out.println("PaymentSystemHandler: " + message);
		if (LineAttack.getActionResolver() != null)
		{
			LineAttack.getActionResolver().showToastAndroid(message);
		}
	}
}
