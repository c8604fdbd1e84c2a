/*
 * Shows one saved snap and its project name, both read from the intent that opens the screen:
 * "imgpath" gives the file to decode and display, and "projname" gives the caption. The share
 * button wraps the same file in an ACTION_SEND intent typed image/jpeg and offers it through a
 * chooser.
 */
package black.videoto.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * Shows one snap with its project's name; the share button sends the image file.
 */
public class ShareSnapActivity extends Activity
{
	/**
	 * Kept in a field because the click listener runs after onCreate has returned and still needs
	 * the path.
	 */
	String imgpath;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_sharesnap);
		// Read before any view is filled: the image view and the later share intent both use this
		// one value.
		imgpath = getIntent().getStringExtra("imgpath");
		((TextView) findViewById(R.id.tvProjName)).setText(getIntent().getStringExtra("projname"));
		((ImageView) findViewById(R.id.ivSnap)).setImageBitmap(BitmapFactory.decodeFile(imgpath));
		findViewById(R.id.btnShare).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/jpeg");
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgpath)));
				// A chooser makes the user pick a target app on every share; "Share using" is its
				// title.
				startActivity(Intent.createChooser(sharingIntent, "Share using"));
			}
		});
	}
}
