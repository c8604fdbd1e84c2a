/*
 * Creates a project folder named by the static Universal_Select.projName with two jpgs and a txt
 * file. It checks that ShowSnapImageActivity's grid holds only the jpgs. A tap on one should open
 * ShareSnapActivity with that path and the project name.
 */
package black.videoto.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import black.videoto.photo.select.Universal_Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ShowSnapImageActivityTest {

	@Test
	public void showsEachJpgOfTheProjectAndTapOpensItForSharing() throws IOException {
		// Home, which the app opens first, sets up the ImageLoader.
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		// projName is static and is read in onCreate, so it must be set before the activity is
		// built.
		Universal_Select.projName = "clip_Snap_1";
		File project = new File(Environment.getExternalStorageDirectory(),
				home.getString(R.string.app_folder_name) + "/" + Universal_Select.projName);
		project.mkdirs();
		// Files are created empty; only their names matter for the listing.
		for (String file : new String[] { "snap_0.jpg", "snap_2000.jpg", "notes.txt" })
			new File(project, file).createNewFile();

		ShowSnapImageActivity show = Robolectric.buildActivity(ShowSnapImageActivity.class).setup().get();
		GridView grid = show.findViewById(R.id.gvSnapList);
		assertEquals(2, grid.getAdapter().getCount());
		// The order from list() is not fixed, so the test checks only the folder prefix of item 1
		// and reuses that path below.
		String path = (String) grid.getAdapter().getItem(1);
		assertTrue(path.startsWith(project.getPath() + "/snap_"));

		// Clicking the cell's thumbnail must start the share screen with exactly the path the
		// adapter holds for that position.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.ivVideoThumb).performClick();
		Intent share = shadowOf(show).getNextStartedActivity();
		assertEquals(ShareSnapActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(path, share.getStringExtra("imgpath"));
		assertEquals("clip_Snap_1", share.getStringExtra("projname"));
	}
}
