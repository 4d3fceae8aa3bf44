/*
 * Runs the start screen: a list of saved auditoriums kept in a text file in internal storage, a
 * form to add, edit or delete them, and a button that opens the control screen for the chosen
 * processor model. The Activity methods drive the event cycle: onCreate waits for the first
 * layout, afterFirstLayout creates the globals and raises activity_create, and onPause and
 * onResume raise their events only for the instance held in mostCurrent. _salles is the in-memory
 * copy of the file, and every change goes through _sauver, which writes the file and redraws the
 * list. The chosen address is left in the static _adresseip for the opened screen to read.
 */
package VelraRio.CMD;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity {
	/**
	 * Instance whose events are raised. It is set on create and resume and cleared on pause, and
	 * each deferred runnable checks it so that a replaced instance does nothing.
	 */
	public static main mostCurrent;
	/**
	 * True once WaitForLayout has seen a measured layout; each onCreate resets it so the new
	 * instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag; it is true only for the first instance
	 * created in this process.
	 */
	static boolean isFirst = true;
	/**
	 * Guards initializeProcessGlobals so that the process globals of every module are set once per
	 * process, whether main or starter reaches it first.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * Instance that was paused without finishing; the next onCreate finishes it so only one main
	 * stays alive.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and reused by later instances.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The dispatcher is created only once per process, so a recreated activity skips this step
		// and instead finishes any instance left from before.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "VelraRio.CMD", "VelraRio.CMD.main");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// Events stay paused until the layout is measured and activity_create has run, and the
		// shared dispatcher holds no activity context until then.
		processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// The layout poll is also handed to the starter helper; when the helper returns true,
		// polling starts here after 5 ms.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a width. It then pins the layout params to the
	 * measured size and continues creation, running at most once per onCreate.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity dispatcher and wrapper, runs the once-per-process globals and then the
	 * per-instance globals, which create the view wrappers. It raises activity_create and, if this
	 * instance is still current, activity_resume. The second mostCurrent check is needed because
	 * activity_create can pause this instance, for example by starting another activity.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "VelraRio.CMD", "VelraRio.CMD.main");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// Resets the view id counter before this instance's views are created.
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (main) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void onPause() {
		super.onPause();
		// Null until afterFirstLayout has run, so a pause during the initial wait raises no event.
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		// Cleared so that runnables already queued for this instance stop acting.
		mostCurrent = null;
		// Kept only when the pause is not a user close, so a later onCreate can finish this
		// instance.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// Null on the first resume, which afterFirstLayout raises instead.
		if (activityBA != null) {
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
	}
	/**
	 * Deferred resume that is dropped if another instance has become current before it runs. It
	 * holds the activity weakly so a queued message doesn't keep it alive.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (main) Resume **");
			if (mc != mostCurrent)
				return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Class handed to StartActivity to open this screen.
	 */
	public static Class<?> getObject() {
		return main.class;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Address of the chosen processor, set by _go_click and read by the screen it opens.
 */
public static String _adresseip = "";
/**
 * Saved auditoriums as Strings of the form name;model;address, in the same order as the list rows
 * and the file lines.
 */
public static anywheresoftware.b4a.objects.collections.List _salles = null;
/**
 * Index in _salles of the row last tapped, or -1 when no row is selected.
 */
public static int _selection = 0;
public static String _fichier = "";
public anywheresoftware.b4a.objects.LabelWrapper _wifiip = null;
public anywheresoftware.b4a.objects.EditTextWrapper _salle = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ipadress = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _b4xcombobox1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _scvlist = null;
public b4a.example.dateutils _dateutils = null;
public VelraRio.CMD.starter _starter = null;
public VelraRio.CMD.cp650 _cp650 = null;
public VelraRio.CMD.cp750 _cp750 = null;
public VelraRio.CMD.cp850 _cp850 = null;
public VelraRio.CMD.cp950 _cp950 = null;
public VelraRio.CMD.trinnov _trinnov = null;

/**
 * The flag is set before the calls. Checked exceptions from any module are rethrown unchecked, so
 * startup stops on them.
 */
public static void initializeProcessGlobals() {
	if (main.processGlobalsRun == false) {
		main.processGlobalsRun = true;
		try {
			main._process_globals();
			starter._process_globals();
			cp650._process_globals();
			cp750._process_globals();
			cp850._process_globals();
			cp950._process_globals();
			trinnov._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _server = null;
mostCurrent._activity.LoadLayout("mainlayout",mostCurrent.activityBA);
// These names are the strings that _go_click and _scvlist_itemclick look up, and _ligne stores
// them in each entry.
mostCurrent._b4xcombobox1.Add("CP650");
mostCurrent._b4xcombobox1.Add("CP750");
mostCurrent._b4xcombobox1.Add("CP850");
mostCurrent._b4xcombobox1.Add("CP950");
mostCurrent._b4xcombobox1.Add("Trinnov");
// The server socket is created only to read the device's WiFi address for the header label.
_server = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
mostCurrent._wifiip.setText(BA.ObjectToCharSequence("IP : "+_server.GetMyWifiIP()));
// The saved auditoriums are read from the file on every start, one auditorium a line:
// name;model;address.
_salles.Initialize();
// When the file doesn't exist, the list stays empty.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fichier)) { 
// ReadList replaces the list object that was just initialized.
_salles = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fichier);
 };
// No row is selected after loading, so Modify and Delete refuse to act until a row is tapped.
_selection = (int) (-1);
_afficher();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Rebuilds the list view from _salles, one row per entry, showing its three fields separated by
 * three spaces. For example, Hall;CP750;host becomes Hall   CP750   host. With an empty list the
 * loop limit is -1 and no row is added.
 */
public static String  _afficher() throws Exception{
int _i = 0;
String[] _champs = null;
mostCurrent._scvlist.Clear();
{
final int step1 = 1;
final int limit1 = (int) (_salles.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
// Each entry needs at least three fields, which _ligne always writes.
_champs = anywheresoftware.b4a.keywords.Common.Regex.Split(";",BA.ObjectToString(_salles.Get(_i)));
mostCurrent._scvlist.AddSingleLine(BA.ObjectToCharSequence(_champs[(int) (0)]+"   "+_champs[(int) (1)]+"   "+_champs[(int) (2)]));
 }
};
return "";
}
public static String  _apropos_click() throws Exception{
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" version "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),BA.ObjectToCharSequence("A propos"),processBA);
return "";
}
/**
 * Appends the form contents as a new entry; _sauver then writes the file and redraws the list.
 */
public static String  _btnadd_click() throws Exception{
if (_champsvides()) { 
return "";
 };
_salles.Add((Object)(_ligne()));
_sauver();
return "";
}
public static String  _btndelete_click() throws Exception{
if (_selection<0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Aucune salle selectionnee."),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
// Removing an entry shifts the later indexes, so the selection is cleared rather than left
// pointing at another entry.
_salles.RemoveAt(_selection);
_selection = (int) (-1);
_sauver();
return "";
}
public static String  _btnmodif_click() throws Exception{
if (_selection<0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Aucune salle selectionnee."),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
if (_champsvides()) { 
return "";
 };
// Replaces the selected entry in place, keeping its position in both the list and the file.
_salles.Set(_selection,(Object)(_ligne()));
_sauver();
return "";
}
public static boolean  _champsvides() throws Exception{
// A name and an address are both needed; otherwise a short message is shown.
if ((mostCurrent._salle.getText().trim()).equals("") || (mostCurrent._ipadress.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nom et adresse IP obligatoires."),anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Raised as the globals event from afterFirstLayout, before activity_create, so each new instance
 * gets fresh view wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._wifiip = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._salle = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ipadress = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._b4xcombobox1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._scvlist = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
/**
 * Opens the control screen for the chosen model. An address is required, but the entry need not be
 * saved first.
 */
public static String  _go_click() throws Exception{
if ((mostCurrent._ipadress.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Adresse IP manquante."),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
_adresseip = mostCurrent._ipadress.getText().trim();
// Maps the selected item by name to 0-4; any other value matches no case and opens no screen.
switch (BA.switchObjectToInt(mostCurrent._b4xcombobox1.getSelectedItem(),"CP650","CP750","CP850","CP950","Trinnov")) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._cp650.getObject()));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._cp750.getObject()));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._cp850.getObject()));
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._cp950.getObject()));
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._trinnov.getObject()));
 break; }
}
;
return "";
}
/**
 * Builds one entry from the form, trimming the name and the address. For example, name Hall, model
 * CP750 and address host give Hall;CP750;host.
 */
