/*
 * Lists the device's videos so the user can pick one. onCreate sets up the image loader and starts
 * a background task that queries the media store. That task builds a VideoData per row, with
 * formatted duration and size, and then puts a VideoSelectListAdapter on the list. A tap on a row
 * calls callIntent, which records the chosen path in Universal_Select and opens HomeTab. The
 * interstitial ad is created in onResume, which runs after onCreate, so the back handlers and
 * callIntent find it assigned.
 */
package black.videoto.photo.select;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import black.videoto.photo.R;
import black.videoto.photo.model.ContentUtill;
import black.videoto.photo.model.VideoData;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.cymevik.tablayout.HomeTab;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SelectVideo extends Activity {
 ListView listview;
 ArrayList<VideoData> videoDataList;
 ImageLoader imgLoader;
 ImageButton btn_back;

 /**
  * A new one is created on each onResume. The back button, onBackPressed and callIntent read it
  * and show the ad only once it has loaded.
  */
 private com.google.android.gms.ads.InterstitialAd iad;

 @Override
 public void onBackPressed() {
     super.onBackPressed();
     finish();
     if (iad.isLoaded()) {
         iad.show();
     }
 }

 @Override
 protected void onResume() {

     // for admob interstitial full screen ad
     iad = new com.google.android.gms.ads.InterstitialAd(this);
     iad.setAdUnitId(getString(R.string.blackinterestial));
     com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
     iad.loadAd(adRequest);

     com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
     com.google.android.gms.ads.AdRequest adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
     adView.loadAd(adRequest1);
     super.onResume();
 }

 @Override
 protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.act_videoselect);
     btn_back = findViewById(R.id.btn_back);

     btn_back.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             finish();
             if (iad.isLoaded()) {
                 iad.show();
             }
         }
     });

     // The loader must be set up before the adapter asks it for thumbnails; that request comes
     // only after the background query finishes.
     initImageLoader();

     listview = findViewById(R.id.listview);
     videoDataList = new ArrayList<VideoData>();
     loadCursordata task = new loadCursordata();
     task.execute();

 }

 private void initImageLoader() {
     DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
             .bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build();

     ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
             .memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(defaultOptions).build();

     imgLoader = ImageLoader.getInstance();
     imgLoader.init(config);
 }

 /**
  * Runs the media query off the UI thread, between showing and dismissing the progress dialog. The
  * adapter is built in onPostExecute on the UI thread, so it sees the fully filled list.
  */
 class loadCursordata extends AsyncTask<Void, Void, Boolean> {

     Cursor ecursor = null;
     ProgressDialog pd=null;
     @Override
     protected void onPreExecute() {
    	 pd = new ProgressDialog(SelectVideo.this);
			pd.setMessage("Loading Video...");
			pd.setCancelable(false);
			pd.show();
     }

     @Override
     protected Boolean doInBackground(Void... params) {

         String[] projection = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                 MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
                 MediaStore.Video.Media.DATE_ADDED };
         // Results are sorted newest first by date taken, and only the listed columns are fetched.
         ecursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");

         // An empty result skips the loop, so an empty list is shown.
         if (ecursor.moveToFirst()) {

             do {

                 // The row's _ID appended to the external video URI gives this video's content
                 // URI, which is stored as the thumbnail source for the image loader.
                 Uri videoUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentUtill
                         .getLong(ecursor));
                 
                 int NameColumnIndex = ecursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                 String videoName = ecursor.getString(NameColumnIndex);
                
                 int pathcolumnIndex = ecursor.getColumnIndex(MediaStore.Video.Media.DATA);
                 String videoPath = ecursor.getString(pathcolumnIndex);
                
                 // The duration is in milliseconds.
                 int durationColumnIndex = ecursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                 long duration = ecursor.getLong(durationColumnIndex);

                 // Gives minutes and leftover seconds. For 125000 ms this is 2 minutes and 125 -
                 // 120 = 5 seconds, so "02:05". Minutes are not capped at 59, so 3725000 ms gives
                 // "62:05".
                 String converted = String.format(
                         "%02d:%02d",
                         TimeUnit.MILLISECONDS.toMinutes(duration),
                         TimeUnit.MILLISECONDS.toSeconds(duration)
                                 - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
                 
                 int sizeColumnIndex = ecursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                 long recordedVideoFileSize = ecursor.getLong(sizeColumnIndex);
                 // No bitmap is decoded here; the thumbnail is loaded later from the URI.
                 Bitmap b = null;
                 VideoData videodata = new VideoData(videoName,videoUri.toString(), videoPath, converted,humanReadableByteCount(recordedVideoFileSize,true),b);
                 videoDataList.add(videodata);

             } while (ecursor.moveToNext());
         }
         return true;
     }

     @Override
     protected void onPostExecute(Boolean result) {
         if(pd!=null&&pd.isShowing())
         	pd.dismiss();

         ListAdapter videoListAdapter = new VideoSelectListAdapter(SelectVideo.this, videoDataList, imgLoader);
         listview.setAdapter(videoListAdapter);
     }

 }

 /**
  * Scales a byte count into units of 1000 (si) or 1024. exp is the whole number of unit steps and
  * picks the prefix letter, with "i" added for binary. With si, 1500000 bytes gives exp 2, prefix
  * M and 1500000 / 1000^2 = 1.5, so "1.5 MB". Counts below one unit print as plain bytes, such as
  * "999 B".
  */
 public static String humanReadableByteCount(long bytes, boolean si) {
     int unit = si ? 1000 : 1024;
     if (bytes < unit)
         return bytes + " B";
     int exp = (int) (Math.log(bytes) / Math.log(unit));
     String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
     return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
 }

 /**
  * position indexes videoDataList directly; this matches the adapter because the adapter copies
  * this list in the same order.
  */
 public void callIntent(int position) {

     // The chosen file path reaches the next screen through a static field, not through the
     // intent.
     Universal_Select.Selected_Video = videoDataList.get(position).VideoPath;

     Intent album = new Intent(this, HomeTab.class);
     startActivity(album);

     if (iad.isLoaded()) {
         iad.show();
     }
 }
}
