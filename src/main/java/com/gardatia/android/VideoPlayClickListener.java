/*
 * Decides whether tapping play may open VideoPlayerActivity. Paid videos that are not owned are
 * refused, and external storage must be mounted writable. After that, either a local copy or a
 * usable network type is required.
 */
package com.gardatia.android;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Button Listener which activates the VideoPlayerActivity.
 *
 */
final class VideoPlayClickListener implements View.OnClickListener {
	
	/**
	 * @param a the video details activity
	 */
	VideoPlayClickListener(VideoDetailsActivity a) {
		activity = a;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v) {
		// Only the exact string "false" blocks a paid video, and a price of 0 plays whatever mine
		// holds.
		if (activity.price > 0.00f && activity.mine.equals("false")) {
			Toast.makeText(activity, 
				"In order to view this video you must purchase it first.", Toast.LENGTH_LONG).show();
		} else
		{
			boolean mExternalStorageAvailable = false;
	        boolean mExternalStorageWriteable = false;
	        String state = Environment.getExternalStorageState();
	        if (Environment.MEDIA_MOUNTED.equals(state)) {
	        	mExternalStorageAvailable = mExternalStorageWriteable = true;
	        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	        	mExternalStorageAvailable = true;
	        }
	        
	        // A read-only or absent storage medium returns here without any message.
	        if (!mExternalStorageAvailable || !mExternalStorageWriteable) {
            	return;
            }
	        final Intent intent = new Intent(activity, VideoPlayerActivity.class);
	        intent.putExtra("filename", activity.videoUrl);
			intent.putExtra("price", activity.price);
			intent.putExtra("filesize", activity.fileSize);
			boolean fileExists = false;
			// Built from the same storage directory and decodeEncoded7() segment that
			// VideoDownloadTask writes to.
			final File file = new File(Environment.getExternalStorageDirectory().toString() + 
					EncodedStrings.decodeEncoded7(), activity.videoUrl);
			if (file.exists())
			{
				fileExists = true;
				activity.startActivity(intent);
			}
			
			if (!fileExists) {
				// Network type 0 shows the no-connection message, 1 and 2 open the player, and any
				// other value does nothing.
				switch (activity.getNetworkType()) {
				case 0:
					Toast.makeText(activity, ErrorMessages.noConnectionMessage, Toast.LENGTH_LONG).show();
					break;
				case 1:
					activity.startActivity(intent);
					break;
				case 2:
					activity.startActivity(intent);
					break;
				}
			}
		}
	}
	
	final VideoDetailsActivity activity;
}
