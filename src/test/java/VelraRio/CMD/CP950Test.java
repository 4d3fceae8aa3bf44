/*
 * Runs one cp950 session against a Processor that the Device rule starts for "cp950". It checks
 * preset 3 after connecting, then a switch to preset 7, mute, and a knob turn, each seen both on
 * the screen and on the processor.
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
public class CP950Test {
	static final int SELECTED = 0xFF32CD32;
	@Rule
	public final Device rule = new Device("cp950");

	@Test
	public void drivesTheProcessor() throws Exception {
		Processor device = rule.processor;
		cp950 s = open(cp950.class, "CP950", "127.0.0.1");
		click(s._connecting.getObject());
		waitFor(() -> s._format.getText().equals(Processor.presetName("3")));
		assertEquals("4.5", s._niveau.getText());
		assertEquals(RED, color(s._tel.getObject()));
		assertEquals(SELECTED, color(s._bmac3.getObject()));
		assertNotEquals(RED, color(s._mutepanel.getObject()));
		screenshot(s, "cp950");

		// Set directly on the processor before the switch, so the screen must take up 7.0 as part
		// of selecting preset 7.
		device.fader = 70;
		click(s._mac7.getObject());
		waitFor(() -> color(s._bmac7.getObject()) == SELECTED);
		assertEquals("7", device.selected);
		assertNotEquals(SELECTED, color(s._bmac3.getObject()));
		// Both the preset name and the refreshed level must appear before the test goes on.
		waitFor(() -> s._format.getText().equals(Processor.presetName("7")) && s._niveau.getText().equals("7.0"));

		click(s._mute.getObject());
		waitFor(() -> color(s._mutepanel.getObject()) == RED);
		assertEquals(1, device.mute);

		// -20 gives five counter-clockwise steps of 4 degrees: one level step down, 7.0 to 6.9,
		// fader 69.
		turn(s._touch.getObject(), s._doigt.getObject(), -20);
		waitFor(() -> s._niveau.getText().equals("6.9"));
		assertEquals(69, device.fader, 0);

		click(s._connecting.getObject());
		assertEquals(GREEN, color(s._tel.getObject()));
	}
}
