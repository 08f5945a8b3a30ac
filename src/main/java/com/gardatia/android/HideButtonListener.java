package com.gardatia.android;

import android.view.View;
import android.widget.ImageButton;

/**
 * Button Listener which hides an overlay button in VideoDetailsActivity.
 *
 */
final class HideButtonListener implements View.OnClickListener {

	/**
	 * @param a the video details activity
	 * @param hidden the button to hide
	 */
	HideButtonListener(VideoDetailsActivity a, ImageButton hidden) {
		activity = a;
		hiddenButton = hidden;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v) {
		// Only hides the button; nothing is shown in its place.
		hiddenButton.setVisibility(View.GONE);
	}
	
	private final ImageButton hiddenButton;
	
	final VideoDetailsActivity activity;
}
