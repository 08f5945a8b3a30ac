/*
 * Checks how VideoPlayerActivity gets and plays a video. A local copy on external storage whose
 * length matches the filesize extra is played by its path. No copy, or a copy of another length,
 * is downloaded again and played by URI behind a buffering dialog. Storage problems close the
 * screen with their own toast. play starts the player for legday with a free price and a given
 * size, writeLocalCopy puts chosen bytes where localCopy points, and the playback callbacks are
 * fired by hand through the Robolectric VideoView shadow.
 */
package com.gardatia.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest extends AppTestSupport {

	/**
	 * The served legday video: its length is the expected size and its bytes are the expected
	 * download.
	 */
	static final File SERVED = new File(DATA, "videos/legday.mp4");

	/**
	 * The copy sits under external storage, in a folder given by a decoded string, under the bare
	 * name with no extension; the player is handed this same path when it plays a local copy.
	 */
	static File localCopy(String name) {
		return new File(Environment.getExternalStorageDirectory() + EncodedStrings.decodeEncoded7(), name);
	}

	/**
	 * The folders are made first because Files.write does not create missing folders and would
	 * throw.
	 */
	static void writeLocalCopy(byte[] bytes) throws Exception {
		localCopy("legday").getParentFile().mkdirs();
		Files.write(localCopy("legday").toPath(), bytes);
	}

	/**
	 * The local copy's length is checked against the filesize extra, and idle lets the download
	 * and posted work finish before the caller asserts.
	 */
	static VideoPlayerActivity play(long fileSize) {
		Intent intent = new Intent().putExtra("filename", "legday").putExtra("price", -1f).putExtra("filesize", fileSize);
		VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
		idle();
		return player;
	}

	@Test
	public void previewOfAFreeVideoOpensThePlayerUnlessOfflineWithoutACopy() throws Exception {
		// The details come from All row 4, the free Leg Day video, so the preview passes its name,
		// its -1 price and its size to the player.
		VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, detailsIntentFromAll(4)).setup().get();
		details.findViewById(R.id.previewimage).performClick();
		Intent player = lastStarted();
		assertStarted(VideoPlayerActivity.class, player);
		assertEquals("legday", player.getStringExtra("filename"));
		assertEquals(-1f, player.getFloatExtra("price", 0), 0);
		assertEquals(SERVED.length(), player.getLongExtra("filesize", 0));

		// Offline with no copy, nothing starts and a toast says why. A one-byte copy, far from the
		// right size, is then enough to open the player, so offline the copy's size does not block
		// the preview.
		setOnline(false);
		details.findViewById(R.id.previewimage).performClick();
		assertEquals(ErrorMessages.noConnectionMessage, ShadowToast.getTextOfLatestToast());
		assertNull(lastStarted());
		writeLocalCopy(new byte[1]);
		details.findViewById(R.id.previewimage).performClick();
		assertStarted(VideoPlayerActivity.class, lastStarted());
	}

	@Test
	public void withoutALocalCopyItDownloadsAndStreamsThenPlaysWhenPrepared() throws Exception {
		// The download is served only with the header that the app configures.
		server.createContext(new URL(EncodedStrings.decodeEncoded4() + EncodedStrings.decodeEncoded5() + "legday.mp4").getPath(), exchange -> {
			// Answers 200 with the file only when the configured header carries the configured
			// value; otherwise it answers 403 with no body (length -1).
			byte[] body = Files.readAllBytes(SERVED.toPath());
			boolean configured = EncodedStrings.decodeEncoded10().equals(exchange.getRequestHeaders().getFirst(EncodedStrings.decodeEncoded9()));
			exchange.sendResponseHeaders(configured ? 200 : 403, configured ? body.length : -1);
			exchange.getResponseBody().write(configured ? body : new byte[0]);
			exchange.close();
		});
		VideoPlayerActivity player = play(SERVED.length());
		// The downloaded bytes end up in the local copy, while the view is given a URI rather than
		// that path.
		assertArrayEquals(Files.readAllBytes(SERVED.toPath()), Files.readAllBytes(localCopy("legday").toPath()));
		ShadowVideoView video = shadowOf(player.videoView);
		assertEquals(EncodedStrings.decodeEncoded1() + EncodedStrings.decodeEncoded5() + "legday" + EncodedStrings.decodeEncoded12(), video.getVideoURIString());
		// The buffering dialog stays up until the prepared callback, which dismisses it and starts
		// playback.
		assertEquals("Buffering video...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		video.getOnPreparedListener().onPrepared(null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}

	@Test
	public void aLocalCopyOfTheRightSizePlaysWithoutDownloadAndAWrongSizeDownloadsAgain() throws Exception {
		// A zero-filled copy of the right length counts as complete. It is played by path, no
		// dialog appears and its bytes are left untouched, so only the length is compared.
		byte[] local = new byte[(int) SERVED.length()];
		writeLocalCopy(local);
		ShadowVideoView video = shadowOf(play(SERVED.length()).videoView);
		assertEquals(localCopy("legday").getPath(), video.getVideoPath());
		assertNull(ShadowDialog.getLatestDialog());
		assertArrayEquals(local, Files.readAllBytes(localCopy("legday").toPath()));
		video.getOnPreparedListener().onPrepared(null);
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		// Ten bytes against the served length means a fresh download overwrites the copy.
		writeLocalCopy(new byte[10]);
		play(SERVED.length());
		assertArrayEquals(Files.readAllBytes(SERVED.toPath()), Files.readAllBytes(localCopy("legday").toPath()));
	}

	@Test
	public void noRoomReadOnlyOrNoCardCloseThePlayerWithTheirMessage() {
		// With zero free and zero available blocks on external storage, the player closes before
		// it writes any copy.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 0, 0);
		assertTrue(play(SERVED.length()).isFinishing());
		assertEquals(ErrorMessages.lowSpaceMessage, ShadowToast.getTextOfLatestToast());
		assertFalse(localCopy("legday").exists());

		// The zero-space stats are still registered here, yet the read-only and removed states
		// give their own messages, so those states win over the space check.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertTrue(play(SERVED.length()).isFinishing());
		assertEquals(ErrorMessages.sdNotWritableMessage, ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertTrue(play(SERVED.length()).isFinishing());
		assertEquals(ErrorMessages.noSdCardMessage, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void endAndErrorsAreToldWithAWayBack() {
		ShadowVideoView video = shadowOf(play(SERVED.length()).videoView);
		video.getOnCompletionListener().onCompletion(null);
		assertEquals("End of video. Press back to return.", ShadowToast.getTextOfLatestToast());

		// onError returns true, so the error counts as handled. Its message is shown first, and
		// then the back hint becomes the latest toast.
		assertTrue(video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0));
		assertTrue(ShadowToast.showedToast("There was an error during server communication. Please try again."));
		assertEquals("Press back to return.", ShadowToast.getTextOfLatestToast());
		// Each media error code maps to its own message.
		video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertTrue(ShadowToast.showedToast("An unkown error has occured. Please try again."));
		video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_IO, 0);
		assertTrue(ShadowToast.showedToast("An error has occured during video download. Please try again."));
	}
}
