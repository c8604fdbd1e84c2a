/*
 * Puts a fake provider under the MediaStore authority that answers every query with one video row.
 * It runs AsyncTasks inline and drains the main looper so SelectVideo's list is filled. It checks
 * the row's name, duration and size text, and that a tap stores the video's path and opens
 * HomeTab.
 */
package black.videoto.photo.select;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import black.videoto.photo.R;

import com.cymevik.tablayout.HomeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SelectVideoTest {

	/** The device's MediaStore, answering with one video. */
	public static class VideoProvider extends ContentProvider {
		/**
		 * Returning true marks the provider as loaded, so queries reach it.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// The cursor takes the caller's own projection, so its column names match whatever
			// SelectVideo asks for. addRow fills values by position and throws if the projection
			// does not have exactly six columns.
			MatrixCursor cursor = new MatrixCursor(projection);
			// The row's 185000 ms and 1500000 bytes are what the assertions below expect to read
			// back as "03:05" and "1.5 MB".
			cursor.addRow(new Object[] { 7, "/sdcard/DCIM/clip.mp4", "clip.mp4", 1500000, 185000, 0 });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void listsMediaStoreVideosAndTapOpensHomeTab() {
		// Registering under MediaStore.AUTHORITY sends content queries for media URIs to this
		// provider instead of a real one.
		Robolectric.setupContentProvider(VideoProvider.class, MediaStore.AUTHORITY);
		// Background work runs at once on the calling thread; the idle call that follows then runs
		// the results posted to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		SelectVideo select = Robolectric.buildActivity(SelectVideo.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = select.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		// getView builds a row for position 0 so its text views can be read.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("clip.mp4", ((TextView) row.findViewById(R.id.tv_videoName)).getText().toString());
		assertEquals("Time : 03:05", ((TextView) row.findViewById(R.id.fileduration)).getText().toString());
		assertEquals("Size : 1.5 MB", ((TextView) row.findViewById(R.id.filesize)).getText().toString());

		// The click must set the static Selected_Video before HomeTab is started.
		row.performClick();
		assertEquals("/sdcard/DCIM/clip.mp4", Universal_Select.Selected_Video);
		assertEquals(HomeTab.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
	}
}
