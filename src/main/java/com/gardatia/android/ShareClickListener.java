package com.gardatia.android;

import android.content.Intent;
import android.view.View;

/**
 * Share button listener, shown once the video is bought: shares the video's title.
 *
 */
final class ShareClickListener implements View.OnClickListener {
	
	/**
	 * @param a the video details activity
	 */
	ShareClickListener(VideoDetailsActivity a) {
		activity = a;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.title);
		activity.startActivity(Intent.createChooser(intent, "Share video..."));
	}

	final VideoDetailsActivity activity;
}
