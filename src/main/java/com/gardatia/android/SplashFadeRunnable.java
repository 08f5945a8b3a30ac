package com.gardatia.android;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Runnable class for fading in the logo in the SplashActivity.
 *
 */
final class SplashFadeRunnable implements Runnable {
	
	/**
	 * @param a the splash activity
	 * @param i the logo view to fade in
	 */
	SplashFadeRunnable(SplashActivity a, ImageView i) {
		splashActivity = a;
		logoView = i;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		// Navigation is scheduled before the fade starts, 3000 ms from now, so the 1500 ms fade
		// finishes about halfway through the wait.
		new Handler().postDelayed(new HomeNavigationRunnable(this), 3000);
		logoView.setVisibility(View.VISIBLE);
        final Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1500);
		// Keeps the logo at full opacity after the animation ends, instead of going back to
		// transparent.
		animation.setFillAfter(true);
		logoView.startAnimation(animation);
	}
	
	private final ImageView logoView;
	
	final SplashActivity splashActivity;
}
