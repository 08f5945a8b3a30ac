/*
 * Downloads a bitmap in the background and sets it on an ImageView afterwards. The download URL is
 * read from that view's String tag.
 */
package com.gardatia.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ImageLoadTask extends AsyncTask {

    ImageView imageView = null;

    /**
     * Any IOException, including MalformedURLException for a bad tag, is swallowed and yields
     * null. onPostExecute then sets that null bitmap on the view.
     */
    private static Bitmap downloadBitmap(String url) {

        Bitmap bitmap = null;

        try {
        	URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            BitmapFactory.Options bOptions = new BitmapFactory.Options();
            // Purgeable, shareable decoding lets the system drop the pixel memory under pressure
            // and decode it again from the kept input.
            bOptions.inPurgeable = true;
            bOptions.inInputShareable=true;

            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is, 8192);
            bitmap = BitmapFactory.decodeStream(bis, null, bOptions);
            bis.close();
            is.close();
        } catch (IOException ioe) {
        }

        return bitmap;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The first parameter is the ImageView, which carries the image URL as a String tag.
        imageView = (ImageView) params[0];
        // The view is kept in a field because onPostExecute runs later on the UI thread and must
        // update the same view. A non-String tag throws ClassCastException here.
        return downloadBitmap((String) imageView.getTag());
    }

    @Override
    protected final void onPostExecute(Object result) {
    	Bitmap bm = (Bitmap)result;
    	imageView.setImageBitmap(bm);
    }

}
