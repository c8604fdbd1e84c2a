/*
 * Builds project folders under the app folder on Robolectric's external storage, then starts Home
 * and inspects its rows. Each row carries a title and a grid of that folder's jpgs. The tests
 * cover newest-first order, an app folder that cannot be listed, delete confirmation, the options
 * popup's three intents, and a tap on a snap that opens it for sharing.
 */
package black.videoto.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * This is the folder Home scans, built from the same app_folder_name resource the app uses.
	 */
	private final File appFolder = new File(Environment.getExternalStorageDirectory(),
			RuntimeEnvironment.getApplication().getString(R.string.app_folder_name));

	/**
	 * Makes an empty file for each name. The modification time is set last, because creating files
	 * inside the folder would change it.
	 */
	private File project(String name, long modified, String... files) throws IOException {
		File dir = new File(appFolder, name);
		dir.mkdirs();
		for (String file : files)
			new File(dir, file).createNewFile();
		dir.setLastModified(modified);
		return dir;
	}

	/**
	 * setup() takes Home through creation and resume, so the rows exist when the container is
	 * returned.
	 */
	private LinearLayout rows() {
		return Robolectric.buildActivity(Home.class).setup().get().findViewById(R.id.ll_container);
	}

	private static GridView grid(LinearLayout rows, int row) {
		return rows.getChildAt(row).findViewById(R.id.gvImageList);
	}

	@Test
	public void listsProjectFoldersNewestFirstWithTheirJpgs() throws IOException {
		// The txt file must not count, and the two timestamps only set an order: the later one
		// should come first.
		project("older", 1500000000000L, "a.jpg", "notes.txt");
		project("newer", 1600000000000L, "b.jpg", "c.jpg");
		// A jpg lying directly in the app folder belongs to no project, so it must not add a row.
		new File(appFolder, "plain.jpg").createNewFile();

		LinearLayout rows = rows();
		assertEquals(2, rows.getChildCount());
		assertEquals("newer", ((TextView) rows.getChildAt(0).findViewById(R.id.tvMyProjectTitle)).getText().toString());
		assertEquals(2, grid(rows, 0).getAdapter().getCount());
		assertEquals("older", ((TextView) rows.getChildAt(1).findViewById(R.id.tvMyProjectTitle)).getText().toString());
		assertEquals(1, grid(rows, 1).getAdapter().getCount());
	}

	@Test
	public void appFolderThatCannotBeListedGivesAnEmptyList() throws IOException {
		// Creating a plain file in place of the app folder makes listing it return null, and Home
		// must show no rows rather than fail.
		appFolder.getParentFile().mkdirs();
		appFolder.createNewFile();
		assertEquals(0, rows().getChildCount());
	}

	@Test
	public void deleteAsksThenNoKeepsAndYesRemovesFolderAndRow() throws IOException {
		File dir = project("trip", 1500000000000L, "a.jpg");
		LinearLayout rows = rows();

		rows.getChildAt(0).findViewById(R.id.btnDelete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete this snaps?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs any work the button posted before the folder and row are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dir.exists());
		assertEquals(1, rows.getChildCount());

		rows.getChildAt(0).findViewById(R.id.btnDelete).performClick();
		// Yes must remove both the folder on disk and its row from the container already on
		// screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dir.exists());
		assertEquals(0, rows.getChildCount());
	}

	@Test
	public void morePopupSharesRatesAndOpensMoreApps() {
		// The popup is opened again before each item. Each item's result is read from the
		// activity's record of started intents.
		Home home = Robolectric.buildActivity(Home.class).setup().get();

		home.findViewById(R.id.btn_more).performClick();
		home.pwindow.getContentView().findViewById(R.id.llSetting).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		// Sharing goes through a chooser whose inner intent's text must hold the app name and the
		// store link.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(home.getString(R.string.app_name)));
		assertTrue(text.contains("http://play.google.com/store/apps/details?id=black.videoto.photo"));

		home.findViewById(R.id.btn_more).performClick();
		home.pwindow.getContentView().findViewById(R.id.llRate).performClick();
		Intent rate = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("http://play.google.com/store/apps/details?id=black.videoto.photo", rate.getDataString());

		home.findViewById(R.id.btn_more).performClick();
		home.pwindow.getContentView().findViewById(R.id.llMore).performClick();
		Intent more = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// Only the start of this link is checked.
		assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
	}

	@Test
	public void tapOnSnapOpensItForSharingWithItsProject() throws IOException {
		File dir = project("trip", 1500000000000L, "a.jpg");
		LinearLayout rows = rows();
		GridView grid = grid(rows, 0);

		// getView builds a fresh cell for position 0. Clicking its thumbnail should start the
		// share screen.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.ivVideoThumb).performClick();
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ShareSnapActivity.class.getName(), share.getComponent().getClassName());
		// The path is compared in absolute form, together with the row's project name.
		assertEquals(new File(dir, "a.jpg").getAbsolutePath(), share.getStringExtra("imgpath"));
		assertEquals("trip", share.getStringExtra("projname"));
	}
}
