/*
 * Stores a set of videos as parallel lists, one per field, where index i of every list describes
 * the same video. Callers append one value per field for each video. addTitle is the only adder
 * that advances the count, and addImageUrl fetches and stores a bitmap alongside the URL. Getters
 * hand out the lists themselves, so changes made through them affect the catalog directly, and
 * clear empties every list and resets the count.
 */
package com.gardatia.android;

import android.graphics.Bitmap;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Class holding the data lists of a set of videos.
 *
 */
public final class VideoCatalog {
	private ArrayList<String> imageUrls = new ArrayList<String>();
	private ArrayList<String> bigImageUrls = new ArrayList<String>();
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<String> descriptions = new ArrayList<String>();
	private ArrayList<String> prices = new ArrayList<String>();
	private ArrayList<String> videoLengths = new ArrayList<String>();
	private ArrayList<String> urls = new ArrayList<String>();
	private ArrayList<String> fullUrls = new ArrayList<String>();
	private ArrayList<String> releases = new ArrayList<String>();
	private ArrayList<String> fileSizes = new ArrayList<String>();
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private ArrayList<String[]> tags = new ArrayList<String[]>();
	private ArrayList<String> mines = new ArrayList<String>();
	private ArrayList<String> downloads = new ArrayList<String>();
	
	/**
	 * -1 means no titles have been added. After three addTitle calls lastIndex is 2 and getCount
	 * returns 3.
	 */
	private int lastIndex = -1;
	
	public final ArrayList<String> getImageUrls() {
		return imageUrls;
	}
	
	/**
	 * When a new Bitmap has been read.
	 * @param b the bitmap that has been read.
	 */
	public final void addBitmap(Bitmap b) {
		// addImageUrl already appends one bitmap per URL, so a caller that also calls this for the
		// same video must keep the bitmap positions in step itself.
		bitmaps.add(b);
	}
		
	/**
	 * When a new url has been read, a bitmap is also fetched for it.
	 * @param s the url.
	 */
	public final void addImageUrl(String s) {
		imageUrls.add(s);
		URL url = null;
		
		try {
			// On a malformed URL the exception is only printed, and url stays null and is still
			// passed to BitmapFetcher.fetchBitmap.
			url = new URL(s);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		
		bitmaps.add(BitmapFetcher.fetchBitmap(url));
	}
	
	public final ArrayList<String> getBigImageUrls() {
		return bigImageUrls;
	}
	
	public final void addBigImageUrl(String s) {
		bigImageUrls.add(s);
	}
	
	public final ArrayList<String> getTitles() {
		return titles;
	}
	
	/**
	 * When a new title has been read, the last index is also incremented.
	 * @param s the title to be added.
	 */
	public final void addTitle(String s) {
		titles.add(s);
		lastIndex++;
	}
	
	public final ArrayList<String> getDescriptions() {
		return descriptions;
	}
	
	public final void addDescription(String s) {
		descriptions.add(s);
	}
	
	public final ArrayList<String> getPrices() {
		return prices;
	}
	
	public final void addPrice(String s) {
		prices.add(s);
	}
	
	public final ArrayList<String> getVideoLengths() {
		return videoLengths;
	}
	
	public final void addVideoLength(String s) {
		videoLengths.add(s);
	}
	
	public final ArrayList<String> getUrls() {
		return urls;
	}
	
	public final void addUrl(String s) {
		urls.add(s);
	}
	
	public final ArrayList<String> getFullUrls() {
		return fullUrls;
	}
	
	public final void addFullUrl(String s) {
		fullUrls.add(s);
	}
	
	public final ArrayList<String> getReleases() {
		return releases;
	}
	
	public final void addRelease(String s) {
		releases.add(s);
	}
	
	public final ArrayList<String> getFileSizes() {
		return fileSizes;
	}
	
	public final void addFileSize(String s) {
		fileSizes.add(s);
	}
	
	public final List<Bitmap> getBitmaps() {
		return bitmaps;
	}
	
	public final void addTags(String s) {
		// String.split drops trailing empty strings, so "a,b," is stored as {"a","b"}. Spaces
		// around commas are kept.
		String[] res = s.split(",");
		tags.add(res);
	}
	
	public final ArrayList<String[]> getTags() {
		return tags;
	}
	
	public final void addMine(String s) {
		mines.add(s);
	}
	
	public final ArrayList<String> getDownloads() {
		return downloads;
	}
	
	public final void addDownload(String s) {
		downloads.add(s);
	}
	
	public final ArrayList<String> getMines() {
		return mines;
	}
	
	/**
	 * The count follows titles only, so it is correct only when every video was added with exactly
	 * one addTitle call.
	 */
	public final int getCount() {
		return lastIndex + 1;
	}
	
	public final void clear() {
		imageUrls.clear();
		bigImageUrls.clear();
		titles.clear();
		descriptions.clear();
		prices.clear();
		videoLengths.clear();
		urls.clear();
		fullUrls.clear();
		releases.clear();
		fileSizes.clear();
		bitmaps.clear();
		tags.clear();
		mines.clear();
		// Resetting lastIndex here keeps getCount at zero once the lists are emptied.
		lastIndex = -1;
		downloads.clear();
	}
}
