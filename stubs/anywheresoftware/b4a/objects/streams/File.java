// Stand-in for B4A's Core library (class File): text files, one list item a line.
package anywheresoftware.b4a.objects.streams;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public static List ReadList(String dir, String fileName) throws IOException {
		List list = new List();
		list.Initialize();
		for (String line : Files.readAllLines(Paths.get(dir, fileName), StandardCharsets.UTF_8))
			list.Add(line);
		return list;
	}

	public static void WriteList(String dir, String fileName, List list) throws IOException {
		ArrayList<String> lines = new ArrayList<String>();
		for (int i = 0; i < list.getSize(); i++)
			lines.add(String.valueOf(list.Get(i)));
		Files.write(Paths.get(dir, fileName), lines, StandardCharsets.UTF_8);
	}
}
