/*
 * Walks the cp650 screen through one session against a Processor that the Device rule starts for
 * "cp650" before the test and closes after it. Each click or knob turn is followed by waitFor,
 * which runs the UI looper until the screen and the processor's fields agree, so each assert reads
 * settled state.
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
public class CP650Test {
	@Rule
	public final Device rule = new Device("cp650");

	@Test
	public void drivesTheProcessor() throws Exception {
		Processor device = rule.processor;
		cp650 s = open(cp650.class, "CP650", "127.0.0.1");
		click(s._connecting.getObject());
		// After connecting, the screen must show the processor's starting level, 4.5, and mark
		// _b10 with this colour.
		waitFor(() -> s._niveau.getText().equals("4.5") && color(s._b10.getObject()) == 0xFF32CD32);
		assertEquals(RED, color(s._tel.getObject()));
		assertEquals(0xFFFEFDDD, color(s._b01.getObject()));
		screenshot(s, "cp650");
		android.view.View panel1 = s._activity.getObject().findViewWithTag("panel1");
		// panel1's bottom edge must sit at the vertical middle of _volume, within 1 pixel.
		assertEquals(s._volume.getTop() + s._volume.getHeight() / 2, panel1.getTop() + panel1.getHeight(), 1);

		// A line the screen does not act on must leave the connection colour and the level as they
		// were.
		cp650._addline("status=ok");
		assertEquals(RED, color(s._tel.getObject()));
		assertEquals("4.5", s._niveau.getText());

		click(s._in10.getObject());
		click(s._in01.getObject());
		waitFor(() -> "0".equals(device.selected) && color(s._b01.getObject()) == 0xFF32CD32);
		assertEquals(0xFFFEFDDD, color(s._b10.getObject()));

		click(s._mute.getObject());
		waitFor(() -> color(s._mutepanel.getObject()) == RED);
		assertEquals(1, device.mute);
		click(s._mute.getObject());
		waitFor(() -> color(s._mutepanel.getObject()) != RED);
		assertEquals(0, device.mute);

		// turn sends 20 / 4 = 5 clockwise moves of 4 degrees, which must raise the level one step,
		// from 4.5 to 4.6, with fader 46 on the processor.
		turn(s._touch.getObject(), s._doigt.getObject(), 20);
		waitFor(() -> s._niveau.getText().equals("4.6"));
		assertEquals(46, device.fader, 0);

		click(s._connecting.getObject());
		assertEquals(GREEN, color(s._tel.getObject()));
	}
}
