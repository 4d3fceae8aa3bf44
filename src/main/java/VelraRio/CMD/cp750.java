/*
 * An Android activity that controls a remote device over TCP using text commands that start with
 * "cp750.sys.". The screen has a rotary volume knob, a mute toggle and seven input-selection
 * buttons. The lifecycle code creates one process-wide BA, waits for the first layout pass, and
 * then raises the named events globals, activity_create and activity_resume, which reach the
 * static underscore-prefixed handlers loaded by loadHtSubs. _connecting_click opens a tcpclient;
 * _client_connected then asks for the fader, mute and input-mode state, and each reply comes back
 * through _client_responseready into _addline, which updates the screen. User actions send
 * commands only while _connected is true, and the on-screen state changes only when a reply is
 * parsed.
 */
package VelraRio.CMD;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Static fields live for the whole process and are shared by every instance of this activity, so
 * the lifecycle code lets only the instance held in mostCurrent raise events.
 */
public class cp750 extends Activity {
	/**
	 * Holds the instance that last ran onCreate or onResume; onPause sets it to null, and the
	 * handlers reach every view through it.
	 */
	public static cp750 mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width; onCreate clears it, so each new instance
	 * waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, and passed to that
	 * handler as the first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * Weak reference to a paused instance that is not finishing, kept so that the next onCreate
	 * can finish it rather than leave two copies alive.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * Built from the application context on the first creation, so it outlives individual activity
	 * instances; it dispatches events to the static handlers.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// This is the first creation in the process: build the shared BA, load this class's
		// handler methods, and record the display density used for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "VelraRio.CMD", "VelraRio.CMD.cp750");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (cp750).");
				p.finish();
			}
		}
		// The activity stays marked as paused, with no shared activity BA, until afterFirstLayout
		// builds a new one, so no event reaches a half-built screen.
		processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Layout work waits until the view has a real size. When startFromActivity returns false,
		// wl is handed to the helper and is not posted here.
		WaitForLayout wl = new WaitForLayout();
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Re-posts itself every 5 ms until the layout has a non-zero width, then pins the layout
	 * params to the measured size and completes creation once.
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
	 * Builds the activity BA and shares it weakly, resets the view id counter, wraps the activity,
	 * runs the process and activity globals, then raises activity_create followed by
	 * activity_resume.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "VelraRio.CMD", "VelraRio.CMD.cp750");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		// Order matters here: main's process globals run first, then _globals creates fresh
		// wrappers, and both happen before activity_create loads the layout into those wrappers.
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (cp750) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs handler code; if this instance stopped being current during it
		// (onPause sets mostCurrent to null), the resume step is skipped.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (cp750) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}
	/**
	 * Does nothing for an instance whose first layout never completed (_activity is still null) or
	 * that is no longer current. Otherwise it raises activity_pause with the finishing flag and
	 * clears mostCurrent.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		BA.LogInfo("** Activity (cp750) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
	}
	/**
	 * On the first start activityBA is still null and afterFirstLayout raises the resume event
	 * itself; on later resumes the event is posted, so it runs after this lifecycle call returns.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		if (activityBA != null) {
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
	}
	/**
	 * Holds its instance weakly and raises activity_resume only if that same instance is still
	 * current when the message runs.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			cp750 mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (cp750) Resume **");
			if (mc != mostCurrent)
				return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	/**
	 * Raising globals runs _globals, which replaces every view wrapper and resets the static knob,
	 * volume and connection state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Calls the static initializeProcessGlobals of the package's main class by reflection; any
	 * failure, including an exception thrown inside that method, is rethrown unchecked.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Passed to tcpclient as the target object for the Client_Connected and Client_ResponseReady
	 * events, which are registered by name.
	 */
	public static Class<?> getObject() {
		return cp750.class;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _indig1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _indig2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _indig3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _indig4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _inana = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _inns = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _inmic = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mute = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _connecting = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _doigt = null;
public anywheresoftware.b4a.objects.PanelWrapper _volume = null;
public anywheresoftware.b4a.objects.PanelWrapper _touch = null;
/**
 * Used by _settextsize to measure text height; created in _process_globals.
 */
public static anywheresoftware.b4a.objects.StringUtils _stu = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _newfont = null;
public anywheresoftware.b4a.objects.LabelWrapper _niveau = null;
/**
 * Angle in degrees of the last volume step, measured clockwise from the right in screen
 * coordinates (0 is right, 90 is below). Its start value of 225 puts _doigt up and to the left of
 * the centre.
 */
public static int _pos = 0;
/**
 * Centre of the _volume panel and radius of the circle that _doigt's centre follows; both are
 * computed in _activity_create from the loaded layout.
 */
public static double _vcentrex = 0;
public static double _vcentrey = 0;
public static double _distance = 0;
/**
 * Last mute state reported by the device; _mute_click sends the opposite value.
 */
public static boolean _silence = false;
public static boolean _connected = false;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _pocd = null;
/**
 * Level from 0 to 100, displayed divided by ten.
 */
public static byte _vol = 0;
public VelraRio.CMD.tcpclient _client = null;
public anywheresoftware.b4a.objects.PanelWrapper _tel = null;
public anywheresoftware.b4a.objects.PanelWrapper _bdig1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _bdig2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _bdig3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _bdig4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _bana = null;
public anywheresoftware.b4a.objects.PanelWrapper _bns = null;
public anywheresoftware.b4a.objects.PanelWrapper _bmic = null;
public anywheresoftware.b4a.objects.PanelWrapper _mutepanel = null;
public b4a.example.dateutils _dateutils = null;
public VelraRio.CMD.main _main = null;
public VelraRio.CMD.cp650 _cp650 = null;
public VelraRio.CMD.cp850 _cp850 = null;
public VelraRio.CMD.cp950 _cp950 = null;
public VelraRio.CMD.trinnov _trinnov = null;
public VelraRio.CMD.starter _starter = null;
/**
 * Example: with _volume 300 pixels wide and _doigt 40 wide, _distance is 150 - 20 = 130, so at 225
 * degrees the centre of _doigt sits about 92 pixels left of and above the panel centre.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("CP750",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("CP750     "+mostCurrent._main._adresseip));
mostCurrent._newfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("QuartzMS.ttf"));
mostCurrent._niveau.setTypeface((android.graphics.Typeface)(mostCurrent._newfont.getObject()));
_distance = (double) (mostCurrent._volume.getWidth()/(double)2-mostCurrent._doigt.getWidth()/(double)2);
_vcentrex = (double) (mostCurrent._volume.getLeft()+mostCurrent._volume.getWidth()/(double)2);
_vcentrey = (double) (mostCurrent._volume.getTop()+mostCurrent._volume.getHeight()/(double)2);
// Subtracting half of the knob's size centres _doigt on the point of the circle rather than
// putting its corner there.
mostCurrent._doigt.setLeft((int) (_vcentrex+_distance*anywheresoftware.b4a.keywords.Common.CosD(_pos)-mostCurrent._doigt.getWidth()/(double)2));
mostCurrent._doigt.setTop((int) (_vcentrey+_distance*anywheresoftware.b4a.keywords.Common.SinD(_pos)-mostCurrent._doigt.getHeight()/(double)2));
// Shows a placeholder until the first fader reply arrives.
_settextsize(mostCurrent._niveau,"-.-");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * While connected, paints _tel red and then updates the mute, fader or input display according to
 * the line's prefix; other lines change nothing more. While not connected, it paints _tel green,
 * which is how the "Deconnecte." line from _connecting_click appears on screen.
 */
public static String  _addline(String _line) throws Exception{
String _mess = "";
_mess = _line;
anywheresoftware.b4a.keywords.Common.LogImpl("73014658",BA.NumberToString(_mess.length())+" : "+_mess,0);
if (_connected) { 
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0xff),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._tel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
// The text after the 15-character prefix must equal "1" to count as muted; "0", an empty value or
// any other text counts as unmuted.
if (_mess.startsWith("cp750.sys.mute ")) { 
if ((_mess.substring((int) (15))).equals("1")) { 
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0xff),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._mutepanel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
_silence = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0xfe),(int) (0xfd),(int) (0xdd)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._mutepanel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
_silence = anywheresoftware.b4a.keywords.Common.False;
 };
 }else if(_mess.startsWith("cp750.sys.fader ")) { 
// The value after the 16-character prefix is parsed and truncated, so "72" and "72.9" both give
// 72. Non-numeric text makes parseDouble throw NumberFormatException out of this handler.
_vol = (byte) (int) (Double.parseDouble(_mess.substring((int) (16))));
// The display shows the level divided by ten with one decimal: 72 shows "7.2" and 5 shows "0.5",
// while 100 is written as "10" with no decimal.
if (_vol==100) { 
mostCurrent._niveau.setText(BA.ObjectToCharSequence(10));
 }else {
mostCurrent._niveau.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_vol/(double)10,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)));
 };
