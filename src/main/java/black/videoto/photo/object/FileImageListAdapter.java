/*
 * Adapts a list of FileListData to image rows. Each row inflates one thumbnail view, loads the
 * item's file from local storage through the shared ImageLoader, and passes a tap to the hosting
 * Home activity for sharing. The list and loader are kept by reference, so changes to the list
 * show on the next refresh.
 */
package black.videoto.photo.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import black.videoto.photo.Home;
import black.videoto.photo.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

public class FileImageListAdapter extends BaseAdapter {

  
  LayoutInflater infalter;
  ImageLoader imageLoader;
  List<FileListData> imgList;
  Context mContext;
  
  
  /**
   * ctx must be a Home activity, because the click handler casts it to Home.
   */
  public FileImageListAdapter(Context ctx, ImageLoader imgloader, List<FileListData> list) {
	  infalter = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  imageLoader = imgloader;
	  imgList = list;
	  mContext = ctx;
  }
 
  @Override
  public int getCount() {
    return imgList.size();
  }

  @Override
  public Object getItem(int position) {
    return imgList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the ID, since the items carry no stable identifier.
    return position;
  }

  
  class ViewHolder{
    
    ImageView ivImage;
  }
  
  @Override
  public View getView(final int position, View convertview, ViewGroup parent) {
    
    ViewHolder holder;
    
    // Rows are recycled: a row is inflated only when no old one is offered, and the holder kept as
    // its tag saves repeated view lookups.
    if(convertview==null)
    {
      convertview = infalter.inflate(R.layout.row_img_listadapter, null);
      holder = new ViewHolder();
      
      holder.ivImage = convertview.findViewById(R.id.ivVideoThumb);   
      convertview.setTag(holder);
    }
    else{
      holder = (ViewHolder)convertview.getTag();
    }

    DisplayImageOptions options;
      options = new DisplayImageOptions.Builder()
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

      
      imageLoader.displayImage("file://"+imgList.get(position).getFilePath(), holder.ivImage, options);
      
      // The current item is set as the tag on every bind, so a recycled view's click reports this
      // row's file, not the one it showed before.
      holder.ivImage.setTag(imgList.get(position));
      holder.ivImage.setOnClickListener(new View.OnClickListener() {
      
    	  @Override
    	  public void onClick(View v) {    		
    		  FileListData data = (FileListData)v.getTag();
    		  String imgpath = data.getFilePath();
    		  String ProjName = data.getProjName();
    		 ((Home)mContext).callShareIntent(imgpath, ProjName);
    		  
    	  }
      });
      
    return convertview;
  }

}
