package com.gardatia.android;

import android.view.View;

import net.robotmedia.billing.BillingController;

/**
 * Buy button listener to activate the payment system.
 *
 */
final class BuyClickListener implements View.OnClickListener {
	
	/**
	 * @param a the video details activity
	 */
	BuyClickListener(VideoDetailsActivity a) {
		activity = a;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v) {
		activity.analyticsTracker.a("VideoDetails", "BuyClick", activity.title);
		// The product id is "npvideo_" plus the lower-cased file name, so "Core.mp4" becomes
		// "npvideo_core.mp4".
		BillingController.requestPurchase(activity, "npvideo_" + 
    			activity.videoUrl.toLowerCase(), true, null);
	}

	final VideoDetailsActivity activity;
}
