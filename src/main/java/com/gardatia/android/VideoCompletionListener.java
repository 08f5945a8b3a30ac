package com.gardatia.android;

import android.media.MediaPlayer;
import android.widget.Toast;

/**
 * Completion listener for video.
 *
 */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	
	/**
	 * @param a the video player activity
	 */
	VideoCompletionListener(VideoPlayerActivity a) {
		activity = a;
	}
	
	/* (non-Javadoc)
	 * @see android.media.MediaPlayer.OnCompletionListener#onCompletion(android.media.MediaPlayer)
	 */
	public final void onCompletion(MediaPlayer mp) {
        // Playback is left in place; the user leaves with the back button.
        Toast.makeText(activity, "End of video. Press back to return.", Toast.LENGTH_LONG).show();
	}
	
	final VideoPlayerActivity activity;
}
