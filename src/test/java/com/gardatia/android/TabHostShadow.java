package com.gardatia.android;

import android.view.View;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Host difference: Robolectric's TabHost puts each tab's indicator into the TabHost itself,
 * while the platform puts it into the TabWidget, where setupTabs and TabColorListener look for
 * it. This shadow moves it there, as the platform does (registered in robolectric.properties).
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowTabHost {

	@RealObject
	TabHost tabHost;

	@Implementation
	@Override
	protected void addTab(TabHost.TabSpec spec) {
		super.addTab(spec);
		View indicator = ((ShadowTabSpec) Shadow.extract(spec)).getIndicatorAsView();
		tabHost.removeView(indicator);
		getTabWidget().addView(indicator);
	}
}
