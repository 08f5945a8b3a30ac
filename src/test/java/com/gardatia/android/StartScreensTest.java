/*
 * Covers the screens before the video list: the splash timing, the home screen's server message
 * dialog and its buttons, the about video and the no-connection screen. Timing checks run on
 * Robolectric's paused main looper, whose clock moves only when a test idles it. The error
 * screen's java.util.Timer runs on a real thread instead, so that test sleeps in real time and
 * then idles to run what the timer posted.
 */
package com.gardatia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest extends AppTestSupport {

	@Test
	public void splashFadesTheLogoInAndOpensHomeAfterThreeSeconds() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
		View logo = controller.get().findViewById(R.id.logo);
		// The logo stays invisible until the posted runnable runs.
		assertEquals(View.INVISIBLE, logo.getVisibility());
		// Taken before idling, so the later waits are measured from the start of the fade.
		long fadeStart = SystemClock.uptimeMillis();
		// The 1.5 s fade runs here and moves the clock on.
		idle();
		assertEquals(View.VISIBLE, logo.getVisibility());
		// Idles up to 2.9 s after the fade began: if the fade moved the clock 1500 ms, this idles
		// 1400 ms more, and nothing may have started yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(fadeStart + 2900 - SystemClock.uptimeMillis()));
		assertNull(lastStarted());
		// Another 200 ms reaches 3.1 s, by which point HomeActivity must have been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertStarted(HomeActivity.class, lastStarted());
	}

	/**
	 * The idle delivers HomeLoadTask's result, so any message dialog is already showing when this
	 * returns.
	 */
	static HomeActivity openHome() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		idle();
		return home;
	}

	@Test
	public void homeShowsTheServersMessageUntilItIsCancelled() throws Exception {
		openHome();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The expected text is the served file trimmed, matching the trim in fetchData.
		String message = new String(Files.readAllBytes(new File(DATA, "home-message.txt").toPath()), "UTF-8").trim();
		assertEquals(message, shadowOf(dialog).getMessage());
		// OK only dismisses; the next openHome shows the dialog again, so OK does not set
		// messageCancelled.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());

		openHome();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button sets the static messageCancelled, and reset clears the record of
		// dialogs, so the null after the third openHome means no dialog was shown.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		ShadowAlertDialog.reset();
		openHome();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void homeShowsNoDialogWithoutAMessageAndItsButtonsOpenTheScreens() {
		// With the server stopped, fetchData returns null and onDataFetched shows nothing.
		stopServer();
		HomeActivity home = openHome();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		home.findViewById(R.id.videos_button).performClick();
		Intent videos = lastStarted();
		assertStarted(GardaTiaActivity.class, videos);
		// Both buttons open GardaTiaActivity; only the fwdToSearch extra tells the search button's
		// intent apart.
		assertFalse(videos.getBooleanExtra("fwdToSearch", false));
		home.findViewById(R.id.search_button).performClick();
		Intent search = lastStarted();
		assertStarted(GardaTiaActivity.class, search);
		assertTrue(search.getBooleanExtra("fwdToSearch", false));
		home.findViewById(R.id.about_button).performClick();
		assertStarted(AboutActivity.class, lastStarted());
	}

	@Test
	public void aboutPlaysTheAboutVideoOnlineAndTellsWhenOffline() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.about_video).performClick();
		Intent player = lastStarted();
		assertStarted(VideoPlayerActivity.class, player);
		assertEquals("about", player.getStringExtra("filename"));
		// Running the player must leave a local copy as long as the served file.
		Robolectric.buildActivity(VideoPlayerActivity.class, player).setup();
		File served = new File(DATA, "videos/about.mp4");
		assertEquals(served.length(), VideoPlayerTest.localCopy("about").length());

		// With the local copy removed and the device offline, the tap must show the no-connection
		// toast and start nothing.
		VideoPlayerTest.localCopy("about").delete();
		setOnline(false);
		about.findViewById(R.id.about_video).performClick();
		assertEquals(ErrorMessages.noConnectionMessage, ShadowToast.getTextOfLatestToast());
		assertNull(lastStarted());
	}

	@Test
	public void noConnectionScreenClosesOnATapOnceOnline() throws Exception {
		Intent intent = new Intent().putExtra("title", "No connection").putExtra("message", ErrorMessages.noConnectionMessage);
		ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
		assertEquals("No connection", ((TextView) error.findViewById(R.id.error_title)).getText().toString());
		assertEquals(Html.fromHtml(ErrorMessages.noConnectionMessage).toString(), ((TextView) error.findViewById(R.id.error_message)).getText().toString());
		// The layout's root view, the first child of the content frame; tapping it is how the test
		// triggers the recheck.
		View screen = ((ViewGroup) error.findViewById(android.R.id.content)).getChildAt(0);

		setOnline(false);
		screen.performClick();
		// The timer fires after 500 ms on its own thread, so a real one-second sleep lets it run;
		// offline it posts nothing, and the screen stays open.
		Thread.sleep(1000);
		idle();
		assertFalse(error.isFinishing());

		setOnline(true);
		screen.performClick();
		// Polls up to 100 times at 50 ms, about five seconds, since the timer thread checks the
		// connection and the back-press it posts runs only when idle is called.
		for (int i = 0; i < 100 && !error.isFinishing(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(error.isFinishing());
	}
}