public static String  _ligne() throws Exception{
return mostCurrent._salle.getText().trim()+";"+mostCurrent._b4xcombobox1.getSelectedItem()+";"+mostCurrent._ipadress.getText().trim();
}
/**
 * Runs once per process. The file is looked up in internal storage, and _activity_create later
 * sets _selection to -1.
 */
public static String  _process_globals() throws Exception{
_adresseip = "";
_salles = new anywheresoftware.b4a.objects.collections.List();
_selection = 0;
_fichier = "salles.txt";
return "";
}
/**
 * Writes every entry as one line of the file and then redraws, so the file, _salles and the list
 * view stay in step.
 */
public static String  _sauver() throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fichier,_salles);
_afficher();
return "";
}
/**
 * _position indexes _salles directly because _afficher adds one row per entry, in order. The form
 * is filled from the entry so that Modify can edit it.
 */
public static String  _scvlist_itemclick(int _position,Object _value) throws Exception{
String[] _champs = null;
_selection = _position;
_champs = anywheresoftware.b4a.keywords.Common.Regex.Split(";",BA.ObjectToString(_salles.Get(_selection)));
mostCurrent._salle.setText(BA.ObjectToCharSequence(_champs[(int) (0)]));
mostCurrent._b4xcombobox1.setSelectedIndex(mostCurrent._b4xcombobox1.IndexOf(_champs[(int) (1)]));
mostCurrent._ipadress.setText(BA.ObjectToCharSequence(_champs[(int) (2)]));
return "";
}
}
