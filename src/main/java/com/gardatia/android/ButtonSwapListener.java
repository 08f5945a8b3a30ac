package com.gardatia.android;

import android.view.View;
import android.widget.ImageButton;

/**
 * Button Listener which swaps the overlay buttons in VideoDetailsActivity.
 *
 */
final class ButtonSwapListener implements View.OnClickListener {
	
	/**
	 * @param a the video details activity
	 * @param hidden the button to hide
	 * @param shown the button to show
	 */
	ButtonSwapListener(VideoDetailsActivity a, ImageButton hidden, ImageButton shown) {
		activity = a;
		hiddenButton = hidden;
		showButton = shown;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v) {
		// Hiding comes first, then showing, so the two buttons change places.
		hiddenButton.setVisibility(View.GONE);
		showButton.setVisibility(View.VISIBLE);
	}
	
	private final ImageButton hiddenButton;
	
	private final ImageButton showButton;
	
	final VideoDetailsActivity activity;
}
