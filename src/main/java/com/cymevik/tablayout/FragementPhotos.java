/*
 * Plays the selected video in a VideoView with a two-thumb slice bar, a play/pause button, and a
 * snap seek bar whose 0–100 progress is shown in tenths. onCreateView takes the path from
 * Universal_Select, stores the views in static fields, and calls initVideoView to attach the
 * listeners. Once the player is prepared, the slice bar spans the whole duration. The
 * StateObserver handler then polls the playback position every 50 ms and pauses playback at the
 * right thumb. ThumbChangeListener reads and writes the same static fields, and GetVideo loads a
 * MediaStore thumbnail as the poster image.
 */
package com.cymevik.tablayout;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import black.videoto.photo.R;
import black.videoto.photo.model.VideoPlayerState;
import black.videoto.photo.model.VideoSliceSeekBar;
import black.videoto.photo.select.Universal_Select;

public class FragementPhotos extends Fragment {

	static Context context;
	public static final String ARG_PAGE = "ARG_PAGE";

	InputMethodManager imm;
	public static SeekBar seekbar_snap;
	public static TextView snaptime;
	TextView tvStartVideo, tvEndVideo;
	static ImageView ivScreen;
	public static VideoView videoView;
	static ImageButton btnPlayVideo;
	String videopath;
	static TextView textViewLeft, textViewRight;
	static VideoSliceSeekBar videoSliceSeekBar;
	public static Boolean plypush = false;
	public static VideoPlayerState videoPlayerState = new VideoPlayerState();
	static String startTime = "00", endTime;
	static int startVTime = 0, endVTime = 0;
	public static StateObserver videoStateObserver = new StateObserver();
	private AnimationDrawable Anim;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootview = inflater.inflate(R.layout.tab_photos, container, false);
		// The play flag is static and outlives a fragment instance, so it is cleared here to match
		// the play icon of the new view.
		plypush = false;

		if (Universal_Select.Selected_Video != null) {
			videopath = Universal_Select.Selected_Video;
			videoPlayerState.setFilename(videopath);
			String videoname = Universal_Select.getVideoName(videopath);
			// The project name is the video's name plus a millisecond timestamp, so each opening
			// gets a distinct name.
			Universal_Select.projName = videoname + "_Snap_"
					+ System.currentTimeMillis();

		} else {
			// No video to show, e.g. after a process restart: close the screen.
			getActivity().finish();
			return rootview;
		}

		imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		videoSliceSeekBar = rootview
				.findViewById(R.id.seek_bar);
		videoView = rootview.findViewById(R.id.videoView);
		ivScreen = rootview.findViewById(R.id.ivScreen);
		btnPlayVideo = rootview.findViewById(R.id.btnPlayVideo);
		textViewLeft = rootview.findViewById(R.id.left_pointer);
		textViewRight = rootview.findViewById(R.id.right_pointer);

		Universal_Select.plyBtn1 = btnPlayVideo;

		snaptime = rootview.findViewById(R.id.snaptime);
		seekbar_snap = rootview.findViewById(R.id.seekbar_snap);
		// The snap bar runs from 0 to 100, and the label shows progress times 0.1, so the range is
		// 0.0 to 10.0.
		seekbar_snap.setMax(100);
		snaptime.setText(getConvertedValue(20));
		seekbar_snap.setProgress(20);

		// If the activity kept a VideoPlayerState across a configuration change, that object
		// replaces the static one, including any start and stop it holds.
		Object lastState = getActivity().getLastNonConfigurationInstance();
		if (lastState != null) {
			videoPlayerState = (VideoPlayerState) lastState;
		} else {
			videoPlayerState.setFilename(videopath);
		}

		// initVideoView reads videoView, btnPlayVideo, ivScreen and videoSliceSeekBar, so it must
		// run after all of them are assigned above.
		initVideoView();

