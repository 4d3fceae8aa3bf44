package VelraRio.CMD;

public class cp950 extends android.app.Activity {
	public static anywheresoftware.b4a.BA processBA;
	public static Class<?> getObject() {
		return cp950.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
