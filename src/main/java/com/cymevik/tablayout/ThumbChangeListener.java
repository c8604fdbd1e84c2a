/*
 * Reacts to moves of the slice bar's thumbs, whose positions are in milliseconds. A left-thumb
 * drag seeks the video to the new start. Both positions are stored as formatted labels and raw
 * values in FragementPhotos' static fields, the shared VideoPlayerState, and Universal_Select.
 */
package com.cymevik.tablayout;

import android.util.Log;

import black.videoto.photo.model.VideoSliceSeekBar;
import black.videoto.photo.select.Universal_Select;

class ThumbChangeListener  implements VideoSliceSeekBar.SeekBarChangeListener
{
	public void SeekBarValueChanged(int thumb1,int thumb2)
	{
		Log.e("", "Left "+thumb1);
		Log.e("", "Right "+thumb2);
		
		// Only a left-thumb drag moves playback, so the view shows the frame at the new start.
		// Right-thumb moves only log.
		int selectedThumb=FragementPhotos.videoSliceSeekBar.getSelectedThumb();
		
		if(selectedThumb==VideoSliceSeekBar.SELECT_THUMB_LEFT){		
			Log.e("","Video View Seekbar seek "+FragementPhotos.videoSliceSeekBar.getLeftProgress());
			FragementPhotos.videoView.seekTo(FragementPhotos.videoSliceSeekBar.getLeftProgress());			
		}else{
			Log.e("","==running ");			
		}	
		
		// thumb1 is the left position and thumb2 the right; for example, 65000 ms is shown as
		// "00:01:05".
		FragementPhotos.textViewLeft.setText(FragementPhotos.getTimeForTrackFormat(thumb1, true));
		
		FragementPhotos.textViewRight.setText(FragementPhotos.getTimeForTrackFormat(thumb2, true));
		
		FragementPhotos.startTime=FragementPhotos.getTimeForTrackFormat(thumb1, true);
		
		FragementPhotos.videoPlayerState.setStart(thumb1);
		
		FragementPhotos.endTime=FragementPhotos.getTimeForTrackFormat(thumb2, true);
		
		FragementPhotos.videoPlayerState.setStop(thumb2);
				
		FragementPhotos.startVTime=thumb1;
		FragementPhotos.endVTime=thumb2;
		
		// Universal_Select gets raw milliseconds.
		Universal_Select.StartTime=FragementPhotos.startVTime;
		Universal_Select.EndTime=FragementPhotos.endVTime;
		
	}
	
}
