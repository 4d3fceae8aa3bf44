package VelraRio.CMD;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("VelraRio.CMD");
		ActivityController<main> c = Robolectric.buildActivity(main.class, launcher).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		main m = c.get();
		View root = m.getWindow().getDecorView();
		System.out.println("layout " + m.layout.getWidth() + "x" + m.layout.getHeight() + " root " + root.getWidth() + "x" + root.getHeight());
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
