/*
 * Binds a list of image file paths to thumbnail rows, loading each through the ImageLoader passed
 * in and reusing inflated rows through a ViewHolder kept in the row's tag. Tapping a thumbnail
 * hands its path to the hosting activity's callShareIntent, so the context given to the
 * constructor must be a ShowSnapImageActivity.
 */
package black.videoto.photo;

import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

public class ImageListAdapter extends BaseAdapter 
{
	Context mContext;
	LayoutInflater infalter; 
	ImageLoader imageLoader;
	ArrayList<String> imgList;
	public ImageListAdapter(Context ctx, ImageLoader imgloader, ArrayList<String> imgList)
	{
		infalter = (LayoutInflater)ctx.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imgloader;
		this.imgList = imgList;
		mContext=ctx;
	}
	static class ViewHolder 
	{
		ImageView ivImage;
	}
	public int getCount() 
	{
		return imgList.size();
	}
	public Object getItem(int position) 
	{
		return imgList.get(position);
	}
	public long getItemId(int position) 
	{
		return position;
	}
	@SuppressWarnings("deprecation")
	public View getView(final int position, View convertview, ViewGroup parent) 
	{
		ViewHolder holder;
		if(convertview == null) 
		{
			convertview = infalter.inflate(R.layout.row_img_listadapter, null);
			holder = new ViewHolder();
			holder.ivImage=convertview.findViewById(R.id.ivVideoThumb);
			convertview.setTag(holder);
		}
		else 
		{
			holder = (ViewHolder) convertview.getTag();
		}
		// Built on every bind: a colour placeholder shows while loading and for an empty path,
		// results are cached in memory and on disk, scaled exactly to the view, decoded as
		// ARGB_8888 and loaded after a 100 ms delay.
		DisplayImageOptions options=new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.color.videobackcolor)
		.cacheInMemory(true)
		.showStubImage(R.color.videobackcolor) 
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.delayBeforeLoading(100)		
		.postProcessor(null)
		.displayer(new SimpleBitmapDisplayer())
		.build();
		imageLoader.displayImage("file://"+ imgList.get(position).toString(), holder.ivImage, options);	
		holder.ivImage.setTag(imgList.get(position).toString());
		// The listener is replaced on each bind so a recycled row opens the image of its current
		// position.
		holder.ivImage.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view) 
			{
				((ShowSnapImageActivity) mContext).callShareIntent(imgList.get(position).toString());
			}
		});
		return convertview;
	}
}
