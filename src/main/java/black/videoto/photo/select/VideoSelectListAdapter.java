/*
 * Binds VideoData rows to the video selection list. Each row shows the name, "Time : " and "Size :
 * " labels, and a thumbnail loaded from the video's content URI. A tap calls
 * SelectVideo.callIntent with the row position. The adapter keeps its own list filled at
 * construction, so later additions or removals in the caller's list do not appear.
 */
package black.videoto.photo.select;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import black.videoto.photo.R;
import black.videoto.photo.model.VideoData;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.util.ArrayList;

public final class VideoSelectListAdapter extends BaseAdapter {

	public class ViewHolder {
		TextView videoName;
		ImageView img_thumbnail;
		LinearLayout ll_background;
		TextView fileduration,filesize;
	}

	private Context ctx;
	private ArrayList<VideoData> videoList;
	ImageLoader imageLoader = null;
	Typeface type;
	LayoutInflater inflater;

	/**
	 * context must be a SelectVideo, because the row click handler casts it to that type.
	 */
	public VideoSelectListAdapter(Context context,
			ArrayList<VideoData> videoDataList, ImageLoader imgloader) {
		this.ctx = context;
		this.imageLoader = imgloader;
		videoList = new ArrayList<VideoData>();
		this.videoList.addAll(videoDataList);
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return videoList.size();
	}

	@Override
	public VideoData getItem(int position) {
		return videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled: views are looked up once per inflated row and kept in the holder set
		// as its tag.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.row_select_videolist, null);

			holder.videoName = view
					.findViewById(R.id.tv_videoName);
			holder.img_thumbnail = view
					.findViewById(R.id.img_thumbnail);
			
			
			holder.ll_background = view
					.findViewById(R.id.ll_background);
			holder.fileduration = view
					.findViewById(R.id.fileduration);
			holder.filesize = view
					.findViewById(R.id.filesize);
			
			holder.videoName.setTypeface(type);
			holder.filesize.setTypeface(type);
			holder.fileduration.setTypeface(type);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.videoName.setText(videoList.get(position).getVideoName());
		holder.fileduration.setText("Time : "+videoList.get(position).getVideoDuration());
		holder.filesize.setText("Size : "+videoList.get(position).getVideoSize());

		// resetViewBeforeLoading clears a recycled row's old thumbnail before the new one arrives,
		// and IN_SAMPLE_POWER_OF_2 decodes at a reduced power-of-two sample size.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.color.trans).cacheInMemory(true)
				.resetViewBeforeLoading(true).cacheInMemory().cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100)
				.displayer(new SimpleBitmapDisplayer())
				.postProcessor(new BitmapProcessor() {

					// Every decoded thumbnail is stretched to exactly 150 by 150 pixels without
					// filtering, whatever its aspect ratio.
					@Override
					public Bitmap process(Bitmap bmp) {
						int width = 150;
						int height = 150;
						return Bitmap.createScaledBitmap(bmp, width,
								height, false);
					}
				}).build();

		imageLoader.displayImage(videoList.get(position).getVideoThumbUri(),
				holder.img_thumbnail, options);

		// The listener captures this bind's position and is replaced on each bind, so a recycled
		// row reports its current position.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				((SelectVideo) ctx).callIntent(position);

			}
		});

		return view;
	}

}
