package com.gardatia.android;

import android.media.MediaPlayer;

/**
 * Prepared listener for video.
 *
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	
	/**
	 * @param a the video player activity
	 */
	VideoPreparedListener(VideoPlayerActivity a) {
		activity = a;
	}
	
	/* (non-Javadoc)
	 * @see android.media.MediaPlayer.OnPreparedListener#onPrepared(android.media.MediaPlayer)
	 */
	public final void onPrepared(MediaPlayer mp) {
		// playVideo shows the buffering dialog only when it streams, without a local copy.
		if (!activity.localFileAvailable) {
			VideoPlayerActivity.progressDialog.dismiss();
		}
        activity.videoView.start();
	}
	
	final VideoPlayerActivity activity;
}
