// Stand-in for the sound processor, a device: plays one model per run on 127.0.0.1 and the model's
// port, keeps its state and answers each line with that state, one line each (LF ends a line, a CR
// before it is ignored). Run: java stubs/processor/Processor.java cp650|cp750|cp850|cp950|trinnov
package processor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class Processor implements Runnable {
	static final List<String> INPUTS = Arrays.asList("dig_1", "dig_2", "dig_3", "dig_4", "analog", "non_sync", "mic");

	public final String model;
	public final ServerSocket server;
	/** Fader 0-100 (the Trinnov: volume in dB, -100..0), mute, selected format, input or preset. */
	public volatile double fader;
	public volatile int mute;
	public volatile String selected;

	public Processor(String model) throws IOException {
		this.model = model;
		int port = model.equals("cp650") ? 61412 : model.equals("trinnov") ? 44100 : 61408;
		fader = model.equals("trinnov") ? -20.0 : 45;
		selected = model.equals("cp750") ? "dig_1" : model.equals("trinnov") ? "2" : "3";
		// Binds to the loopback address only, so only a client on the same machine can reach it,
		// unlike the real processor, which listens on its network address.
		server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
	}

	/** Starts a processor of that model in the background. */
	public static Processor start(String model) throws IOException {
		Processor p = new Processor(model);
		Thread t = new Thread(p);
		t.setDaemon(true);
		t.start();
		return p;
	}

	public static void main(String[] args) throws IOException {
		Processor p = new Processor(args[0]);
		System.out.println(p.model + " on 127.0.0.1:" + p.server.getLocalPort());
		p.run();
	}

	public static String presetName(String n) {
		return "Preset " + n;
	}

	public void close() throws IOException {
		server.close();
	}

	public void run() {
		while (!server.isClosed()) {
			try {
				final Socket s = server.accept();
				new Thread(() -> serve(s)).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	void serve(Socket s) {
		try (Socket socket = s;
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {
			for (String line = in.readLine(); line != null && !line.equals("exit=1"); line = in.readLine()) {
				String answer = answer(line);
				out.print(answer.isEmpty() ? "" : answer + "\n");
				out.flush();
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	/** The lines that answer one line received, or an error line. */
	synchronized String answer(String line) {
		try {
			return model.equals("trinnov") ? trinnov(line) : model.equals("cp650") ? cp650(line) : dolby(line);
		} catch (RuntimeException e) {
			return model.equals("trinnov") ? "ERROR " + line : "error";
		}
	}

	String cp650(String line) {
		String[] kv = line.split("=", 2);
		if (!Arrays.asList("fader_level", "mute", "format_button").contains(kv[0]))
			throw new IllegalArgumentException(line);
		if (!kv[1].equals("?"))
			set(kv[0], kv[1]);
		return kv[0] + "=" + (kv[0].equals("fader_level") ? String.valueOf((int) fader) : kv[0].equals("mute") ? String.valueOf(mute) : selected);
	}

	/** cp850 and cp950: sys.x; cp750: cp750.sys.x. */
	String dolby(String line) {
		String prefix = model.equals("cp750") ? "cp750.sys." : "sys.";
		if (!line.startsWith(prefix))
			throw new IllegalArgumentException(line);
		String[] kv = line.substring(prefix.length()).split(" ", 2);
		if (!kv[1].equals("?"))
			set(kv[0], kv[1]);
		String value;
		switch (kv[0]) {
			case "fader": value = String.valueOf((int) fader); break;
			case "mute": value = String.valueOf(mute); break;
			case "input_mode": case "macro_preset": value = selected; break;
			case "macro_name": value = presetName(selected); break;
			default: throw new IllegalArgumentException(line);
		}
		return prefix + kv[0] + " " + value;
	}

	void set(String key, String value) {
		switch (key) {
			case "fader_level": case "fader": fader = range(Integer.parseInt(value), 0, 100); break;
			case "mute": mute = (int) range(Integer.parseInt(value), 0, 1); break;
			case "format_button": selected = String.valueOf((int) range(Integer.parseInt(value), 0, 7)); break;
			case "macro_preset": selected = String.valueOf((int) range(Integer.parseInt(value), 1, 8)); break;
			case "input_mode":
				if (!INPUTS.contains(value))
					throw new IllegalArgumentException(value);
				selected = value;
				break;
			default: throw new IllegalArgumentException(key);
		}
	}

	String trinnov(String line) {
		String[] kv = line.split(" ", 2);
		switch (kv[0]) {
			case "id":
				return "OK\nVOLUME " + volume() + "\nMUTE " + mute + "\nCURRENT_PRESET " + selected + "\nLABEL " + selected + ": " + presetName(selected);
			case "volume":
				fader = range(Double.parseDouble(kv[1]), -100, 0);
				return "VOLUME " + volume();
			case "mute":
				mute = (int) range(Integer.parseInt(kv[1]), 0, 1);
				return "MUTE " + mute;
			case "loadp":
				selected = String.valueOf((int) range(Integer.parseInt(kv[1]), 0, 7));
				return "CURRENT_PRESET " + selected + "\nLABEL " + selected + ": " + presetName(selected);
			default: throw new IllegalArgumentException(line);
		}
	}

	String volume() {
		return String.format(java.util.Locale.US, "%.1f", fader);
	}

	static double range(double value, double min, double max) {
		if (value < min || value > max)
			throw new IllegalArgumentException(String.valueOf(value));
		return value;
	}
}
