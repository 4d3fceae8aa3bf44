package VelraRio.CMD;

import static VelraRio.CMD.Screens.*;
import static org.junit.Assert.*;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The connection under the cp650 screen, with no processor or a hand-made one on its port. */
@RunWith(RobolectricTestRunner.class)
public class TcpClientTest {
	@Test
	public void refusedConnectionLeavesTheScreenDisconnected() throws Exception {
		cp650 s = open(cp650.class, "CP650", "127.0.0.1");
		click(s._connecting.getObject());
		// Real time for the failed connect to come back from its thread; idle then runs what it
		// posted.
		Thread.sleep(300);
		idle(100);
		assertFalse(cp650._connected);
		assertEquals(GREEN, color(s._tel.getObject()));
		assertEquals("-.-", s._niveau.getText());
	}

	@Test
	public void lineSplitAcrossWritesArrivesWhole() throws Exception {
		// Port 61412 on loopback, where the cp650 screen is expected to connect.
		try (ServerSocket server = new ServerSocket(61412, 1, InetAddress.getByName("127.0.0.1"))) {
			cp650 s = open(cp650.class, "CP650", "127.0.0.1");
			click(s._connecting.getObject());
			try (Socket peer = server.accept()) {
				OutputStream out = peer.getOutputStream();
				out.write("fader_le".getBytes());
				out.flush();
				Thread.sleep(100);
				// Joined with the first write this gives fader_level=72, ended by \r\n; the screen
				// must show 72 / 10 = "7.2" and apply mute=1.
				out.write("vel=72\r\nmute=1\n".getBytes());
				out.flush();
				waitFor(() -> s._niveau.getText().equals("7.2") && color(s._mutepanel.getObject()) == RED);
				click(s._connecting.getObject());
				// Sent after the disconnect click, so the level must stay at "7.2".
				out.write("fader_level=10\n".getBytes());
				Thread.sleep(100);
				idle(100);
				assertEquals("7.2", s._niveau.getText());
			}
		}
	}
}
