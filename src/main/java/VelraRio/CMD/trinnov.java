package VelraRio.CMD;

public class trinnov extends android.app.Activity {
	public static anywheresoftware.b4a.BA processBA;
	public static Class<?> getObject() {
		return trinnov.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
