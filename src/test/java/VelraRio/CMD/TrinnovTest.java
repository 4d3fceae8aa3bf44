/*
 * Runs one trinnov session against a Processor that the Device rule starts for "trinnov". It
 * checks the preset, the level in dB, mute and the knob on both the screen and the processor.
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
public class TrinnovTest {
	static final int SELECTED = 0xFF32CD32;
	@Rule
	public final Device rule = new Device("trinnov");

	@Test
	public void drivesTheProcessor() throws Exception {
		Processor device = rule.processor;
		// Preset "0" is selected before opening, so _mac1 must start marked.
		device.selected = "0";
		trinnov s = open(trinnov.class, "Trinnov", "127.0.0.1");
		click(s._connecting.getObject());
		waitFor(() -> s._format.getText().equals(Processor.presetName("0")));
		assertEquals("-20.0", s._niveau.getText());
		// On this screen _connecting and _mute take the status colours themselves.
		assertEquals(RED, color(s._connecting.getObject()));
		assertEquals(SELECTED, color(s._mac1.getObject()));
		assertNotEquals(RED, color(s._mute.getObject()));
		screenshot(s, "trinnov");

		// Button numbers run one above the preset: _mac3 selects preset "2".
		click(s._mac3.getObject());
		waitFor(() -> color(s._mac3.getObject()) == SELECTED && s._format.getText().equals(Processor.presetName("2")));
		assertEquals("2", device.selected);
		assertNotEquals(SELECTED, color(s._mac1.getObject()));

		click(s._mute.getObject());
		waitFor(() -> color(s._mute.getObject()) == RED);
		assertEquals(1, device.mute);

		// Here the level is not scaled: five clockwise steps move fader from -20.0 to -19.5, and
		// niveau shows the same value.
		turn(s._touch.getObject(), s._doigt.getObject(), 20);
		waitFor(() -> s._niveau.getText().equals("-19.5"));
		assertEquals(-19.5, device.fader, 0);

		click(s._connecting.getObject());
		assertEquals(GREEN, color(s._connecting.getObject()));
	}
}
