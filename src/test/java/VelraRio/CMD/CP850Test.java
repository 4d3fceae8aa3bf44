/*
 * Runs one cp850 session against a Processor that the Device rule starts for "cp850". After
 * connecting, preset 3 must be shown and marked. Switching to preset 5, muting and turning the
 * knob must then each reach the processor and the screen.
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
public class CP850Test {
	/**
	 * The colour that marks the selected preset button on this screen.
	 */
	static final int CYAN = 0xFF00FFFF;
	@Rule
	public final Device rule = new Device("cp850");

	@Test
	public void drivesTheProcessor() throws Exception {
		Processor device = rule.processor;
		cp850 s = open(cp850.class, "CP850", "127.0.0.1");
		click(s._connecting.getObject());
		waitFor(() -> s._format.getText().equals(Processor.presetName("3")));
		assertEquals("4.5", s._niveau.getText());
		assertEquals(RED, color(s._tel.getObject()));
		assertEquals(CYAN, color(s._bmac3.getObject()));
		assertNotEquals(RED, color(s._mutepanel.getObject()));
		screenshot(s, "cp850");

		// Raised behind the screen's back before the preset switch, so the later wait checks that
		// the screen shows the new level, 7.0, without the knob being touched.
		device.fader = 70;
		click(s._mac5.getObject());
		waitFor(() -> color(s._bmac5.getObject()) == CYAN);
		assertEquals("5", device.selected);
		assertNotEquals(CYAN, color(s._bmac3.getObject()));
		waitFor(() -> s._format.getText().equals(Processor.presetName("5")) && s._niveau.getText().equals("7.0"));

		click(s._mute.getObject());
		waitFor(() -> color(s._mutepanel.getObject()) == RED);
		assertEquals(1, device.mute);

		// Five counter-clockwise moves of 4 degrees lower the level one step: 7.0 to 6.9, with
		// fader 69.
		turn(s._touch.getObject(), s._doigt.getObject(), -20);
		waitFor(() -> s._niveau.getText().equals("6.9"));
		assertEquals(69, device.fader, 0);

		click(s._connecting.getObject());
		assertEquals(GREEN, color(s._tel.getObject()));
	}
}
