/*
 * Checks, under Robolectric, the video list screen: GardaTiaActivity loading the list through its
 * static videoListParser, its three tabs, the All and Top grids that show the loaded lists, and
 * the keys and intents that leave the screen. Most tests begin with loadList, which returns the
 * activity after its load has run. Screens built after that call show the lists it parsed. Results
 * are read back from the latest toast, the latest dialog and the started intents.
 */
package com.gardatia.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest extends AppTestSupport {

	@Test
	public void loadsTheListWithTheLoadingDialog() {
		GardaTiaActivity activity = loadList(null);
		VideoListParser parser = GardaTiaActivity.videoListParser;
		// The test data holds six videos and Top keeps three of them; My is empty because nothing
		// has been bought.
		assertEquals(6, parser.allVideos.getCount());
		assertEquals("[fullbody, corecrunch, buttlift]", parser.topVideos.getUrls().toString());
		assertEquals(0, parser.myVideos.getCount());
		// The loading dialog is still the latest dialog, so its message can be read, but by now it
		// must be dismissed; a list with videos leaves the activity open.
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading. Please wait...", shadowOf(dialog).getMessage());
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void serverDownOrEmptyListClosesTheScreen() throws Exception {
		// With no server the activity finishes with the server-down toast; an empty data folder
		// gives the no-data toast instead, so the two failures are told apart.
		stopServer();
		assertTrue(loadList(null).isFinishing());
		assertEquals(ErrorMessages.serverDownMessage, ShadowToast.getTextOfLatestToast());

		File empty = Files.createTempDirectory("empty").toFile();
		startServer(empty);
		assertTrue(loadList(null).isFinishing());
		assertEquals(ErrorMessages.noDataMessage, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tabsAreLabelledAndRecolouredAndMyTellsThereAreNoPurchases() {
		loadList(null);
		TextView all = (TextView) GardaTiaActivity.tabHost.getTabWidget().getChildAt(0).findViewById(555);
		TextView top = (TextView) GardaTiaActivity.tabHost.getTabWidget().getChildAt(1).findViewById(556);
		TextView my = (TextView) GardaTiaActivity.tabHost.getTabWidget().getChildAt(2).findViewById(557);
		// Each label is spelled with a space between its letters, so the three labels joined by
		// single spaces read "A L L T O P M Y".
		assertEquals("A L L T O P M Y", all.getText() + " " + top.getText() + " " + my.getText());
		int selected = Color.parseColor(GardaTiaActivity.selectedTabColor);
		int plain = Color.parseColor(GardaTiaActivity.tabTextColor);
		// All is the tab shown first, so it alone starts in the selected colour.
		assertEquals(selected, all.getCurrentTextColor());

		// Changing tab repaints both tabs: the one left goes back to the plain colour, and the new
		// one takes the selected colour and a shadow in the tab background colour.
		GardaTiaActivity.tabHost.setCurrentTab(1);
		assertEquals(plain, all.getCurrentTextColor());
		assertEquals(selected, top.getCurrentTextColor());
		assertEquals(Color.parseColor(GardaTiaActivity.tabBackgroundColor), top.getShadowColor());

		// Opening My with no purchases gives a toast, not just an empty grid.
		GardaTiaActivity.tabHost.setCurrentTab(2);
		assertEquals(selected, my.getCurrentTextColor());
		assertEquals(ErrorMessages.noPurchasesMessage, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gridRowsShowTitlePriceLengthIconAndThumbnail() {
		loadList(null);
		// Built after loadList, the All grid shows the six parsed videos, one adapter row each.
		AllVideosActivity activity = Robolectric.buildActivity(AllVideosActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.AllVideoList);
		ListAdapter adapter = grid.getAdapter();
		assertEquals(6, adapter.getCount());

		// Row 0 is a priced video: its price is shown with a decoded suffix after the number, its
		// length as mm:ss, the price icon, and a thumbnail drawable.
		View priced = adapter.getView(0, null, grid);
		assertEquals("Arm Sculpt", ((TextView) priced.findViewById(R.id.title)).getText());
		TextView price = (TextView) priced.findViewById(R.id.title_price);
		assertEquals(View.VISIBLE, price.getVisibility());
		assertEquals("1.99" + EncodedStrings.decodeEncoded8(), price.getText());
		assertEquals("12:05", ((TextView) priced.findViewById(R.id.videolength)).getText());
		assertIcon(R.drawable.videolistitem_price, priced);
		assertNotNull(((ImageView) priced.findViewById(R.id.icon_image)).getDrawable());

		// Row 1 is free: its price view is GONE rather than only empty, and it gets the free icon.
		View free = adapter.getView(1, null, grid);
		assertEquals(View.GONE, free.findViewById(R.id.title_price).getVisibility());
		assertIcon(R.drawable.videolistitem_free, free);
		// Full hours are dropped: 3725 s shows as 02:05.
		assertEquals("02:05", ((TextView) adapter.getView(2, null, grid).findViewById(R.id.videolength)).getText());
	}

	/**
	 * Compares the resource id that Robolectric records for the icon's drawable, so the check
	 * holds only for drawables loaded from resources.
	 */
	static void assertIcon(int drawable, View row) {
		ImageView icon = (ImageView) row.findViewById(R.id.video_icon);
		assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tappingInAllAndTopOpensThatVideosDetails() {
		// Row 4 of All is Leg Day, a free video, which travels with price -1. Each field goes as
		// its own extra with its own type: mine as the string "false", downloads and length as
		// ints, and tags as an array.
		Intent details = detailsIntentFromAll(4);
		assertStarted(VideoDetailsActivity.class, details);
		assertEquals("Leg Day", details.getStringExtra("title"));
		assertEquals("A free session for strong legs.", details.getStringExtra("description"));
		assertEquals("legday", details.getStringExtra("url"));
		assertTrue(details.getStringExtra("bigimage").endsWith("/legday.png"));
		assertEquals(-1f, details.getFloatExtra("price", 0), 0);
		// The expected size is read from the served file itself, so changing that file needs no
		// change here.
		assertEquals(new File(DATA, "videos/legday.mp4").length(), details.getLongExtra("filesize", 0));
		assertEquals("false", details.getStringExtra("mine"));
		assertEquals(90, details.getIntExtra("downloads", 0));
		assertEquals(480, details.getIntExtra("videolength", 0));
		assertArrayEquals(new String[] {"legs"}, details.getStringArrayExtra("tags"));

		// Position 2 of Top is the third of [fullbody, corecrunch, buttlift], so the click opens
		// Butt Lift, a priced video whose two tags keep their order.
		TopVideosActivity top = Robolectric.buildActivity(TopVideosActivity.class).setup().get();
		((GridView) top.findViewById(R.id.TopVideoList)).performItemClick(null, 2, 0);
		details = lastStarted();
		assertEquals("Butt Lift", details.getStringExtra("title"));
		assertEquals(1.49f, details.getFloatExtra("price", 0), 0);
		assertEquals(210, details.getIntExtra("downloads", 0));
		assertEquals(540, details.getIntExtra("videolength", 0));
		assertArrayEquals(new String[] {"butt", "legs"}, details.getStringArrayExtra("tags"));
	}

	@Test
	public void searchFlagBackAndSearchKeysOpenTheirScreens() {
		// With fwdToSearch set, the list screen starts search straight away and finishes.
		GardaTiaActivity forwarded = loadList(new Intent().putExtra("fwdToSearch", true));
		assertTrue(forwarded.isFinishing());
		assertStarted(SearchActivity.class, lastStarted());

		GardaTiaActivity activity = loadList(null);
		// Back does not just close the list; it starts HomeActivity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertStarted(HomeActivity.class, lastStarted());
		activity.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
		assertStarted(SearchActivity.class, lastStarted());
		// showAboutActivity is called directly, with a null view.
		activity.showAboutActivity(null);
		assertStarted(AboutActivity.class, lastStarted());
	}

	@Test
	public void optionsMenuTipsAndOfflineScreen() {
		// The activity is kept in its controller, which the offline check is later given; idle
		// lets its start-up work run before the checks.
		ActivityController<GardaTiaActivity> controller = Robolectric.buildActivity(GardaTiaActivity.class).setup();
		idle();
		assertTips(controller.get(), loadList(null), R.id.vlquick1, R.id.vlquick2, R.id.vlquick3);
		assertOptionsMenu(controller.get());
		assertOfflineOpensError(controller);
	}
}
