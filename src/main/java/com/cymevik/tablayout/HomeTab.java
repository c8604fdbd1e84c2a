/*
 * Hosts the preview fragment and runs the snap task when the snap button is pressed. makeSnaps
 * reads the interval from the fragment's static seekbar_snap on the UI thread. On a background
 * thread it then pulls frames from the static Universal_Select.Selected_Video between StartTime
 * and EndTime and writes them as JPEGs into the project folder. When the task ends, the progress
 * dialog closes and ShowSnapImageActivity opens, listing that same folder.
 */
package com.cymevik.tablayout;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import black.videoto.photo.R;
import black.videoto.photo.ShowSnapImageActivity;
import black.videoto.photo.select.Universal_Select;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hosts the video preview tab and makes the snaps: a jpg for each interval of the chosen slice,
 * saved in the project's folder under the app folder.
 */
public class HomeTab extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_hometab);
		// The fragment is added only on a first creation. After a recreation the fragment manager
		// restores the existing one, and adding another would stack a second preview.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_container, new FragementPhotos()).commit();
		}
		findViewById(R.id.btn_snap).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each press creates a new task, because an AsyncTask instance can be executed
				// only once.
				new makeSnaps().execute();
			}
		});
	}

	/**
	 * Takes a frame at StartTime, StartTime + interval and so on up to EndTime, off the UI thread.
	 * The snap bar is in tenths of a second, and 0 is taken as 0.1 as its label shows.
	 */
	class makeSnaps extends AsyncTask<Void, Void, Boolean> {

		ProgressDialog pd = null;
		int interval;

		@Override
		protected void onPreExecute() {
			// Snap bar progress is in tenths of a second, converted here to ms: 35 gives 3500 ms
			// and 0 gives 100 ms. An interval of zero would make the loop in doInBackground repeat
			// the same time forever.
			interval = Math.max(1, FragementPhotos.seekbar_snap.getProgress()) * 100;
			pd = new ProgressDialog(HomeTab.this);
			pd.setMessage("Making Snaps...");
			// The dialog cannot be cancelled, so it stays up until onPostExecute closes it.
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// This is the same path ShowSnapImageActivity lists, which is how that screen finds
			// these files.
			File folder = new File(Environment.getExternalStorageDirectory() + "/"
					+ getString(R.string.app_folder_name) + "/" + Universal_Select.projName);
			folder.mkdirs();
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try {
				retriever.setDataSource(Universal_Select.Selected_Video);
				// Both ends are included. With a slice of 0 to 4000 ms and an interval of 2000 ms,
				// frames are taken at 0, 2000 and 4000.
				for (int time = Universal_Select.StartTime; time <= Universal_Select.EndTime; time += interval) {
					// getFrameAtTime takes microseconds. Multiplying by 1000L in long keeps times
					// past about 35.8 minutes (2147483 ms) from overflowing an int.
					Bitmap frame = retriever.getFrameAtTime(time * 1000L);
					if (frame == null) {
						// A time with no frame produces no file, so gaps in the numbering are
						// possible.
						continue;
					}
					// Each name comes from the frame's time in ms, so one run gives unique names
					// and a rerun on the same project overwrites them.
					FileOutputStream out = new FileOutputStream(new File(folder, "snap_" + time + ".jpg"));
					frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.close();
				}
				retriever.release();
			} catch (IOException e) {
				// Only an IOException from writing a file is caught here; it ends the loop and is
				// logged with an empty tag.
				Log.e("", "== snap failed " + e);
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (pd != null && pd.isShowing())
				pd.dismiss();
			// The list screen opens whatever happened in the background; the Boolean result is not
			// read.
			startActivity(new Intent(HomeTab.this, ShowSnapImageActivity.class));
		}
	}
}
