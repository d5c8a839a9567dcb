package app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test): starts the device stand-in, launches the app from the
 * manifest's launcher with the phone's Wi-Fi on the device, lets the status poll run, draws the
 * screen to target/screen.png (-Dscreen=FILE) and prints the visible texts.
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Ddevice.ip=127.0.0.1]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void run() throws Exception {
		Activity a = AppRun.launch();
		AppRun.idle(Long.getLong("poll.ms", 3000L));
		View root = a.getWindow().getDecorView();
		Bitmap bm = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bm));
		File out = new File(System.getProperty("screen", "target/screen.png"));
		out.getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(out)) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("screen: " + a.getClass().getName() + " -> " + out.getAbsolutePath());
		for (String t : AppRun.texts(a)) {
			System.out.println("  " + t);
		}
	}
}
