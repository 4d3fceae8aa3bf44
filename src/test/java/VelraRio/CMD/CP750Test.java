/*
 * Runs one cp750 session against a Processor that the Device rule starts for "cp750". It checks
 * that the screen shows the processor's state once connected, and that its input, mute and knob
 * controls change that state.
 */
package VelraRio.CMD;

import static VelraRio.CMD.Screens.*;
import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import processor.Processor;

@RunWith(RobolectricTestRunner.class)
public class CP750Test {
	static final int SELECTED = 0xFF32CD32;
	@Rule
	public final Device rule = new Device("cp750");

	@Test
	public void drivesTheProcessor() throws Exception {
		Processor device = rule.processor;
		// Muted before the screen opens, so a red _mutepanel after connecting shows that the
		// screen reads mute from the processor.
		device.mute = 1;
		cp750 s = open(cp750.class, "CP750", "127.0.0.1");
		// The title joins model and address with five spaces.
		assertEquals("CP750     127.0.0.1", s.getTitle().toString());
		click(s._connecting.getObject());
		waitFor(() -> s._niveau.getText().equals("4.5") && color(s._bdig1.getObject()) == SELECTED && color(s._mutepanel.getObject()) == RED);
		assertEquals(RED, color(s._tel.getObject()));
		screenshot(s, "cp750");

		click(s._inana.getObject());
		waitFor(() -> color(s._bana.getObject()) == SELECTED);
		assertEquals("analog", device.selected);
		assertNotEquals(SELECTED, color(s._bdig1.getObject()));

		click(s._mute.getObject());
		waitFor(() -> color(s._mutepanel.getObject()) != RED);
		assertEquals(0, device.mute);

		// Five clockwise steps of 4 degrees; the level reads as fader / 10, so fader 46 shows as
		// "4.6".
		turn(s._touch.getObject(), s._doigt.getObject(), 20);
		waitFor(() -> s._niveau.getText().equals("4.6"));
		assertEquals(46, device.fader, 0);

		click(s._connecting.getObject());
		assertEquals(GREEN, color(s._tel.getObject()));
	}
}
