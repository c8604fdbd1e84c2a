/*
 * Runs the preview fragment inside HomeTab with a shadow VideoView whose preparation is triggered
 * by hand. It drags the slice bar's thumbs with synthetic touches and checks the slice times and
 * labels, the play toggle, and the snap interval label. It also tests screen setup with odd or
 * missing video paths and the two time formatters.
 */
package com.cymevik.tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.MatrixCursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import black.videoto.photo.R;
import black.videoto.photo.model.ContentUtill;
import black.videoto.photo.model.VideoSliceSeekBar;
import black.videoto.photo.select.Universal_Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class FragementPhotosTest {

	/**
	 * Builds a touch at the bar's vertical middle and dispatches it, so it passes through the
	 * view's normal touch handling.
	 */
	private static void touch(VideoSliceSeekBar bar, int action, float x) {
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
	}

	private static String text(HomeTab tab, int id) {
		return ((TextView) tab.findViewById(id)).getText().toString();
	}

	@Test
	public void previewSlicesThePreparedVideoPlaysAndSetsTheSnapInterval() {
		// The static path must be set before HomeTab is built, because creation reads it.
		Universal_Select.Selected_Video = "/sdcard/DCIM/clip.mp4";
		HomeTab tab = Robolectric.buildActivity(HomeTab.class).setup().get();
		ShadowVideoView video = shadowOf(FragementPhotos.videoView);
		// The shadow never prepares a real file, so the test sets a duration and fires the
		// prepared listener itself. The whole 65 s then becomes the slice.
		video.setDuration(65000);
		video.getOnPreparedListener().onPrepared(null);
		assertEquals("00:01:05", text(tab, R.id.right_pointer));
		assertEquals(0, Universal_Select.StartTime);
		assertEquals(65000, Universal_Select.EndTime);

		VideoSliceSeekBar bar = tab.findViewById(R.id.seek_bar);
		// At x 0 the left thumb is nearer and gets picked. Moving to half the width gives about
		// 32500 ms, and the 30000 to 35000 window allows for pixel rounding.
		touch(bar, MotionEvent.ACTION_DOWN, 0);
		touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f);
		touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f);
		assertTrue(Universal_Select.StartTime > 30000 && Universal_Select.StartTime < 35000);
		assertEquals(FragementPhotos.getTimeForTrackFormat(Universal_Select.StartTime, true), text(tab, R.id.left_pointer));

		// The right thumb can't be dragged to the left of the left one.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth());
		// A DOWN at the full width selects the right thumb, and the drag to 0 is clamped at the
		// left thumb. The test then expects the end to equal the start.
		touch(bar, MotionEvent.ACTION_MOVE, 0);
		touch(bar, MotionEvent.ACTION_UP, 0);
		assertEquals(Universal_Select.StartTime, Universal_Select.EndTime);
		assertEquals(text(tab, R.id.left_pointer), text(tab, R.id.right_pointer));

		ImageButton play = tab.findViewById(R.id.btnPlayVideo);
		// Each click swaps the button's background, which is read back by its resource id.
		play.performClick();
		assertEquals(R.drawable.pause_button, shadowOf(play.getBackground()).getCreatedFromResId());
		play.performClick();
		assertEquals(R.drawable.play_button, shadowOf(play.getBackground()).getCreatedFromResId());

		SeekBar snap = tab.findViewById(R.id.seekbar_snap);
		// Snap progress is in tenths of a second: 0 must read "0.1", and 35 reads "3.5".
		snap.setProgress(0);
		assertEquals("0.1", text(tab, R.id.snaptime));
		snap.setProgress(35);
		assertEquals("3.5", text(tab, R.id.snaptime));
	}

	@Test
	public void videoWithoutADotOpensAndNoSelectedVideoClosesTheScreen() {
		// A path without an extension must still give a project name beginning "clip_Snap_".
		Universal_Select.Selected_Video = "/sdcard/DCIM/clip";
		Robolectric.buildActivity(HomeTab.class).setup();
		assertTrue(Universal_Select.projName.startsWith("clip_Snap_"));

		// With no selected video, the screen must close itself during setup.
		Universal_Select.Selected_Video = null;
		assertTrue(Robolectric.buildActivity(HomeTab.class).setup().get().isFinishing());
	}

	@Test
	public void trackTimeHasTwoDigitMinutesWithinTheHour() {
		// This format always has two-digit hours: 65000 ms gives "00:01:05", and 3900000 ms (65
		// min) gives "01:05:00".
		assertEquals("00:01:05", FragementPhotos.getTimeForTrackFormat(65000, true));
		assertEquals("01:05:00", FragementPhotos.getTimeForTrackFormat(3900000, true));
	}

	@Test
	public void cursorTimeShowsHoursOnlyFromOneHourUp() {
		// getTime reads the named column of the current row: 185000 ms shows no hours, and 3905000
		// ms shows "1:05:05".
		MatrixCursor cursor = new MatrixCursor(new String[] { "duration" });
		cursor.addRow(new Object[] { 185000 });
		cursor.addRow(new Object[] { 3905000 });
		cursor.moveToFirst();
		assertEquals("03:05", ContentUtill.getTime(cursor, "duration"));
		cursor.moveToNext();
		assertEquals("1:05:05", ContentUtill.getTime(cursor, "duration"));
		cursor.close();
	}
}
