/*
 * Whenever the listened view is clicked, hides the button given at construction and removes it
 * from the layout. This listener never makes it visible again.
 */
package com.gardatia.android;

import android.view.View;
import android.widget.ImageButton;

final class HideButtonListener2 implements View.OnClickListener {

    final GardaTiaActivity activity;

    HideButtonListener2(GardaTiaActivity activity, ImageButton b) {
		this.activity = activity;
		this.button = b;
	}

	private final ImageButton button;

    @Override
    public void onClick(View v) {
		this.button.setVisibility(View.GONE);
	}



}
