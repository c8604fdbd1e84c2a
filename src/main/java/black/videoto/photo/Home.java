/*
 * Home screen that treats each subfolder of the app folder on external storage as a project and
 * lists them newest first, each with a grid of its jpg files. onCreate loads the banner ad, wires
 * the two buttons, makes sure the folder exists and sets up the image loader and inflater. Every
 * onResume runs initData, which calls ProjectList and then createItems per folder, and inflates
 * one row per project into ll_container. A row's delete button confirms, removes the folder
 * recursively and drops the row. The more button opens a popup whose three options are handled by
 * onClick.
 */
package black.videoto.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import black.videoto.photo.object.FileImageListAdapter;
import black.videoto.photo.object.FileListData;
import black.videoto.photo.object.ProjectListData;
import black.videoto.photo.select.SelectVideo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Home extends Activity implements OnClickListener
{
	/**
	 * Rebuilt from disk on every onResume by initData; each entry carries its own list of jpg
	 * files.
	 */
	private List<ProjectListData> projectList;
	LinearLayout ll_container;
	View convertview;
	ViewHolder holder;
	/**
	 * Folders found by ProjectList, sorted newest first; deleteTmpFile also removes entries from
	 * it.
	 */
	private ArrayList<ProjectListData> remainigProjectList;
	ImageLoader imgLoader;
	FileImageListAdapter filemadapter;
	LayoutInflater inflater;
	int pos = 0;
	
	/**
	 * Created anew on each tap of the more button; onClick dismisses it, so it is set whenever a
	 * popup option is clicked.
	 */
	PopupWindow pwindow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home);	
		AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
		// btn_more and imbgtn_select are fields declared further down in the class.
		btn_more = findViewById(R.id.btn_more);
		btn_more.setOnClickListener(btn_mores);
		imbgtn_select=findViewById(R.id.imbgtn_select);
		imbgtn_select.setOnClickListener(btn_album);
		// These run before onResume, which needs the folder, imgLoader and inflater to build the
		// rows.
		Create_Folder();
		FindByID();
		initImageLoader();
	    inflater=(LayoutInflater)getSystemService(Service.LAYOUT_INFLATER_SERVICE);
	}
	private void FindByID()
	{
		ll_container=findViewById(R.id.ll_container);
	}
	/**
	 * Configures the shared ImageLoader singleton with a weak memory cache and RGB_565 bitmaps,
	 * which use two bytes per pixel instead of four, plus a 400 ms fade-in; this instance is
	 * handed to every FileImageListAdapter.
	 */
	private void initImageLoader()
	{
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.cacheInMemory()
		.cacheOnDisc()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(400))
		.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.memoryCache(new WeakMemoryCache())
		.defaultDisplayImageOptions(defaultOptions)
		.build();
		imgLoader=ImageLoader.getInstance();
		imgLoader.init(config);
	}
	ImageButton imbgtn_select,btn_more;
	/**	 Created folder for Applications **/
	public void Create_Folder()
	{
		// mkdirs also creates missing parent folders; its result is not checked.
		File f=new File(Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.app_folder_name));
		if(!f.exists())
			f.mkdirs();
	}

	/**
	 * Always returns true; starts a fresh list, then copies each found folder into a new
	 * ProjectListData and attaches its jpg items.
	 */
	private Boolean initData()
	{
		projectList = new ArrayList<ProjectListData>();
		projectList.clear();
		ProjectList();
		for(ProjectListData projlistitem:remainigProjectList)
		{
			ProjectListData projItem = createProjListData(projlistitem.getProjName(),projlistitem.getProjPath(),projlistitem.getLastModified());
			projItem.setItemList(createItems(projItem));	     
			projectList.add(projItem);	        	 	     
		}
		return true;
	}
	/**
	 * Keeps only directories in the app folder and stores each folder's last-modified time as the
	 * decimal string of its millisecond count; nothing is added if the folder is missing or cannot
	 * be listed.
	 */
	private void ProjectList()
	{
		String path = Environment.getExternalStorageDirectory().getPath()+ "/"+getResources().getString(R.string.app_folder_name);
		remainigProjectList = new ArrayList<ProjectListData>();
		remainigProjectList.clear();
		File file = new File(path);			    
		if(file.exists())
		{
			String [] files=file.list();
			if(files!=null)
			for (String filelist:files)
			{
				File f = new File(path + "/" + filelist);
				if(f.isDirectory())
				{
					ProjectListData obj = new ProjectListData();
					obj.setProjName(filelist);
					obj.setProjPath(f.getPath());
					obj.setLastModified(f.lastModified()+"");
					remainigProjectList.add(obj);		
				}
			}
			Comparator<ProjectListData> listComparator=new Comparator<ProjectListData>() 
			{
				public int compare(ProjectListData s1, ProjectListData s2) 
				{
					// Arguments are swapped for descending order; the comparison is on strings, so
					// it follows numeric order when both values have the same digit count, e.g.
					// "1700000000000" sorts before "1699999999999".
					return s2.getLastModified().compareTo(s1.getLastModified());
				}
			};
			Collections.sort(remainigProjectList,listComparator);
		}	    
	}

	private ProjectListData createProjListData(String name,String path,String modifiedDate)
	{    	
		return new ProjectListData(name,path,modifiedDate);
	}
	/**
	 * True only when d has no fractional part and is finite; NaN gives false because NaN never
	 * equals itself.
	 */
	public static boolean isInteger(double d) 
	{
	    return d == Math.floor(d) && !Double.isInfinite(d);
	}
	/**
	 * Lists the project folder and keeps names ending in "jpg", case-sensitive, so ".JPG" files
	 * are skipped; a missing or unreadable folder yields an empty list.
	 */
	private List<FileListData> createItems(ProjectListData projitem)
	{
		List<FileListData> result = new ArrayList<FileListData>();
		result.clear();
		File projFile=new File(projitem.getProjPath());			 		 
		if(projFile.exists())
		{
			String [] files=projFile.list();
			if(files!=null)
			for (String fileitem:files)
			{
				File file = new File(projitem.getProjPath() + "/" + fileitem);
				if(file.getName().endsWith("jpg"))
				{
					FileListData item = new FileListData(file.getName(), file.getAbsolutePath(), projitem.getProjName());
					result.add(item);
				}
			}
		}
		return result;
	}
	/**
	 * Holds the views of one inflated project row; onResume creates a new one per row and does not
	 * attach it as a tag.
	 */
	static class ViewHolder 
	{
		GridView gvImageList; 
		LinearLayout llProjectList;
		ImageButton btnProjectDelte;
		TextView tvTitle;
	}	
	OnClickListener btn_mores=new OnClickListener() 
	{
		
		@Override
		public void onClick(View v)
		{
			// A background drawable together with focusable and outside-touchable lets a touch
			// outside or back dismiss the popup.
			pwindow = new PopupWindow(Home.this);
            pwindow.setBackgroundDrawable(new BitmapDrawable());
            View contentView = getLayoutInflater().inflate(R.layout.pop_window, null);
            pwindow.setContentView(contentView);
            LinearLayout rlSetting = contentView.findViewById(R.id.llSetting);
            LinearLayout rlRate = contentView.findViewById(R.id.llRate);
            LinearLayout rlMore = contentView.findViewById(R.id.llMore);
            
            // All three options route to this activity's onClick, which tells them apart by view
            // id.
            rlSetting.setOnClickListener(Home.this);
            rlRate.setOnClickListener(Home.this);  
            rlMore.setOnClickListener(Home.this);
            pwindow.setFocusable(true);
            pwindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            pwindow.setOutsideTouchable(true);
            // Drops below the tapped button, offset 20 pixels downward.
            pwindow.showAsDropDown(v, 0, 20);

		}
	};
	
	OnClickListener btn_album=new OnClickListener() 
	{
		
		@Override
		public void onClick(View v)
		{
			Intent album=new Intent(Home.this, SelectVideo.class);
			startActivity(album);
			
		}
	};

	/**
	 * Rebuilds the path from the project name, removes the item from remainigProjectList before
	 * deleting, and counts an already missing folder as success.
	 */
	private boolean deleteTmpFile(ProjectListData item)
	{
		String filepath = Environment.getExternalStorageDirectory().getPath()+"/"+getResources().getString(R.string.app_folder_name)+"/"+item.getProjName();
		File f=new File(filepath);
		remainigProjectList.remove(item);
		if(f.exists())
			return deleteDir(f);
		return true;
	}
	/**
	 * Depth-first: children are deleted before their directory, since File.delete fails on a
	 * non-empty directory; the first failing child stops the walk and returns false, leaving the
	 * rest in place.
	 */
	public boolean deleteDir(File dir) 
	{
	    if (dir.isDirectory()) 
	    {
	        String[] children = dir.list();
	        if (children != null)
	        for (int i = 0; i < children.length; i++) 
	        {
	            boolean success = deleteDir(new File(dir, children[i]));
	            if (!success) 
	            {
	                return false;
	            }
	        }
	    }
	    // A media scan broadcast is sent for each path whether or not its delete succeeded, so the
	    // media index can drop removed files.
	    Boolean tmp=dir.delete();
	    Intent scanIntent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    	scanIntent.setData(Uri.fromFile(dir));
        this.sendBroadcast(scanIntent);
        return tmp;
	}
	/**
	 * The "" + concatenation turns a null argument into the text "null"; fromlist is always false
	 * from here.
	 */
	public void callShareIntent(String path,String ProjName)
	{

		Intent intent=new Intent(this, ShareSnapActivity.class);
		intent.putExtra("imgpath",""+path);
		intent.putExtra("projname",""+ProjName);
		intent.putExtra("fromlist",false);
		startActivity(intent);
	}	
	@Override
	protected void onResume()
	{
		super.onResume();
		initData();
		// Clearing first keeps rows from doubling, since onResume rebuilds every row after each
		// return to this screen.
		ll_container.removeAllViews();
		for(ProjectListData proDataItem:projectList)
		{
			holder = new ViewHolder();
			convertview=inflater.inflate(R.layout.row_myproj_list, null);
			List<FileListData>fileList=proDataItem.getItemList();
			int size;
			// Row count is the file count divided by three, rounded up: 7 files give 2.33 and
			// become 3 rows, 750 px high; 6 give exactly 2, 500 px; 0 gives height 0.
			double temp=(double)fileList.size()/3;
			if(!isInteger(temp))
			{
				size=(int) (temp+1);
			}
			else
			{
				size= (int) temp;
			}
			int cntHeight=size*250;
			Log.e("", " == height == "+ cntHeight);
			holder.gvImageList=convertview.findViewById(R.id.gvImageList);
			// A fixed height sized to all rows lets the grid lay out every thumbnail instead of
			// scrolling on its own.
			holder.gvImageList.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,cntHeight));
			filemadapter=new FileImageListAdapter(Home.this, imgLoader, fileList);
			holder.gvImageList.setAdapter(filemadapter);
			filemadapter.notifyDataSetChanged();
			holder.gvImageList.invalidateViews();
			
			holder.llProjectList=convertview.findViewById(R.id.llProjectList);
			
			holder.tvTitle=convertview.findViewById(R.id.tvMyProjectTitle);
			holder.btnProjectDelte=convertview.findViewById(R.id.btnDelete);	
			// The row carries its project and the delete button carries the row, so the dialog
			// handler can go button to row to project to know what to delete and which view to
			// remove.
			convertview.setTag(proDataItem);
			holder.btnProjectDelte.setTag(convertview);	    
			holder.btnProjectDelte.setOnClickListener(new OnClickListener()
			{
				public void onClick(final View v)
				{
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int which)
						{
							switch (which)
							{
							case DialogInterface.BUTTON_POSITIVE:
								View DeleView=(View) v.getTag();
								ProjectListData delItem=(ProjectListData)DeleView.getTag();	
								if(!deleteTmpFile(delItem))
								{
									// On failure the row stays, though the item was already
									// removed from remainigProjectList; the next onResume rebuilds
									// from disk.
									Toast.makeText(getApplicationContext(), "Delete failed..", Toast.LENGTH_SHORT).show();
									break;
								}
								Toast.makeText(getApplicationContext(), "Delete successfully..", Toast.LENGTH_SHORT).show();
								// Only the deleted project's row is removed; the other rows are
								// left as they are.
								ll_container.removeView(DeleView);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								break;
							default:
								break;
							}
						}
					};
					AlertDialog.Builder builder=new AlertDialog.Builder(v.getContext());
					builder.setMessage("Delete this snaps?");
					builder.setPositiveButton("Yes", dialogClickListener);
					builder.setNegativeButton("No", dialogClickListener);
					builder.show();		
				}
			});
			holder.tvTitle.setText(""+proDataItem.getProjName());
			ll_container.addView(convertview);
			pos++;
		}				
	}
	@Override
	public void onClick(View v)
	{
		// Despite its id, llSetting sends a plain-text share of the app name and its store page
		// for this package; llRate opens that store page; llMore opens a developer page.
		switch (v.getId())
		{
			
			case R.id.llSetting:
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	            sharingIntent.setType("text/plain");
	            sharingIntent.putExtra(Intent.EXTRA_TEXT,"Try this awesome application "+getResources().getString(R.string.app_name)+" .click the link to download now http://play.google.com/store/apps/details?id="+ getPackageName());
	            startActivity(Intent.createChooser(sharingIntent, "Share using"));  
	            // Dismissed after the chooser starts; the other two options dismiss first.
	            pwindow.dismiss();
				break;
	
			case R.id.llRate:
				pwindow.dismiss();
				startActivity(new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
				break;     	
			
			case R.id.llMore:
				pwindow.dismiss();
				startActivity(new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
				break;
		}
		
	}
	
}
