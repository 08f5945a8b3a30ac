package com.gardatia.android;

import android.view.View;
import android.widget.ImageButton;

/**
 * Button Listener which hides one overlay button and shows another in VideoDetailsActivity.
 *
 */
final class ButtonVisibilityListener implements View.OnClickListener {
	
	/**
	 * @param a the video details activity
	 * @param hidden the button to hide
	 * @param shown the button to show
	 */
	ButtonVisibilityListener(VideoDetailsActivity a, ImageButton hidden, ImageButton shown) {
		activity = a;
		hiddenButton = hidden;
		showButton = shown;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v) {
		// Same behaviour as ButtonSwapListener: hides one button and shows the other.
		hiddenButton.setVisibility(View.GONE);
		showButton.setVisibility(View.VISIBLE);
	}
	
	final VideoDetailsActivity activity;

	private final ImageButton hiddenButton;
	
	private final ImageButton showButton;
}
