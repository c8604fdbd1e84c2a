/*
 * Registers shadow frames for one video, prepares a 4 s preview, and presses snap with background
 * work run inline. It checks that three jpgs land in the project folder and that
 * ShowSnapImageActivity starts. Home must then list that project with three images.
 */
package com.cymevik.tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import black.videoto.photo.Home;
import black.videoto.photo.R;
import black.videoto.photo.ShowSnapImageActivity;
import black.videoto.photo.select.Universal_Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	@Test
	public void snapButtonSavesAJpgForEachIntervalOfTheSliceAndHomeListsThem() {
		String video = "/sdcard/DCIM/clip.mp4";
		Universal_Select.Selected_Video = video;
		// Frames exist only at 0, 2 and 4 seconds, keyed in microseconds as HomeTab asks for them
		// (ms × 1000).
		Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		for (long timeUs : new long[] { 0, 2000000, 4000000 })
			ShadowMediaMetadataRetriever.addFrame(video, timeUs, frame);
		// doInBackground runs at once on the calling thread, so the files exist before the looper
		// is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		HomeTab tab = Robolectric.buildActivity(HomeTab.class).setup().get();
		ShadowVideoView videoView = shadowOf(FragementPhotos.videoView);
		// The prepared listener sets the slice to the full 0 to 4000 ms.
		videoView.setDuration(4000);
		videoView.getOnPreparedListener().onPrepared(null);
		tab.findViewById(R.id.btn_snap).performClick();
		// Idling runs onPostExecute, which dismisses the dialog and starts the list screen checked
		// below.
		shadowOf(Looper.getMainLooper()).idle();

		File project = new File(Environment.getExternalStorageDirectory(),
				tab.getString(R.string.app_folder_name) + "/" + Universal_Select.projName);
		// The folder is found through the same projName HomeTab wrote to.
		String[] snaps = project.list();
		assertEquals(3, snaps.length);
		for (String snap : snaps)
			assertTrue(snap.endsWith(".jpg"));
		assertEquals(ShowSnapImageActivity.class.getName(),
				shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

		// A new Home must put the project in its first row and show a grid with all three snaps.
		LinearLayout rows = Robolectric.buildActivity(Home.class).setup().get().findViewById(R.id.ll_container);
		assertEquals(Universal_Select.projName,
				((TextView) rows.getChildAt(0).findViewById(R.id.tvMyProjectTitle)).getText().toString());
		assertEquals(3, ((GridView) rows.getChildAt(0).findViewById(R.id.gvImageList)).getAdapter().getCount());
	}
}