_settextsize(mostCurrent._niveau,mostCurrent._niveau.getText());
 }else if(_mess.startsWith("cp750.sys.input_mode ")) { 
// reset every input button, then highlight the selected one
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0xfe),(int) (0xfd),(int) (0xdd)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._bdig1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bdig2.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bdig3.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bdig4.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bana.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bns.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmic.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
// The same drawable is re-initialised in green for the one selected button.
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0x32),(int) (0xcd),(int) (0x32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// The text after the 21-character prefix must match a name exactly; a value that matches none of
// the seven names selects no case and leaves every button in the reset colour.
switch (BA.switchObjectToInt(_mess.substring((int) (21)),"dig_1","dig_2","dig_3","dig_4","analog","non_sync","mic")) {
case 0: {
mostCurrent._bdig1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 1: {
mostCurrent._bdig2.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 2: {
mostCurrent._bdig3.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 3: {
mostCurrent._bdig4.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 4: {
mostCurrent._bana.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 5: {
mostCurrent._bns.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 6: {
mostCurrent._bmic.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
}
;
 };
 }else {
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0xff),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._tel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 };
return "";
}
/**
 * Fired by tcpclient once the link is up; the three queries bring the screen up to date through
 * the replies that _addline parses.
 */
public static String  _client_connected() throws Exception{
_connected = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._client._sendmessagestring("cp750.sys.fader ?");
mostCurrent._client._sendmessagestring("cp750.sys.mute ?");
mostCurrent._client._sendmessagestring("cp750.sys.input_mode ?");
return "";
}
public static String  _client_responseready() throws Exception{
_addline(mostCurrent._client._getstringresponse());
return "";
}
/**
 * Disconnecting clears _connected before calling _addline, so that line takes the not-connected
 * branch. Connecting sets up the client with main's address, port 61408 and the value 5000, and
 * registers both events by name; _connected is set only when Client_Connected fires.
 */
public static String  _connecting_click() throws Exception{
if (_connected) { 
mostCurrent._client._disconnect();
_connected = anywheresoftware.b4a.keywords.Common.False;
_addline("Deconnecte.");
 }else {
mostCurrent._client._initialize(processBA,mostCurrent._main._adresseip,(int) (61408),(int) (5000));
mostCurrent._client._registerconnectedevent(cp750.getObject(),"Client_Connected");
mostCurrent._client._registerresponsereadyevent(cp750.getObject(),"Client_ResponseReady");
mostCurrent._client._connect();
 };
return "";
}
/**
 * Runs on every activity creation, before activity_create. It makes a fresh wrapper for each view
 * field (filled by LoadLayout) and a new tcpclient, puts the knob angle back to 225, and clears
 * the volume, mute and connection flags.
 */
public static String  _globals() throws Exception{
mostCurrent._indig1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._indig2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._indig3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._indig4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._inana = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._inns = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._inmic = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mute = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._connecting = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._doigt = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._volume = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._touch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._newfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._niveau = new anywheresoftware.b4a.objects.LabelWrapper();
_pos = (int) (225);
_vcentrex = 0;
_vcentrey = 0;
_distance = 0;
_silence = false;
_connected = false;
mostCurrent._pocd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_vol = (byte) (0);
mostCurrent._client = new VelraRio.CMD.tcpclient();
mostCurrent._tel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bdig1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bdig2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bdig3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bdig4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bana = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bns = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bmic = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mutepanel = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Each input button sends its command only while connected; the green highlight moves later, when
 * the device's input_mode reply reaches _addline.
 */
public static String  _inana_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("cp750.sys.input_mode analog");
 };
return "";
}
public static String  _indig1_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("cp750.sys.input_mode dig_1");
 };
return "";
}
public static String  _indig2_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("cp750.sys.input_mode dig_2");
 };
