/*
 * Opens a connection to the given URL and decodes the response body into a full-size Bitmap,
 * returning null if an IOException occurs.
 */
package com.gardatia.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class BitmapFetcher {

	public BitmapFetcher() {
	}

	public static Bitmap fetchBitmap(URL imageUrl) {

		Bitmap bitmap = null;
		try {
		    URLConnection con = imageUrl.openConnection();
		    con.connect();
		    BitmapFactory.Options bOptions = new BitmapFactory.Options();
		    bOptions.inPurgeable = true;
		    bOptions.inInputShareable=true;
		    // A sample size of 1 decodes every pixel, with no downscaling.
		    bOptions.inSampleSize=1;
		    InputStream is = con.getInputStream();
		    BufferedInputStream bis = new BufferedInputStream(is, 4096);
		    // decodeStream also yields null when the bytes are not a decodable image, so callers
		    // must check for null either way.
		    bitmap = BitmapFactory.decodeStream(bis, null, bOptions);
		    bis.close();

		}
		catch (IOException e) {
			bitmap = null;
		}
		return bitmap;
	}
}
