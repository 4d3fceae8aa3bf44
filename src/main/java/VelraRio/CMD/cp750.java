package VelraRio.CMD;

public class cp750 extends android.app.Activity {
	public static anywheresoftware.b4a.BA processBA;
	public static Class<?> getObject() {
		return cp750.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
