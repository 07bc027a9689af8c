/*
 * Robolectric tests that drive MainActivity through its views and check the shadowed media player,
 * the seek bar, the time labels, the lesson and track spinners, toasts, dialogs and started
 * intents. setUp gives every lesson track a fake 8000 ms duration, so one track finishes after
 * eight one-second ticks. Each step taps a view or changes a spinner, then idles the main looper
 * so posted work runs before the assertions. The helpers click, pickLesson and tick advance the UI
 * and the clock. playing() checks that the player is running and returns the raw resource it was
 * given.
 */
package miberen.apps.chinacd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		// Each public field of DataMusic is read as an int array whose first entry is a track's
		// raw resource id. Registering an 8000 ms MediaInfo for that URI lets ShadowMediaPlayer
		// accept the source when the activity plays it.
		DataMusic dm = new DataMusic();
		for (Field lesson : DataMusic.class.getFields()) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://miberen.apps.chinacd/"
					+ ((int[]) lesson.get(dm))[0]), new MediaInfo(8000, 0));
		}
		// setup() takes the activity through create, start and resume, so its views and listeners
		// exist before any test runs.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The clock moves in one-second steps, so per-second updates run at each step; tick(9) goes
	 * one second past the 8000 ms track end.
	 */
	private void tick(int seconds) {
		for (int i = 0; i < seconds; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private void pickLesson(int lesson) {
		// Spinner positions start at zero, so lesson n sits at position n - 1.
		activity.spinBai.setSelection(lesson - 1);
		idle();
	}

	private int playing() {
		assertTrue(activity.mediaPlayer.isPlaying());
		return shadowOf(activity.mediaPlayer).getSourceResId();
	}

	@Test
	public void startShowsLessonOneAndHidesPlaybackControls() {
		// There are thirty lessons, labelled "1" to "30".
		assertEquals(30, activity.spinBai.getCount());
		assertEquals("1", activity.spinBai.getSelectedItem());
		assertEquals(activity.getString(R.string.kaiwa), activity.spinCau.getSelectedItem());
		assertEquals(View.GONE, activity.btNext.getVisibility());
		assertEquals(View.GONE, activity.btPrevious.getVisibility());
		assertFalse(activity.seekbar.isEnabled());
	}

	@Test
	public void pickingLessonRebuildsTracksAndStopsOnNextPlayTap() {
		Object tracks = activity.spinCau.getAdapter();
		pickLesson(5);
		assertNotSame(tracks, activity.spinCau.getAdapter());
		click(R.id.btPlayPause);
		// Play opens the picked lesson's track, bai05 for lesson 5.
		assertEquals(R.raw.bai05, playing());
		tick(2);
		// Changing lessons during playback makes the next play tap stop and reset, not play; only
		// a further tap opens bai06.
		pickLesson(6);
		click(R.id.btPlayPause);
		assertNull(activity.mediaPlayer);
		assertEquals(0, activity.seekbar.getProgress());
		click(R.id.btPlayPause);
		assertEquals(R.raw.bai06, playing());
	}

	@Test
	public void playPauseAndResume() {
		click(R.id.btPlayPause);
		assertEquals(R.raw.bai01, playing());
		// The seek bar counts whole seconds, so 8000 ms gives a maximum of 8.
		assertEquals(8, activity.seekbar.getMax());
		assertEquals("00:08", activity.tvFullTime.getText().toString());
		assertEquals(View.VISIBLE, activity.btNext.getVisibility());
		tick(2);
		assertEquals("00:02", activity.tvPlayTime.getText().toString());
		click(R.id.btPlayPause);
		assertFalse(activity.mediaPlayer.isPlaying());
		// While paused, the clock moving on leaves the elapsed time at "00:02".
		tick(2);
		assertEquals("00:02", activity.tvPlayTime.getText().toString());
		click(R.id.btPlayPause);
		tick(1);
		assertEquals("00:03", activity.tvPlayTime.getText().toString());
	}

	@Test
	public void nextAndPreviousMoveAcrossLessons() {
		click(R.id.btPlayPause);
		// Previous on lesson 1 stays on lesson 1.
		click(R.id.btPrevious);
		assertEquals(R.raw.bai01, playing());
		MediaPlayer paused = activity.mediaPlayer;
		click(R.id.btPlayPause);
		click(R.id.btNext);
		assertEquals(R.raw.bai02, playing());
		// Moving to another lesson must release the old player, even when it was paused.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
		assertEquals("2", activity.spinBai.getSelectedItem());
		click(R.id.btPrevious);
		assertEquals(R.raw.bai01, playing());
	}

	@Test
	public void nextGoesOnPastLessonTwentyFiveAndStopsAtThirty() {
		pickLesson(25);
		click(R.id.btPlayPause);
		click(R.id.btNext);
		assertEquals(R.raw.bai26, playing());
		pickLesson(30);
		click(R.id.btNext);
		assertEquals("30", activity.spinBai.getSelectedItem());
	}

	@Test
	public void playAllGoesOnToNextLessonOnCompletion() {
		click(R.id.btPlayPause);
		// Play-all is on by default, so finishing lesson 1 starts bai02 by itself.
		tick(9);
		assertEquals(R.raw.bai02, playing());
	}

	@Test
	public void withoutPlayAllCompletionStopsAndResets() {
		// This tap switches play-all off, so the track's end stops playback instead of moving on.
		click(R.id.btPlayAll);
		click(R.id.btPlayPause);
		tick(9);
		assertNull(activity.mediaPlayer);
		assertEquals(0, activity.seekbar.getProgress());
		assertFalse(activity.seekbar.isEnabled());
		assertEquals("1", activity.spinBai.getSelectedItem());
	}

	@Test
	public void draggingSeekBarSeeksPlayer() {
		click(R.id.btPlayPause);
		// Calling the listener with fromUser true acts like a drag; progress 5 means 5 s, so the
		// player seeks to 5000 ms.
		shadowOf(activity.seekbar).getOnSeekBarChangeListener().onProgressChanged(activity.seekbar, 5, true);
		idle();
		assertEquals(5000, activity.mediaPlayer.getCurrentPosition());
		assertEquals("00:05", activity.tvPlayTime.getText().toString());
	}

	@Test
	public void rateAndNextCdOpenStorePage() {
		for (int id : new int[] {R.id.btRateApp, R.id.btNextCd}) {
			click(id);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
		}
	}

	@Test
	public void answerOpensOnlyAfterFiveSecondsOfPlayback() {
		pickLesson(3);
		click(R.id.btPlayPause);
		// Next moves from lesson 3 to lesson 4, so the answer shown is bai04.
		click(R.id.btNext);
		// After 3 s a tap only shows a toast. Two more seconds reach the 5 s mark, and then the
		// dialog opens.
		tick(3);
		click(R.id.btViewAnswer);
		assertEquals(activity.getString(R.string.thong_bao), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		tick(2);
		click(R.id.btViewAnswer);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ImageView answer = dialog.findViewById(R.id.ivViewAnswer);
		assertEquals(R.drawable.bai04, shadowOf(answer.getBackground()).getCreatedFromResId());
	}

	@Test
	public void tappingTitlePlaysSelectedTrack() {
		pickLesson(3);
		ViewGroup content = activity.findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
		assertEquals(R.raw.bai03, playing());
		MediaPlayer first = activity.mediaPlayer;
		click(R.id.btPlayPause);
		// The play tap after a title tap releases the player the title tap created.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
	}

	@Test
	public void rotationAndBackReleasePlayer() {
		click(R.id.btPlayPause);
		MediaPlayer player = activity.mediaPlayer;
		// Recreation, as on rotation, must release the running player. Back must finish the
		// activity, clear the field and release the player.
		activity = controller.recreate().get();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		idle();
		click(R.id.btPlayPause);
		player = activity.mediaPlayer;
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertNull(activity.mediaPlayer);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void fullBannersShowOnSeventhPickAndFourthPlayTap() {
		pickLesson(2);
		pickLesson(3);
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		// No dialog appears after lessons 2 and 3; picking lesson 4 shows the first full-screen
		// dialog.
		pickLesson(4);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		for (int tap = 1; tap <= 4; tap++) {
			click(R.id.btPlayPause);
			// The first three play taps add no dialog; the fourth shows a second one.
			assertEquals(tap < 4 ? 1 : 2, ShadowDialog.getShownDialogs().size());
		}
	}
}
