/*
 * Restyles the tab labels whenever the selected tab changes. Every label is first reset to the
 * unselected colors, and then only the chosen tab's label gets the selected colors.
 */
package com.gardatia.android;

import android.graphics.Color;
import android.widget.TabHost;
import android.widget.TextView;

final class TabColorListener implements TabHost.OnTabChangeListener {

    final GardaTiaActivity activity;


	TabColorListener(GardaTiaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabChanged(String tabId) {
       	// Selecting My Videos also asks the activity to show its no-videos message, before any
       	// restyling happens.
       	if (tabId.equals("My Videos")) {
       		this.activity.showNoVideosMessage();
        }

       	for (int i=0; i<GardaTiaActivity.tabHost.getTabWidget().getChildCount(); i++) {
       		// Each tab's label is found by the id 555 plus its index, so tab 0 uses 555, tab 1
       		// uses 556 and tab 2 uses 557.
       		TextView tv = (TextView)GardaTiaActivity.tabHost.getTabWidget().getChildAt(i).findViewById(i+555); //Unselect All
       		tv.setTextColor(Color.parseColor(GardaTiaActivity.tabTextColor));
       		tv.setShadowLayer(1, 1, 1, Color.parseColor(GardaTiaActivity.tabShadowColor));
        }
       	// For example, switching to "Top Videos" resets all labels, then child 1's label (id 556)
       	// gets selectedTabColor. A tab id matching none of the three names leaves every label
       	// unselected.
       	if (tabId.equals("All Videos")) {
       		TextView tv = (TextView) GardaTiaActivity.tabHost.getTabWidget().getChildAt(0).findViewById(555); //Select All
       		tv.setTextColor(Color.parseColor(GardaTiaActivity.selectedTabColor));
       		tv.setShadowLayer(1, 1, 1, Color.parseColor(GardaTiaActivity.tabBackgroundColor));
        }
        if (tabId.equals("Top Videos")) {
       		TextView tv = (TextView) GardaTiaActivity.tabHost.getTabWidget().getChildAt(1).findViewById(556); //Select Top
       		tv.setTextColor(Color.parseColor(GardaTiaActivity.selectedTabColor));
       		tv.setShadowLayer(1, 1, 1,Color.parseColor(GardaTiaActivity.tabBackgroundColor));
        }
        if (tabId.equals("My Videos")) {
       		TextView tv = (TextView) GardaTiaActivity.tabHost.getTabWidget().getChildAt(2).findViewById(557); //Select My
       		tv.setTextColor(Color.parseColor(GardaTiaActivity.selectedTabColor));
       		tv.setShadowLayer(1, 1, 1,Color.parseColor(GardaTiaActivity.tabBackgroundColor));
        }

    }

}
