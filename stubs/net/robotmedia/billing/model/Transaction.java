/*
 * Stand-in for the in-app billing library's transaction: the product and its purchase state.
 */
package net.robotmedia.billing.model;

public class Transaction {

	public enum PurchaseState {
		PURCHASED
	}

	public String productId;

	public PurchaseState purchaseState;
}
