/*
 * Answers a dialog button by composing a support email about a failed payment. It reads the saved
 * account from the app's private preferences, adds the video title from the details screen, and
 * hands the message to whichever mail app the user picks.
 */
package com.gardatia.android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Listener for sending error messages about a payment.
 *
 */
final class PaymentErrorMailListener implements DialogInterface.OnClickListener {
	
	/**
	 * @param a the video details activity
	 */
	PaymentErrorMailListener(VideoDetailsActivity a) {
		activity = a;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	public final void onClick(DialogInterface dialog, int which) {
		final SharedPreferences prefs = activity.getSharedPreferences("GardaTiaPrefsFile", Context.MODE_PRIVATE);
		// When no account was saved, the default value is used and the mail is still composed.
		final String userEmail = prefs.getString("user_account", "");
        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "info@mail.example" });
        intent.putExtra(Intent.EXTRA_SUBJECT, "An error was occured during payment");
        intent.putExtra(Intent.EXTRA_TEXT, "User email: " + userEmail + ", Video title: " + activity.titleCopy);
        try {
            // createChooser wraps the intent in a picker. If no app can handle the send intent,
            // the resulting ActivityNotFoundException is caught and a toast is shown instead.
            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
        	activity.analyticsTracker.a("Error", "VideoDetails/showPaymentError", "ActivityNotFoundException");
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
	}
	
	final VideoDetailsActivity activity;
}
