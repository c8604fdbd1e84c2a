/*
 * Draws a gray track, a blue span between two round thumbs, and an optional white marker for the
 * playing position, all scaled from progress units by maxValue. Dragging moves whichever thumb is
 * nearer to the finger and keeps the two at least progressMinDiff apart. Every change, by drag or
 * by setter, redraws the bar and reports both values to the listener. videoPlayingProgress shows
 * the marker and blocks touches, and only setSliceBlocked(false) lifts the block.
 */
package black.videoto.photo.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar for choosing a slice of the video, in milliseconds, between a left and a right thumb. While
 * the video plays, a marker shows the playing position and the thumbs are blocked.
 */
public class VideoSliceSeekBar extends View {

	/**
	 * Called with both values after every change, including calls to setLeftProgress and
	 * setRightProgress from code.
	 */
	public interface SeekBarChangeListener {
		void SeekBarValueChanged(int leftThumb, int rightThumb);
	}

	private static final int SELECT_THUMB_NONE = 0;
	/**
	 * Unlike the other two constants this one is public, so callers can compare getSelectedThumb()
	 * against it.
	 */
	public static final int SELECT_THUMB_LEFT = 1;
	private static final int SELECT_THUMB_RIGHT = 2;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private SeekBarChangeListener scl;
	/**
	 * The progress value that maps to the full width of the view; it stays 100 until setMaxValue
	 * is called.
	 */
	private int maxValue = 100;
	/**
	 * Kept only while dragging; the two setters store their values without enforcing this gap.
	 */
	private int progressMinDiff;
	private int leftProgress;
	private int rightProgress;
	private int selectedThumb = SELECT_THUMB_NONE;
	/**
	 * Where the white marker is drawn; it is drawn only while isVideoStatusDisplay is true.
	 */
	private int videoPlayingProgress;
	private boolean isVideoStatusDisplay;
	/**
	 * While this is true, onTouchEvent swallows every touch without moving a thumb.
	 */
	private boolean blocked;

	public VideoSliceSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSeekBarChangeListener(SeekBarChangeListener scl) {
		this.scl = scl;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		invalidate();
	}

	public void setProgressMinDiff(int progressMinDiff) {
		this.progressMinDiff = progressMinDiff;
	}

	public void setLeftProgress(int leftProgress) {
		this.leftProgress = leftProgress;
		notifySeekBarValueChanged();
	}

	public void setRightProgress(int rightProgress) {
		this.rightProgress = rightProgress;
		notifySeekBarValueChanged();
	}

	public int getLeftProgress() {
		return leftProgress;
	}

	public int getRightProgress() {
		return rightProgress;
	}

	public int getSelectedThumb() {
		return selectedThumb;
	}

	/**
	 * Besides moving the marker, each call blocks the thumbs. removeVideoStatusThumb hides the
	 * marker but leaves them blocked.
	 */
	public void videoPlayingProgress(int progress) {
		videoPlayingProgress = progress;
		isVideoStatusDisplay = true;
		blocked = true;
		invalidate();
	}

	public void setSliceBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public void removeVideoStatusThumb() {
		isVideoStatusDisplay = false;
		invalidate();
	}

	/**
	 * Linear scale from progress to pixels: with a width of 400 and a maxValue of 65000, a
	 * progress of 32500 maps to x = 200. A maxValue of zero or less maps everything to 0 instead
	 * of dividing by zero.
	 */
	private float toX(int progress) {
		return maxValue > 0 ? (float) progress * getWidth() / maxValue : 0;
	}

	/**
	 * The view is invalidated before the listener runs, so the redraw is already queued whatever
	 * the listener does.
	 */
	private void notifySeekBarValueChanged() {
		invalidate();
		if (scl != null) {
			scl.SeekBarValueChanged(leftProgress, rightProgress);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The track is a quarter of the view's height, centered, and each thumb's radius is also a
		// quarter of the height. At a height of 80, the track spans y 30 to 50 and the radius is
		// 20.
		float middle = getHeight() / 2f;
		float barHalf = getHeight() / 8f;
		paint.setColor(Color.GRAY);
		canvas.drawRect(0, middle - barHalf, getWidth(), middle + barHalf, paint);
		// The blue span is painted after the gray track so that it covers the track between the
		// thumbs.
		paint.setColor(Color.rgb(0x21, 0x96, 0xf3));
		canvas.drawRect(toX(leftProgress), middle - barHalf, toX(rightProgress), middle + barHalf, paint);
		canvas.drawCircle(toX(leftProgress), middle, middle / 2, paint);
		canvas.drawCircle(toX(rightProgress), middle, middle / 2, paint);
		if (isVideoStatusDisplay) {
			paint.setColor(Color.WHITE);
			// The marker is 4 px wide and runs the full height of the view.
			canvas.drawRect(toX(videoPlayingProgress) - 2, 0, toX(videoPlayingProgress) + 2, getHeight(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true even while blocked still claims the whole gesture, so parent views do not
		// receive it either.
		if (blocked) {
			return true;
		}
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The nearer thumb is picked, and a tie goes to the left one. When both thumbs sit on
			// the same spot, a drag therefore always moves the left thumb.
			selectedThumb = Math.abs(x - toX(leftProgress)) <= Math.abs(x - toX(rightProgress))
					? SELECT_THUMB_LEFT : SELECT_THUMB_RIGHT;
			break;
		case MotionEvent.ACTION_MOVE:
			// Finger x is scaled back to progress in float, then clamped, because the finger can
			// leave the view. At a width of 400 and a maxValue of 65000, x = 200 gives 32500, and
			// x = -10 gives 0.
			int progress = Math.max(0, Math.min(maxValue, (int) (x * maxValue / getWidth())));
			if (selectedThumb == SELECT_THUMB_LEFT) {
				// The left thumb is capped at the right thumb minus the minimum gap. With right =
				// 20000 and a gap of 1000, a drag to 25000 stops at 19000.
				setLeftProgress(Math.max(0, Math.min(progress, rightProgress - progressMinDiff)));
			} else if (selectedThumb == SELECT_THUMB_RIGHT) {
				// The mirror rule for the right thumb: it is kept at least the gap past the left
				// thumb and no further than maxValue.
				setRightProgress(Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff)));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing the selection means a MOVE that arrives without a new DOWN changes nothing.
			selectedThumb = SELECT_THUMB_NONE;
			break;
		}
		return true;
	}
}