		seekbar_snap
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						Log.e("", "=== progrssbar " + progress);
						// A progress of 0 is shown as 0.1 (the value for 1), so the label never
						// reads 0.0.
						if (progress == 0) {
							snaptime.setText("" + getConvertedValue(1));
						} else {
							snaptime.setText("" + getConvertedValue(progress));
						}
					}
				});

		Universal_Select.videoScreen1 = videoView;
		// Any failure while loading the poster thumbnail is ignored, and the screen still opens
		// without it.
		try {
			GetVideo(getActivity(), videopath);
		} catch (Exception r) {

		}

		Log.e("", " == System Calcute Time "
				+ Universal_Select.System_Calculate);

		return rootview;
	}

	public static void initVideoView() {

		videoView.setVideoPath(Universal_Select.Selected_Video);
		try {
			videoView.seekTo(200);
		} catch (Exception e) {

		}

		videoView
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						videoView.pause();
						btnPlayVideo
								.setBackgroundResource(R.drawable.play_button);
						plypush = false;
					}
				});

		// The duration is only used to size the slice bar once the player is prepared. Both thumbs
		// start at the ends, so the whole video is selected.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				videoSliceSeekBar
						.setSeekBarChangeListener(new ThumbChangeListener());

				videoSliceSeekBar.setMaxValue(videoView.getDuration());
				videoSliceSeekBar.setLeftProgress(0);
				videoSliceSeekBar.setRightProgress(videoView.getDuration());
				videoSliceSeekBar.setProgressMinDiff(0);

				// Observing starts here so the slice bar's progress marker reflects the player's
				// position from the start.
				videoStateObserver.startVideoProgressObserving();
			}
		});

		btnPlayVideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag and the icon are toggled first. performVideoViewClick then chooses
				// between pause and start from the player's real isPlaying state, not from this
				// flag.
				if (!plypush) {
					ivScreen.setVisibility(View.GONE);
					btnPlayVideo
							.setBackgroundResource(R.drawable.pause_button);
					plypush = true;
				} else {
					ivScreen.setVisibility(View.VISIBLE);
					btnPlayVideo.setBackgroundResource(R.drawable.play_button);
					plypush = false;
				}
				performVideoViewClick();
			}
		});

		endTime = getTimeForTrackFormat(videoView.getDuration(), true);
	}

	/**
	 * Polls the player on the main thread. The alreadyStarted flag keeps at most one pending
	 * message chain, so repeated start calls do not stack up duplicate polls.
	 */
	public static class StateObserver extends Handler {
		private boolean alreadyStarted = false;

		private Runnable observerWork = new Runnable() {
			@Override
			public void run() {
				alreadyStarted = false;
				startVideoProgressObserving();
			}
		};

		final void startVideoProgressObserving() {
			if (!alreadyStarted) {
				alreadyStarted = true;
				sendEmptyMessage(0);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			alreadyStarted = false;
			videoSliceSeekBar.videoPlayingProgress(videoView
					.getCurrentPosition());
			// Polling stops when playback has ended or reaches the right thumb. The player is
			// paused only in the second case, and the slice bar is then unblocked and its status
			// thumb removed.
			if (!videoView.isPlaying()
					|| videoView.getCurrentPosition() >= videoSliceSeekBar
							.getRightProgress()) {
				if (videoView.isPlaying()) {
					videoView.pause();
					plypush = false;
					btnPlayVideo.setBackgroundResource(R.drawable.play_button);
				}
				videoSliceSeekBar.setSliceBlocked(false);
				videoSliceSeekBar.removeVideoStatusThumb();
			} else {
				// Re-posting through observerWork clears alreadyStarted and sends a new message,
				// which keeps a 50 ms loop running until the stop condition above holds.
				postDelayed(observerWork, 50);
			}
		}
	}

	public static String getTimeForTrackFormat(int timeInMills,
			boolean display2DigitsInMinsSection) {
		// minutes is the total minute count, so seconds is the remainder after whole minutes. For
		// 3725000 ms, hours is 1, minutes is 62 and seconds is 5, giving "01:02:05" when two-digit
		// padding is requested.
		int hours = timeInMills / (1000 * 60 * 60);
		int minutes = timeInMills / (1000 * 60);
		int seconds = (timeInMills - (minutes * 60 * 1000)) / 1000;
		String time = (display2DigitsInMinsSection && hours < 10) ? "0" : "";
		time += hours + ":";
		time += (display2DigitsInMinsSection && minutes % 60 < 10) ? "0" : "";
		time += minutes % 60 + ":";
		time += seconds < 10 ? "0" + seconds : seconds;
		return time;
	}

	private static void performVideoViewClick() {
		if (videoView.isPlaying()) {
			videoView.pause();
			videoSliceSeekBar.setSliceBlocked(false);
			videoSliceSeekBar.removeVideoStatusThumb();
		} else {
			// Playback always restarts from the left thumb, and the observer is started alongside
			// it so that it can stop playback at the right thumb.
			videoView.seekTo(videoSliceSeekBar.getLeftProgress());
			videoView.start();
			videoSliceSeekBar.videoPlayingProgress(videoSliceSeekBar
					.getLeftProgress());
			videoStateObserver.startVideoProgressObserving();
		}
	}

	public void GetVideo(Context c, String path) {

		Uri MEDIA_EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String _ID = MediaStore.Video.Media._ID;
		String DISPLAY_NAME = MediaStore.Video.Media.DISPLAY_NAME;
		String DATA = MediaStore.Video.Media.DATA;
		String SIZE = MediaStore.Video.Media.SIZE;
		String DURATION = MediaStore.Video.Media.DURATION;
		String DATE_ADDED = MediaStore.Audio.Media.DATE_ADDED;
		String ALBUM = MediaStore.Audio.Media.ALBUM;

		String[] projection = { _ID, DATA, DISPLAY_NAME, SIZE, DURATION, DATE_ADDED,
				ALBUM };
		// Finds MediaStore video rows whose file path contains the given path, with the highest
		// _ID first, so the first row is taken as the match.
		Cursor cursorVideo = getActivity().managedQuery(
				MEDIA_EXTERNAL_CONTENT_URI,
				projection,
				MediaStore.Video.Media.DATA + "  like ?",
				new String[] { "%" + path + "%" },
				MediaStore.Audio.Media._ID + " DESC");

		// If nothing matches, ivScreen keeps whatever image it already had.
		if (cursorVideo.moveToFirst()) {
			Long id = cursorVideo.getLong(cursorVideo
					.getColumnIndexOrThrow(_ID));
			Bitmap b = MediaStore.Video.Thumbnails.getThumbnail(
					getActivity().getContentResolver(), id,
					MediaStore.Video.Thumbnails.MINI_KIND, null);
			ivScreen.setImageBitmap(b);
		}
	}

	public String getConvertedValue(int intVal) {
		// For example, 20 gives "2.0" and 1 gives "0.1".
		return String.format("%.01f", .1f * intVal);
	}
}
