/*
 * Stand-in for the in-app billing library's controller, which the app store backs (not served by
 * a registry, and a billing service is not rebuilt). The stand-in store supports billing but no
 * subscriptions, and it answers every purchase request unpaid: no purchase is made and no
 * transaction is added. It has no way to pay.
 */
package net.robotmedia.billing;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public final class BillingController {

	static final List<AbstractBillingObserver> observers = new ArrayList<AbstractBillingObserver>();

	/** The transactions the store holds; it adds none. */
	static final List<Transaction> transactions = new ArrayList<Transaction>();

	public static void registerObserver(AbstractBillingObserver observer) {
		observers.add(observer);
	}

	public static void unregisterObserver(AbstractBillingObserver observer) {
		observers.remove(observer);
	}

	public static void checkBillingSupported(Context context) {
		for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers)) {
			observer.onBillingChecked(true);
		}
	}

	public static void checkSubscriptionSupported(Context context) {
		for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers)) {
			observer.onSubscriptionChecked(false);
		}
	}

	public static void restoreTransactions(Context context) {
		for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers)) {
			observer.onTransactionsRestored();
		}
	}

	public static List<Transaction> getTransactions(Context context) {
		return new ArrayList<Transaction>(transactions);
	}

	public static void requestPurchase(Activity activity, String itemId, boolean confirm, String developerPayload) {
		for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers)) {
			observer.onRequestPurchaseResponse(itemId, BillingRequest.ResponseCode.RESULT_USER_CANCELED);
		}
	}
}