return "";
}
public static String  _indig3_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("cp750.sys.input_mode dig_3");
 };
return "";
}
public static String  _indig4_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("cp750.sys.input_mode dig_4");
 };
return "";
}
public static String  _inmic_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("cp750.sys.input_mode mic");
 };
return "";
}
public static String  _inns_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("cp750.sys.input_mode non_sync");
 };
return "";
}
/**
 * _silence is not changed here; it follows the device's mute reply, so a second tap before that
 * reply arrives sends the same value again.
 */
public static String  _mute_click() throws Exception{
if (_silence==anywheresoftware.b4a.keywords.Common.False) { 
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("cp750.sys.mute 1");
 };
 }else {
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("cp750.sys.mute 0");
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
_stu = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
/**
 * Fits the text to the label's height with a halving search. The step starts at the size the label
 * reports after being set to 72; each pass halves the step, then shrinks the text if the last
 * measured height was too tall or grows it if the text fitted. With a start of 72: too tall gives
 * 36, fits gives 54, too tall gives 45. The loop stops once the step is 0.5 or less and the text
 * fits.
 */
public static String  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _l,String _text) throws Exception{
float _deltasize = 0f;
int _height = 0;
_l.setText(BA.ObjectToCharSequence(_text));
_l.setTextSize((float) (72));
_deltasize = _l.getTextSize();
_height = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_text));
while (_deltasize>0.5 || _height>_l.getHeight()) {
_deltasize = (float) (_deltasize/(double)2);
// The height is measured before the size changes below, so each comparison reflects the size set
// in the previous pass.
_height = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_text));
if (_height>_l.getHeight()) { 
_l.setTextSize((float) (_l.getTextSize()-_deltasize));
 }else {
_l.setTextSize((float) (_l.getTextSize()+_deltasize));
 };
 }
