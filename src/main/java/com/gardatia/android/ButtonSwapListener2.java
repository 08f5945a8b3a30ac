/*
 * Each click hides one image button and shows another. GONE also frees the hidden button's layout
 * space.
 */
package com.gardatia.android;

import android.view.View;
import android.widget.ImageButton;

final class ButtonSwapListener2 implements View.OnClickListener {

    private final ImageButton shownButton, hiddenButton;

    final GardaTiaActivity activity;

    /**
     * The button to hide is the second argument and the button to show is the third. Clicking
     * again repeats the same change and does not swap back.
     */
    ButtonSwapListener2(GardaTiaActivity activity, ImageButton hiddenButton, ImageButton shownButton) {
		this.activity = activity;
		this.hiddenButton = hiddenButton;
		this.shownButton = shownButton;
	}

	@Override
	public void onClick(View v) {
		this.hiddenButton.setVisibility(View.GONE);
		this.shownButton.setVisibility(View.VISIBLE);
	}

}
