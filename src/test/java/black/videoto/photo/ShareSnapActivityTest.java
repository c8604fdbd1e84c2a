/*
 * Writes a real 8×8 JPEG, opens ShareSnapActivity on it with a project name, and checks the
 * caption and the decoded image. It then presses share and unwraps the chooser to check the
 * ACTION_SEND intent's type and stream URI.
 */
package black.videoto.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ShareSnapActivityTest {

	@Test
	public void showsTheSnapAndSharesItsFile() throws IOException {
		// The file must hold real JPEG data, so that decoding it gives a bitmap and the image view
		// ends up with a drawable.
		File snap = new File(Environment.getExternalStorageDirectory(), "snap_0.jpg");
		FileOutputStream out = new FileOutputStream(snap);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareSnapActivity.class)
				.putExtra("imgpath", snap.getPath()).putExtra("projname", "trip");

		// setup() runs onCreate, where the extras are read and the views are filled.
		ShareSnapActivity share = Robolectric.buildActivity(ShareSnapActivity.class, intent).setup().get();
		assertEquals("trip", ((TextView) share.findViewById(R.id.tvProjName)).getText().toString());
		assertNotNull(((ImageView) share.findViewById(R.id.ivSnap)).getDrawable());

		share.findViewById(R.id.btnShare).performClick();
		// A chooser carries the real send intent in EXTRA_INTENT, so the test unwraps it before
		// checking it.
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		// The stream must be the URI of the same file that was passed in as "imgpath".
		assertEquals(Uri.fromFile(snap), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
