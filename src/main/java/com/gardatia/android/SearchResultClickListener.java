/*
 * Opens VideoDetailsActivity for the tapped row of the search results. The row position indexes a
 * set of parallel lists held in the shared GardaTiaActivity.videoListParser.videos, so every list
 * needs an entry at that position, in the same order as the adapter's rows.
 */
package com.gardatia.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SearchResultClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SearchActivity searchActivity;
	
	SearchResultClickListener(SearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		// Closes the shared loading dialog from GardaTiaActivity before the details page is
		// opened.
		GardaTiaActivity.loadingDialog.dismiss();
		Intent intent = new Intent(searchActivity, VideoDetailsActivity.class);
        intent.putExtra("title", GardaTiaActivity.videoListParser.videos.getTitles().get(position));
        intent.putExtra("description", GardaTiaActivity.videoListParser.videos.getDescriptions().get(position));
        intent.putExtra("image", GardaTiaActivity.videoListParser.videos.getImageUrls().get(position));
        intent.putExtra("bigimage", GardaTiaActivity.videoListParser.videos.getBigImageUrls().get(position));
        intent.putExtra("url", GardaTiaActivity.videoListParser.videos.getUrls().get(position));
        intent.putExtra("fullurl", GardaTiaActivity.videoListParser.videos.getFullUrls().get(position));
        intent.putExtra("release", GardaTiaActivity.videoListParser.videos.getReleases().get(position));
        // The numeric fields are converted to primitives because VideoDetailsActivity reads them
        // with getFloatExtra, getLongExtra and getIntExtra, which only find extras stored as
        // float, long and int.
        intent.putExtra("price", Float.valueOf(GardaTiaActivity.videoListParser.videos.getPrices().get(position)).floatValue());
        intent.putExtra("filesize", Long.valueOf(GardaTiaActivity.videoListParser.videos.getFileSizes().get(position)).longValue());
        intent.putExtra("mine", GardaTiaActivity.videoListParser.videos.getMines().get(position));
        intent.putExtra("downloads", Integer.valueOf(GardaTiaActivity.videoListParser.videos.getDownloads().get(position)).intValue());
        intent.putExtra("videolength", Integer.valueOf(GardaTiaActivity.videoListParser.videos.getVideoLengths().get(position)).intValue());
        intent.putExtra("tags", GardaTiaActivity.videoListParser.videos.getTags().get(position));
        searchActivity.startActivity(intent);
	}
}
