/*
 * Any click sets the first button to GONE, which removes it from the layout, and makes the second
 * button visible.
 */
package com.gardatia.android;

import android.view.View;
import android.widget.ImageButton;

final class ButtonToggleListener implements View.OnClickListener {

    private final ImageButton shownButton, hiddenButton;

    final GardaTiaActivity activity;

    /**
     * The argument order is hidden button, then shown button. Repeated clicks always apply the
     * same direction and never reverse it.
     */
    ButtonToggleListener(GardaTiaActivity activity, ImageButton hiddenButton, ImageButton shownButton) {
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
