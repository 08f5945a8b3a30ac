package com.gardatia.android;

import android.app.Activity;

import net.robotmedia.billing.BillingRequest.ResponseCode;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction.PurchaseState;

/**
 * Billing observer which forwards the billing events to VideoDetailsActivity.
 *
 */
final class VideoBillingObserver extends AbstractBillingObserver {
	
	/**
	 * @param a1 the video details activity receiving the events
	 * @param a the activity passed to the billing observer
	 */
	VideoBillingObserver(VideoDetailsActivity a1, Activity a) {
		// The library observer receives the plain activity, while events are passed on to the
		// typed details activity.
		super(a);
		videoActivity = a1;
	}

	/* (non-Javadoc)
	 * @see net.robotmedia.billing.helper.AbstractBillingObserver#onBillingChecked(boolean)
	 */
	@Override
	public final void onBillingChecked(boolean supported) {
		videoActivity.onBillingSupportChecked(supported);
	}

	/* (non-Javadoc)
	 * @see net.robotmedia.billing.helper.AbstractBillingObserver#onPurchaseStateChanged(java.lang.String, net.robotmedia.billing.model.Transaction.PurchaseState)
	 */
	@Override
	public final void onPurchaseStateChanged(String itemId, PurchaseState state) {
		// Item id and state are dropped; the activity only learns that something changed.
		videoActivity.onPurchaseCheck();
	}

	/* (non-Javadoc)
	 * @see net.robotmedia.billing.helper.AbstractBillingObserver#onRequestPurchaseResponse(java.lang.String, net.robotmedia.billing.BillingRequest.ResponseCode)
	 */
	@Override
	public final void onRequestPurchaseResponse(String itemId, ResponseCode response) {
		// Static calls: the response goes to the class, not to this instance.
		VideoDetailsActivity.onRequestPurchaseResponse();
	}

	/* (non-Javadoc)
	 * @see net.robotmedia.billing.helper.AbstractBillingObserver#onSubscriptionChecked(boolean)
	 */
	@Override
	public final void onSubscriptionChecked(boolean supported) {
		VideoDetailsActivity.onSubscriptionChecked();
	}
	
	final VideoDetailsActivity videoActivity;
}
