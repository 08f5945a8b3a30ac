package net.robotmedia.billing;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

/** Test-only access to the stand-in store: pays for a product, or answers a billing check. */
public final class TestStore {

	public static void reset() {
		BillingController.transactions.clear();
		BillingController.observers.clear();
	}

	/** Adds a paid transaction and tells the observers, as the store does after a purchase. */
	public static void pay(String productId) {
		Transaction transaction = new Transaction();
		transaction.productId = productId;
		transaction.purchaseState = Transaction.PurchaseState.PURCHASED;
		BillingController.transactions.add(transaction);
		for (AbstractBillingObserver observer : BillingController.observers) {
			observer.onPurchaseStateChanged(productId, transaction.purchaseState);
		}
	}

	public static void answerBillingCheck(boolean supported) {
		for (AbstractBillingObserver observer : BillingController.observers) {
			observer.onBillingChecked(supported);
		}
	}
}
