// Stand-in for B4A's Network library (class SocketWrapper): only the server socket's look-up of
// this device's IPv4 address.
package anywheresoftware.b4a.objects;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		/** The first IPv4 address of an interface that is up and not the loopback, else 127.0.0.1. */
		public String GetMyWifiIP() throws SocketException {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback())
					continue;
				for (InetAddress a : Collections.list(ni.getInetAddresses())) {
					if (a instanceof Inet4Address)
						return a.getHostAddress();
				}
			}
			return "127.0.0.1";
		}
	}
}
