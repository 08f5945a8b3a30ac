package com.gardatia.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the details screen for a tapped entry in the purchased-videos list.
 */
final class VideoItemClickListener implements AdapterView.OnItemClickListener {

	VideoItemClickListener(MyVideosActivity myVideosActivity) {
		this.myVideosActivity = myVideosActivity;
	}

	final MyVideosActivity myVideosActivity;

    @Override
    @SuppressWarnings("boxing")
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
    	// Assumes the shared dialog and parser were set up by GardaTiaActivity before this list
    	// could be tapped.
    	GardaTiaActivity.dialog.dismiss();
        Intent videodetailsactivity = new Intent(this.myVideosActivity, VideoDetailsActivity.class);
        // Extras are read from the parallel lists by the row position, so the list order must
        // match the adapter's.
        videodetailsactivity.putExtra("title", GardaTiaActivity.parser.myVideos.getDescriptions().get(position));
        videodetailsactivity.putExtra("description", GardaTiaActivity.parser.myVideos.getPrices().get(position));
        videodetailsactivity.putExtra("image", GardaTiaActivity.parser.myVideos.getImageUrls().get(position));
        videodetailsactivity.putExtra("bigimage", GardaTiaActivity.parser.myVideos.getBigImageUrls().get(position));
        videodetailsactivity.putExtra("url", GardaTiaActivity.parser.myVideos.getUrls().get(position));
        videodetailsactivity.putExtra("fullurl", GardaTiaActivity.parser.myVideos.getFullUrls().get(position));
        videodetailsactivity.putExtra("release", GardaTiaActivity.parser.myVideos.getReleases().get(position));
        // The "price" extra is parsed as a Float from the video lengths list, matching the
        // adapter's price text.
        videodetailsactivity.putExtra("price", Float.valueOf(GardaTiaActivity.parser.myVideos.getVideoLengths().get(position)));
        // These numeric parses throw NumberFormatException on non-numeric catalog text.
        videodetailsactivity.putExtra("filesize", Long.valueOf(GardaTiaActivity.parser.myVideos.getFileSizes().get(position)));
        videodetailsactivity.putExtra("mine", GardaTiaActivity.parser.myVideos.getMines().get(position));
        videodetailsactivity.putExtra("downloads", Integer.valueOf(GardaTiaActivity.parser.myVideos.getDownloads().get(position)));
        // "videolength" is read from the titles list, the same list the adapter formats as a
        // duration.
        videodetailsactivity.putExtra("videolength", Integer.valueOf(GardaTiaActivity.parser.myVideos.getTitles().get(position)));
        videodetailsactivity.putExtra("tags", GardaTiaActivity.parser.myVideos.getTags().get(position));
        this.myVideosActivity.startActivity(videodetailsactivity);
    }

}
