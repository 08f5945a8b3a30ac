/*
 * Drives the details screen opened as the app opens it, by tapping a row of the ALL tab, and
 * checks what it shows and when buy appears. It walks the purchase flow through TestStore, which
 * answers the billing library's calls: an unpaid request, a paid video registered with the server
 * for the saved account and then listed under MY, a failed registration that offers a mail, and
 * sharing. The last test runs the shared menu, tips and offline checks.
 */
package com.gardatia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest.ResponseCode;
import net.robotmedia.billing.TestStore;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction.PurchaseState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest extends AppTestSupport {

	/**
	 * Row positions in the ALL list of the served data: the first is priced and not owned, and the
	 * other shows no buy button.
	 */
	static final int ARM_SCULPT = 0, LEG_DAY = 4;

	/**
	 * detailsIntentFromAll loads the list, taps the row and returns the intent it started; the
	 * idle lets work the screen posted during setup finish before any check.
	 */
	static ActivityController<VideoDetailsActivity> openDetails(int position) {
		ActivityController<VideoDetailsActivity> controller = Robolectric.buildActivity(VideoDetailsActivity.class, detailsIntentFromAll(position)).setup();
		idle();
		return controller;
	}

	static String text(VideoDetailsActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheVideoAndBuyOnlyForAPricedOneNotOwned() {
		VideoDetailsActivity activity = openDetails(ARM_SCULPT).get();
		assertEquals("Arm Sculpt", text(activity, R.id.video_title));
		assertEquals("Toned arms and shoulders in twelve minutes.", text(activity, R.id.description).trim());
		assertEquals("2012-03-01", text(activity, R.id.released_val));
		// The tags are joined by two spaces.
		assertEquals("arms  back", text(activity, R.id.primemuscles_val));
		assertEquals("120", text(activity, R.id.downloads_val));
		// Minutes and seconds of the length: 725 seconds, as the MY row's extras show later, gives
		// 12 × 60 + 5, or 12:05.
		assertEquals("12:05", text(activity, R.id.videolength_details));
		BitmapDrawable preview = (BitmapDrawable) ((ImageButton) activity.findViewById(R.id.previewimage)).getDrawable();
		// The preview's first pixel identifies the image served for this video.
		assertEquals(Color.rgb(200, 60, 60), preview.getBitmap().getPixel(0, 0));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.buy).getVisibility());

		assertEquals(View.GONE, openDetails(LEG_DAY).get().findViewById(R.id.buy).getVisibility());
	}

	@Test
	public void billingCheckEnablesBuyOrTellsItIsNotSupported() {
		VideoDetailsActivity activity = openDetails(ARM_SCULPT).get();
		assertTrue(activity.findViewById(R.id.buy).isEnabled());
		// Buy starts enabled; TestStore then answers the billing check with false, which must
		// raise the not-supported dialog.
		TestStore.answerBillingCheck(false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.billing_not_supported_title), shadowOf(dialog).getTitle());
	}

	@Test
	public void buyAsksTheStoreWhichAnswersUnpaid() {
		VideoDetailsActivity activity = openDetails(ARM_SCULPT).get();
		final List<String> asked = new ArrayList<String>();
		// Registered only to record which item ids a purchase is requested for; the other
		// callbacks are left empty.
		BillingController.registerObserver(new AbstractBillingObserver(activity) {
			public void onBillingChecked(boolean supported) {
			}
			public void onPurchaseStateChanged(String itemId, PurchaseState state) {
			}
			public void onRequestPurchaseResponse(String itemId, ResponseCode response) {
				asked.add(itemId);
			}
			public void onSubscriptionChecked(boolean supported) {
			}
		});
		activity.findViewById(R.id.buy).performClick();
		// Exactly one purchase request, for this video's item id.
		assertEquals("[npvideo_armsculpt]", asked.toString());
		// A request alone does not count as paid, so buy stays and share stays hidden.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.buy).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.share).getVisibility());
		// Clears the record so the check below sees that the preview tap only shows a toast and
		// starts nothing.
		lastStarted();
		activity.findViewById(R.id.previewimage).performClick();
		assertEquals("In order to view this video you must purchase it first.", ShadowToast.getTextOfLatestToast());
		assertNull(lastStarted());
	}

	@Test
	public void aPaidVideoIsRegisteredForTheAccountAndListedUnderMy() {
		// The saved account is what the registration, and the failure mail in the next test, use.
		saveAccount("ann@example.com");
		VideoDetailsActivity activity = openDetails(ARM_SCULPT).get();
		// Once the store reports the payment, buy hides, share shows and the preview plays.
		TestStore.pay("npvideo_armsculpt");
		assertEquals(View.GONE, activity.findViewById(R.id.buy).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.share).getVisibility());
		activity.findViewById(R.id.previewimage).performClick();
		assertStarted(VideoPlayerActivity.class, lastStarted());
		// Back from the details screen here starts GardaTiaActivity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertStarted(GardaTiaActivity.class, lastStarted());

		// Reloads the list so the purchase is listed under MY.
		loadList(null);
		MyVideosActivity my = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
		GridView grid = (GridView) my.findViewById(R.id.MyVideoList);
		assertEquals(1, grid.getAdapter().getCount());
		VideoListTest.assertIcon(R.drawable.videolistitem_my, grid.getAdapter().getView(0, null, grid));
		grid.performItemClick(null, 0, 0);
		Intent details = lastStarted();
		assertEquals("Arm Sculpt", details.getStringExtra("title"));
		// The "mine" extra is the string "true", not a boolean.
		assertEquals("true", details.getStringExtra("mine"));
		// One more download than the 120 shown before the purchase.
		assertEquals(121, details.getIntExtra("downloads", 0));
		assertEquals(725, details.getIntExtra("videolength", 0));
	}

	@Test
	public void aFailedRegistrationOffersAMailWithAccountAndTitle() {
		saveAccount("ann@example.com");
		VideoDetailsActivity activity = openDetails(ARM_SCULPT).get();
		// Stopped after the screen loaded, so only the registration that follows the payment
		// fails.
		stopServer();
		TestStore.pay("npvideo_armsculpt");
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(error).getMessage().toString().startsWith("An error was occured during payment"));
		// The negative button of the error dialog opens a mail chooser whose inner intent carries
		// the account and the title.
		error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		Intent mail = lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("User email: ann@example.com, Video title: Arm Sculpt", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareOpensTheChooserWithTheTitle() {
		VideoDetailsActivity activity = openDetails(ARM_SCULPT).get();
		// Share shows only once the video is bought, so the test pays first.
		TestStore.pay("npvideo_armsculpt");
		activity.findViewById(R.id.share).performClick();
		Intent chooser = lastStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Arm Sculpt", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void optionsMenuTipsAndOfflineScreen() {
		ActivityController<VideoDetailsActivity> controller = openDetails(LEG_DAY);
		assertTips(controller.get(), openDetails(LEG_DAY).get(), R.id.vdquick1, R.id.vdquick2, R.id.vdquick3);
		assertOptionsMenu(controller.get());
		assertOfflineOpensError(controller);
	}
}
