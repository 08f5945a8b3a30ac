/*
 * Checks the search screen against the videos the shared list parser loaded from the served data.
 * Each body-part button runs a search behind a progress dialog and swaps the buttons for a result
 * grid, and back and the search key switch between the two views. A result row opens the details
 * screen with every extra filled in, and the help dialog, tips, options menu and offline check
 * reuse the helpers of AppTestSupport. Every test starts from openSearch, which loads the list
 * first because the search reads GardaTiaActivity.videoListParser.
 */
package com.gardatia.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

	/**
	 * Kept so the offline check can pause and resume this same instance.
	 */
	ActivityController<SearchActivity> controller;
	SearchActivity activity;

	@Before
	public void openSearch() {
		// Loads the full list first; setUpDevice sets GardaTiaActivity.videoListParser to null, so
		// without this the search would have no videos to filter.
		loadList(null);
		controller = Robolectric.buildActivity(SearchActivity.class).setup();
		activity = controller.get();
	}

	/** The urls of the loaded videos whose tags hold the part. */
	static List<String> taggedWith(String part) {
		VideoCatalog all = GardaTiaActivity.videoListParser.allVideos;
		List<String> urls = new ArrayList<String>();
		for (int i = 0; i < all.getCount(); i++) {
			if (Arrays.asList(all.getTags().get(i)).contains(part)) {
				urls.add(all.getUrls().get(i));
			}
		}
		return urls;
	}

	@Test
	public void eachBodyPartButtonShowsExactlyTheVideosTaggedWithIt() {
		int[] buttons = {R.id.searchButton1, R.id.searchButton2, R.id.searchButton3, R.id.searchButton4, R.id.searchButton5};
		String[] parts = {"arms", "abs", "back", "butt", "legs"};
		GridView grid = (GridView) activity.findViewById(R.id.SearchVideoList);
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			// The progress dialog is already open before idling, because the search only completes
			// once the main looper idles.
			assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
			idle();
			// The part name is the assertion message, so a failure names the button; comparing url
			// lists checks both which videos matched and their order.
			assertEquals(parts[i], taggedWith(parts[i]), GardaTiaActivity.videoListParser.videos.getUrls());
			assertEquals(taggedWith(parts[i]).size(), grid.getAdapter().getCount());
			assertEquals(View.VISIBLE, grid.getVisibility());
			assertEquals(View.GONE, activity.findViewById(buttons[i]).getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.body).getVisibility());
			// Back from the results must return to the buttons rather than finish, and the next
			// pass of the loop relies on the buttons being visible again.
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals(View.GONE, grid.getVisibility());
			assertEquals(View.VISIBLE, activity.findViewById(buttons[i]).getVisibility());
		}
		// Back hides the grid but leaves the last search's list in place; after the final pass
		// (legs) the test expects three legs-tagged videos in the served data.
		assertEquals(3, GardaTiaActivity.videoListParser.videos.getCount());
	}

	@Test
	public void backFromTheButtonsLeavesAndTheSearchKeyReturnsToThem() {
		activity.findViewById(R.id.searchButton2).performClick();
		idle();
		// The search key after a search brings the buttons view back.
		activity.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.body).getVisibility());
		// A full press, down then up, goes through dispatchKeyEvent; with the buttons showing,
		// back must finish the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void helpButtonOpensHowToSearch() {
		activity.findViewById(R.id.helpbutton).performClick();
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("How to search?", shadowOf(help).getTitle());
		// The negative button closes the help, and idle lets the dismissal run before the check.
		help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(help.isShowing());
	}

	@Test
	public void tappingAResultOpensThatVideosDetails() {
		// Button 3 is the back button; row 1 is then the second back-tagged video in list order.
		activity.findViewById(R.id.searchButton3).performClick();
		idle();
		GridView grid = (GridView) activity.findViewById(R.id.SearchVideoList);
		// Each row shows its own video's thumbnail: Strong Back's is blue.
		View row = grid.getAdapter().getView(1, null, grid);
		Bitmap thumbnail = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.icon_image)).getDrawable()).getBitmap();
		assertEquals(Color.rgb(60, 90, 200), thumbnail.getPixel(0, 0));
		grid.performItemClick(null, 1, 0);
		Intent details = lastStarted();
		assertStarted(VideoDetailsActivity.class, details);
		assertEquals("Strong Back", details.getStringExtra("title"));
		assertEquals("Posture and <b>back</b> strength, an hour long.", details.getStringExtra("description"));
		// A delta of 0 demands an exact float match for the price.
		assertEquals(2.49f, details.getFloatExtra("price", 0), 0);
		assertEquals(3725, details.getIntExtra("videolength", 0));
		assertEquals(45, details.getIntExtra("downloads", 0));
		assertEquals("2012-04-02", details.getStringExtra("release"));
		assertArrayEquals(new String[] {"back"}, details.getStringArrayExtra("tags"));
	}

	@Test
	public void optionsMenuTipsAndOfflineScreen() {
		// The second activity, built after the first one's tips were tapped through, checks that
		// the first tip stays hidden on later runs.
		assertTips(activity, Robolectric.buildActivity(SearchActivity.class).setup().get(), R.id.quick1, R.id.quick2, R.id.quick3);
		assertOptionsMenu(activity);
		assertOfflineOpensError(controller);
	}
}
