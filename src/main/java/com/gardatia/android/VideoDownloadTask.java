/*
 * Downloads the one video URL passed to execute and writes it to a file under external storage,
 * named by the player activity's fileName. doInBackground hands the URL to downloadFile, which
 * copies the response in 1024-byte chunks and publishes a percentage string after each chunk. The
 * task's result is null in every case, so the file on disk is its only output.
 */
package com.gardatia.android;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * AsyncTask for downloading a video from the server and saving it to the external storage.
 *
 */
final class VideoDownloadTask extends AsyncTask {
	
	/**
	 * @param a the video player activity
	 */
	VideoDownloadTask(VideoPlayerActivity a) {
		videoActivity = a;
	}
	
	private String downloadFile(String... params) {
		InputStream input = null;
		OutputStream output = null;
		try {
            final URL url = new URL(params[0]);
            final URLConnection connection = url.openConnection();
            // The request header name and value both come from EncodedStrings.
            connection.setRequestProperty(EncodedStrings.decodeEncoded9(), EncodedStrings.decodeEncoded10());
            connection.connect();
            final int lengthOfFile = connection.getContentLength();
            input = new BufferedInputStream(connection.getInputStream(),
                    8192);
            final String location = Environment.getExternalStorageDirectory().toString() + EncodedStrings.decodeEncoded7() + videoActivity.fileName;
            // Creating the parent directories first lets FileOutputStream open a path whose
            // folders do not exist yet.
            new File(location).getParentFile().mkdirs();
            output = new FileOutputStream(location);

            final byte data[] = new byte[1024];

            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // total is a long, so total * 100 does not overflow for large files. For example,
                // 512000 of 1024000 bytes gives 50.
                publishProgress("" + (int) ((total * 100) / lengthOfFile));
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
        	// Any failure, including partial writes, is only tracked.
        	videoActivity.analyticsTracker.a("Error", "VideoPlayer/DownloadFileAsync", "Exception");
        } finally {
        	// The streams are closed again here so that a failure before the explicit closes still
        	// releases them. Closing an already closed stream has no effect.
        	try {
        		if (output != null) {
        			output.close();
        		}
        		if (input != null) {
        			input.close();
        		}
        	} catch (Exception e) {
        	}
        }
        
        return null;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		return downloadFile((String) params[0]);
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected final void onPostExecute(Object result) {
    }

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
    }

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onProgressUpdate(Progress[])
	 */
	@Override
	protected final void onProgressUpdate(Object... values) {
    }
	
	final VideoPlayerActivity videoActivity;
}
