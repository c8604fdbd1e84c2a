/*
 * Lists the jpg files in the current project's folder, which is the app folder name from resources
 * plus the static Universal_Select.projName under external storage, as full paths in a grid.
 * callShareIntent opens ShareSnapActivity for one of those paths and passes the same project name.
 * projName must be set before this screen is created, because onCreate reads it once.
 */
package black.videoto.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import black.videoto.photo.select.Universal_Select;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * The snaps just made, the jpg files in the folder of Universal_Select.projName. A tap on one
 * opens it for sharing.
 */
public class ShowSnapImageActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_showsnap);
		File folder = new File(Environment.getExternalStorageDirectory().getPath()+"/"+getResources().getString(R.string.app_folder_name)+"/"+Universal_Select.projName);
		ArrayList<String> imgList = new ArrayList<String>();
		// list() gives null when the folder is missing or is not a directory; the check turns that
		// case into an empty grid.
		String[] files = folder.list();
		if (files != null)
		{
			for (String fileitem : files)
			{
				// The match is on the end of the name only, with no dot required, and the grid
				// keeps the order list() returns, which is not sorted.
				if (fileitem.endsWith("jpg"))
					imgList.add(folder.getPath() + "/" + fileitem);
			}
		}
		GridView gvSnapList = findViewById(R.id.gvSnapList);
		gvSnapList.setAdapter(new ImageListAdapter(this, ImageLoader.getInstance(), imgList));
	}

	/**
	 * Concatenating with "" turns a null path or project name into the text "null" rather than
	 * passing null on.
	 */
	public void callShareIntent(String path)
	{
		Intent intent=new Intent(this, ShareSnapActivity.class);
		intent.putExtra("imgpath",""+path);
		intent.putExtra("projname",""+Universal_Select.projName);
		intent.putExtra("fromlist",true);
		startActivity(intent);
	}
}
