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
		// The flag keeps the shared loading dialog from being dismissed a second time.
		if (!activity.dialogDismissed) {
			VideoPlayerActivity.loadingDialog.dismiss();
		}
        activity.videoView.start();
	}
	
	final VideoPlayerActivity activity;
}
