/*
 * Runs as an Android service when the process starts and gives the runtime its process-wide
 * dispatcher. It sets every module's process globals through main before raising service_create.
 * Each start command is wrapped in an IntentWrapper and passed to service_start; the subs here
 * have empty bodies.
 */
package VelraRio.CMD;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

public class starter extends Service {
	public static starter mostCurrent;
	public static BA processBA;

	public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "VelraRio.CMD", "VelraRio.CMD.starter");
			processBA.loadHtSubs(this.getClass());
		}
		// Shares main's once-per-process guard, so the globals are set once whether the service or
		// an activity comes first.
		main.initializeProcessGlobals();
		BA.LogInfo("** Service (starter) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (starter) Start **");
		anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
		iw.intent = intent;
		processBA.raiseEvent(null, "service_start", iw);
		// Asks the system not to recreate the service after the process is killed.
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
	}
	@Override
	public IBinder onBind(Intent intent) {
		// Binding isn't supported; the service is only started.
		return null;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public VelraRio.CMD.main _main = null;
public VelraRio.CMD.cp650 _cp650 = null;
public VelraRio.CMD.cp750 _cp750 = null;
public VelraRio.CMD.cp850 _cp850 = null;
public VelraRio.CMD.cp950 _cp950 = null;
public VelraRio.CMD.trinnov _trinnov = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
