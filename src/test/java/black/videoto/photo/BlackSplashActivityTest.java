/*
 * Drives the splash screen on Robolectric's main looper clock. At 6999 ms nothing has started yet,
 * and at 7000 ms Home has been started and the splash is finishing. Home is then built from that
 * same intent to check that its project container exists.
 */
package black.videoto.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The app's start: the README's start command runs this test. */
@RunWith(RobolectricTestRunner.class)
public class BlackSplashActivityTest {

	@Test
	public void opensHomeAfterSevenSecondsAndFinishes() {
		BlackSplashActivity splash = Robolectric.buildActivity(BlackSplashActivity.class).create().get();
		// Advancing the clock runs only tasks due by then, which shows the delay is longer than
		// 6999 ms.
		ShadowLooper.idleMainLooper(6999, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());

		// One more millisecond reaches 7000 ms, where the start must happen.
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Home.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Building Home from the recorded intent shows that the next screen can be created from
		// what the splash sent.
		Home home = Robolectric.buildActivity(Home.class, next).setup().get();
		assertNotNull(home.findViewById(R.id.ll_container));
	}
}
