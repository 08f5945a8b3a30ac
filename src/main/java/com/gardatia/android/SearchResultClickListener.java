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
		GardaTiaActivity.loadingDialog.dismiss();
		Intent intent = new Intent(searchActivity, VideoDetailsActivity.class);
        intent.putExtra("title", (String) GardaTiaActivity.progressDialog.videoList.getTitles().get(position));
        intent.putExtra("description", (String) GardaTiaActivity.progressDialog.videoList.getDescriptions().get(position));
        intent.putExtra("image", (String) GardaTiaActivity.progressDialog.videoList.getImages().get(position));
        intent.putExtra("bigimage", (String) GardaTiaActivity.progressDialog.videoList.getBigImages().get(position));
        intent.putExtra("url", (String) GardaTiaActivity.progressDialog.videoList.getUrls().get(position));
        intent.putExtra("fullurl", (String) GardaTiaActivity.progressDialog.videoList.getFullUrls().get(position));
        intent.putExtra("release", (String) GardaTiaActivity.progressDialog.videoList.getReleaseDates().get(position));
        intent.putExtra("price", Float.valueOf((String) GardaTiaActivity.progressDialog.videoList.getPrices().get(position)).floatValue());
        intent.putExtra("filesize", Long.valueOf((String) GardaTiaActivity.progressDialog.videoList.getFileSizes().get(position)).longValue());
        intent.putExtra("mine", (String) GardaTiaActivity.progressDialog.videoList.getMineFlags().get(position));
        intent.putExtra("downloads", Integer.valueOf((String) GardaTiaActivity.progressDialog.videoList.getDownloadCounts().get(position)).intValue());
        intent.putExtra("videolength", Integer.valueOf((String) GardaTiaActivity.progressDialog.videoList.getVideoLengths().get(position)).intValue());
        intent.putExtra("tags", (String[]) GardaTiaActivity.progressDialog.videoList.getTags().get(position));
        searchActivity.startActivity(intent);
	}
}
