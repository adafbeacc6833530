/*
 * Drives the app from its launch intent through three screens, checking each hand-off and saving a
 * PNG of each screen. It runs under Robolectric with native graphics, so drawing the window yields
 * real pixels. The start helper builds each next activity from the intent the previous one fired,
 * content gets the view each screen set as its content, and save flushes the main looper before
 * drawing the window to a file.
 */
package com.eltero.mdby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start: from the launcher through splash and loading to the game screen, saving each screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

	@Test
	public void launcherOpensSplashThenLoadingThenGame() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The splash timing below is measured from this moment, so it must be read before the
		// splash is built.
		long launched = SystemClock.uptimeMillis();
		Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		assertTrue(splash instanceof StatActivity);
		assertNotNull(((BitmapDrawable) content(splash).getBackground()).getBitmap());
		save(splash, "1-splash");

		// This idles until 2999 ms after launch and expects no activity to have started yet. One
		// more millisecond must then start the next screen, pinning the hand-off to exactly 3000
		// ms; if setup took 120 ms, this idles 2879 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(launched + 2999 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(splash.isFinishing());
		Activity loading = start(shadowOf(splash).getNextStartedActivity());
		assertTrue(loading instanceof LoadingActtivity);
		assertNotNull(((BitmapDrawable) content(loading).getBackground()).getBitmap());
		save(loading, "2-loading");

		// The loading screen's first child must start the game when clicked.
		content(loading).getChildAt(0).performClick();
		assertTrue(loading.isFinishing());
		Activity game = start(shadowOf(loading).getNextStartedActivity());
		assertEquals(MainActivity.class, game.getClass());
		// The test expects cppCall() to return the very game activity just built.
		assertSame(game, MainActivity.cppCall());
		save(game, "3-game");
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// Resolving the class from the intent's component lets each screen's own intent choose
		// what is built next.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static ViewGroup content(Activity activity) {
		// The first child of the content frame is the view that was passed to setContentView.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void save(Activity activity, String name) throws IOException {
		// Pending posted work and layout run first, so the drawing matches what the screen shows.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		// The decor view's size after setup sets the image size.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// The path is relative to the working directory, and a same-named PNG there is
		// overwritten.
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