;
return "";
}
/**
 * Turns a drag on _doigt into volume steps. Only touches inside _doigt's rectangle, converted to
 * _touch coordinates, are handled, and the action code is ignored, so down, move and up events are
 * all treated the same way.
 */
public static String  _touch_touch(int _action,float _x,float _y) throws Exception{
int _left = 0;
int _top = 0;
int _angle = 0;
_left = (int) (mostCurrent._doigt.getLeft()-mostCurrent._touch.getLeft());
_top = (int) (mostCurrent._doigt.getTop()-mostCurrent._touch.getTop());
if (_x>_left && _x<_left+mostCurrent._doigt.getWidth()) { 
if (_y>_top && _y<_top+mostCurrent._doigt.getHeight()) { 
// ATan2D of the horizontal offset over the upward offset, minus 90, gives the same
// clockwise-from-right angle as _pos. A touch to the right of the centre gives 0, below gives 90,
// above gives -90 and to the left gives -180, so the results run from -270 to 90.
_angle = (int) (anywheresoftware.b4a.keywords.Common.Round(anywheresoftware.b4a.keywords.Common.ATan2D(_x+mostCurrent._touch.getLeft()-_vcentrex,_vcentrey-(_y+mostCurrent._touch.getTop())))-90);
mostCurrent._doigt.setLeft((int) (_vcentrex+_distance*anywheresoftware.b4a.keywords.Common.CosD(_angle)-mostCurrent._doigt.getWidth()/(double)2));
mostCurrent._doigt.setTop((int) (_vcentrey+_distance*anywheresoftware.b4a.keywords.Common.SinD(_angle)-mostCurrent._doigt.getHeight()/(double)2));
// When the jump is larger than 300 degrees, _pos is moved by a full turn into the same range.
// Example: _pos 225 and a touch up-left at -135 differ by 360, so _pos becomes -135 and no step is
// taken.
if ((anywheresoftware.b4a.keywords.Common.Abs(_angle-_pos))>300) { 
if (_angle-_pos>0) { 
_pos = (int) (_pos+360);
 }else {
_pos = (int) (_pos-360);
 };
 };
// One step for each move of more than 15 degrees since the last step: clockwise raises the level
// and anticlockwise lowers it, kept within 0 to 100. _pos then jumps to the new angle, so a
// 40-degree move within one event still gives only one step.
if ((anywheresoftware.b4a.keywords.Common.Abs(_angle-_pos))>15) { 
if (_angle-_pos>0) { 
if (_vol<100) { 
_vol = (byte) (_vol+1);
 };
 }else {
if (_vol>0) { 
_vol = (byte) (_vol-1);
 };
 };
_pos = _angle;
if (_connected) { 
// The new level is sent only while connected; otherwise only the local count changes.
mostCurrent._client._sendmessagestring("cp750.sys.fader "+BA.NumberToString(_vol));
 };
 };
 };
 };
return "";
}
}
