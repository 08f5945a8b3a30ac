/*
 * Opens VideoDetailsActivity for a tapped row of the My Videos list. It copies that row's fields
 * from the shared parser's myVideos catalog into intent extras.
 */
package com.gardatia.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class VideoItemClickListener implements AdapterView.OnItemClickListener {

	VideoItemClickListener(MyVideosActivity myVideosActivity) {
		this.myVideosActivity = myVideosActivity;
	}

	final MyVideosActivity myVideosActivity;

    /**
     * The same position indexes every catalog list, so each list needs an entry for each row in
     * the same order. A shorter list throws IndexOutOfBoundsException.
     */
    @Override
    @SuppressWarnings("boxing")
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
    	// Assumes the shared dialog and parser were set up by GardaTiaActivity before this list
    	// could be tapped.
    	GardaTiaActivity.loadingDialog.dismiss();
        // Each extra key ("title", "price" and so on) must match what VideoDetailsActivity reads.
        // A renamed key silently arrives as missing.
        Intent videodetailsactivity = new Intent(this.myVideosActivity, VideoDetailsActivity.class);
        videodetailsactivity.putExtra("title", GardaTiaActivity.videoListParser.myVideos.getTitles().get(position));
        videodetailsactivity.putExtra("description", GardaTiaActivity.videoListParser.myVideos.getDescriptions().get(position));
        videodetailsactivity.putExtra("image", GardaTiaActivity.videoListParser.myVideos.getImageUrls().get(position));
        videodetailsactivity.putExtra("bigimage", GardaTiaActivity.videoListParser.myVideos.getBigImageUrls().get(position));
        videodetailsactivity.putExtra("url", GardaTiaActivity.videoListParser.myVideos.getUrls().get(position));
        videodetailsactivity.putExtra("fullurl", GardaTiaActivity.videoListParser.myVideos.getFullUrls().get(position));
        videodetailsactivity.putExtra("release", GardaTiaActivity.videoListParser.myVideos.getReleases().get(position));
        // Price, file size, downloads and length are parsed from text into boxed Float, Long and
        // Integer values here. Text that is not numeric throws NumberFormatException before the
        // activity starts.
        videodetailsactivity.putExtra("price", Float.valueOf(GardaTiaActivity.videoListParser.myVideos.getPrices().get(position)));
        videodetailsactivity.putExtra("filesize", Long.valueOf(GardaTiaActivity.videoListParser.myVideos.getFileSizes().get(position)));
        // "mine" passes the stored value unchanged, and the list adapter treats the text "true" as
        // owned.
        videodetailsactivity.putExtra("mine", GardaTiaActivity.videoListParser.myVideos.getMines().get(position));
        videodetailsactivity.putExtra("downloads", Integer.valueOf(GardaTiaActivity.videoListParser.myVideos.getDownloads().get(position)));
        videodetailsactivity.putExtra("videolength", Integer.valueOf(GardaTiaActivity.videoListParser.myVideos.getVideoLengths().get(position)));
        videodetailsactivity.putExtra("tags", GardaTiaActivity.videoListParser.myVideos.getTags().get(position));
        this.myVideosActivity.startActivity(videodetailsactivity);
    }

}
