/*
 * Turns a MediaPlayer error into a toast and a tracker call that includes the activity's fileName.
 * It picks the message from the what code: server died, unknown, or any other code.
 */
package com.gardatia.android;

import android.media.MediaPlayer;
import android.widget.Toast;

/**
 * Error listener for video.
 *
 */
final class VideoErrorListener implements MediaPlayer.OnErrorListener {
	
	/**
	 * @param a the video player activity
	 */
	VideoErrorListener(VideoPlayerActivity a) {
		activity = a;
	}

	/* (non-Javadoc)
	 * @see android.media.MediaPlayer.OnErrorListener#onError(android.media.MediaPlayer, int, int)
	 */
	public final boolean onError(MediaPlayer mp, int what, int extra) {
        String message = "";
        switch (what){
           case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
        	   message = "There was an error during server communication. Please try again.";
        	   activity.analyticsTracker.a("Error", "VideoPlayer", "MEDIA_ERROR_SERVER_DIED - " + activity.fileName);
              break;
           case MediaPlayer.MEDIA_ERROR_UNKNOWN:
        	   message = "An unkown error has occured. Please try again.";
        	   activity.analyticsTracker.a("Error", "VideoPlayer", "MEDIA_ERROR_UNKNOWN - " + activity.fileName);
              break;
           default:
        	   message = "An error has occured during video download. Please try again.";
        	   activity.analyticsTracker.a("Error", "VideoPlayer", "MEDIA_ERROR - " + activity.fileName);
              break;
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        // Two toasts are queued, so the hint to press back shows after the error text.
        Toast.makeText(activity, "Press back to return.", Toast.LENGTH_LONG).show();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
	}
	   
	final VideoPlayerActivity activity;
}
