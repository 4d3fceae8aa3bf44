// Stand-in for B4A's Core library (class Msgbox): the app keeps no modal box open across a pause.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	/**
	 * Does nothing here, unlike B4A, which closes any open message box.
	 */
	public static void dismiss(boolean force) {
	}
}
