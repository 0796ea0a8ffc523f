/*
 * Launches Splash with the package manager's launch intent, the same one the launcher sends. It
 * then passes the activity that Splash starts to Host.launchTuner, so TunerActivity opens with
 * Splash's own intent. Native graphics mode makes drawing a view produce real pixels, which is
 * what makes the PNG files meaningful.
 */
package com.lanlabex.basstunerx;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, the host standing in for a device: launches Splash from the
 * launcher intent, lets time pass, presses OK on the consent form and saves target/splash.png and
 * target/tuner.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		// Advances the main looper's clock by two seconds, running every task that falls due
		// within that time before the screenshot is taken.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		save(splash.getWindow().getDecorView(), "target/splash.png");

		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the OK click posted; only after this can the started activity be read from
		// Splash.
		shadowOf(Looper.getMainLooper()).idle();
		TunerActivity tuner = Host.launchTuner(shadowOf(splash).getNextStartedActivity()).get();
		save(tuner.getWindow().getDecorView(), "target/tuner.png");
	}

	static void save(View view, String path) throws Exception {
		// ARGB_8888 uses 4 bytes per pixel. A view with zero width or height makes createBitmap
		// throw IllegalArgumentException, so the view must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(bitmap));
		// The target folder must exist, or FileOutputStream throws FileNotFoundException.
		// try-with-resources closes the file even when compress fails.
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
