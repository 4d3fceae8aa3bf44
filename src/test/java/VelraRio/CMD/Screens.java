package VelraRio.CMD;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import processor.Processor;

/** Drives the app as a person would: through main, its screens' views and the UI thread. */
final class Screens {
	static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00;

	/** The processor stand-in playing one model for the length of a test. */
	static final class Device extends ExternalResource {
		final String model;
		Processor processor;

		Device(String model) {
			this.model = model;
		}

		@Override
		protected void before() throws Exception {
			processor = Processor.start(model);
		}

		@Override
		protected void after() {
			try {
				processor.close();
			} catch (java.io.IOException e) {
				// after() cannot throw checked exceptions.
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts main as the launcher does and waits for its layout. */
	static main launchMain() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("VelraRio.CMD");
		Robolectric.buildActivity(main.class, launcher).setup();
		// setup alone is not enough here: the wait runs posted work until both fields are set. An
		// earlier main still held in mostCurrent would pass it too.
		waitFor(() -> main.mostCurrent != null && main.mostCurrent._activity != null);
		return main.mostCurrent;
	}

	/** From main: the model and address are filled in, go is pressed and the screen it starts opens. */
	static <T extends Activity> T open(Class<T> screen, String model, String address) {
		main m = launchMain();
		m._b4xcombobox1.setSelectedIndex(m._b4xcombobox1.IndexOf(model));
		m._ipadress.setText(address);
		click(m.findViewById(android.R.id.content).findViewWithTag("go"));
		// Null if go started no screen, which makes the next line throw.
		Intent started = shadowOf(m).getNextStartedActivity();
		assertTrue(started.getComponent().getClassName().equals(screen.getName()));
		T activity = Robolectric.buildActivity(screen, started).setup().get();
		idle(100);
		return activity;
	}

	static void click(View v) {
		v.performClick();
		// Runs only what comes due within 1 ms of the click; longer delays need waitFor.
		idle(1);
	}

	static void idle(long ms) {
		// The main looper is paused, so its clock moves only here, running each task due within
		// ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the UI thread (its clock too) until the condition holds, 10 s at the most. */
	static void waitFor(BooleanSupplier condition) {
		// The timeout uses wall time because the looper clock is moved by hand. The condition is
		// tried first, so one that already holds returns with no idling.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle(10);
			try {
				// Gives socket and other background threads real time to deliver.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static int color(View v) {
		Drawable d = v.getBackground();
		// Any other background type throws ClassCastException, and a null background throws
		// NullPointerException.
		return d instanceof GradientDrawable ? ((GradientDrawable) d).getColor().getDefaultColor() : ((ColorDrawable) d).getColor();
	}

	/** Drags the knob's finger from where it stands by the given degrees (clockwise > 0), 4 at a time. */
	static void turn(View touch, View doigt, int degrees) {
		float cx = touch.getWidth() / 2f, cy = touch.getHeight() / 2f;
		// Only whole 4-degree moves are made: 20 gives 5, 6 gives 1, 3 gives none.
		for (int step = 1; step <= Math.abs(degrees) / 4; step++) {
			// Read again on each move, so the screen must move doigt. Coordinates are taken
			// relative to touch, as its own dispatchTouchEvent expects.
			float x = doigt.getLeft() + doigt.getWidth() / 2f - touch.getLeft(), y = doigt.getTop() + doigt.getHeight() / 2f - touch.getTop();
			// Screen y grows downward, so a positive angle step turns clockwise.
			double a = Math.atan2(y - cy, x - cx) + Math.toRadians(4 * Math.signum(degrees)), r = Math.hypot(x - cx, y - cy);
			long now = SystemClock.uptimeMillis();
			// Only ACTION_MOVE is sent, with no DOWN or UP around it.
			touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (float) (cx + r * Math.cos(a)), (float) (cy + r * Math.sin(a)), 0));
			idle(1);
		}
	}

	/** Renders what the activity shows to target/name.png. */
	static void screenshot(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		// Needs a laid-out window, since a zero width or height makes createBitmap throw.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		// The target folder must already exist under the working directory.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
