package com.gardatia.android;

import android.content.Intent;

/**
 * Runnable class for navigating to the HomeActivity after the splash delay.
 *
 */
final class HomeNavigationRunnable implements Runnable {
	
	/**
	 * @param r the runnable holding the splash activity
	 */
	HomeNavigationRunnable(SplashFadeRunnable r) {
		fadeTask = r;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@SuppressWarnings("unchecked")
	public final void run() {
		// Reaches the activity through the fade runnable, which is the only reference this class
		// holds.
		final Intent i = new Intent(fadeTask.splashActivity, HomeActivity.class);
    	fadeTask.splashActivity.startActivity(i);
    }
	
	final SplashFadeRunnable fadeTask;
}
