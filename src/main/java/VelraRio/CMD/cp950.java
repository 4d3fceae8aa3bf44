/*
 * An Android activity that controls a remote device over TCP using text commands that start with
 * "sys.". The screen has a rotary volume knob, a mute toggle, eight macro preset buttons and a
 * label for the macro name. The lifecycle code builds one process-wide BA, waits for the first
 * layout pass, and raises globals, activity_create and activity_resume, which reach the static
 * underscore-prefixed handlers loaded by loadHtSubs. After Client_Connected, a resumable sub sends
 * its status queries 200 ms apart, and after a preset click _maj asks for the macro name and then
 * the fader level. Every reply arrives through _client_responseready into _addline, which updates
 * the mute, level, preset and name displays.
 */
package VelraRio.CMD;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Static fields belong to the process, so a recreated instance sees what the previous one left
 * until _globals resets the handler state.
 */
public class cp950 extends Activity {
	/**
	 * The current instance, or null after onPause; every handler and resumable sub reaches views
	 * and the client through it.
	 */
	public static cp950 mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * Weak reference to a paused, unfinished instance; a later onCreate finishes it if it is still
	 * reachable.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * Created once per process from the application context; it dispatches named events to the
	 * static handlers of this class.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// On the first creation in the process, build the shared BA, load the handler methods, and
		// record the display density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "VelraRio.CMD", "VelraRio.CMD.cp950");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// On later creations, a previous paused instance other than this one is finished, so
			// only one copy stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (cp950).");
				p.finish();
			}
		}
		// The activity remains marked as paused, with no shared activity BA, until
		// afterFirstLayout has built its own.
		processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// When startFromActivity returns false, wl is given to the helper instead of being posted
		// from here.
		WaitForLayout wl = new WaitForLayout();
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Re-posts itself every 5 ms until the layout has a width, then fixes the layout params to the
	 * measured size and runs afterFirstLayout exactly once per instance.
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
	 * Finishes creation in a fixed order: activity BA, view id counter reset, activity wrapper,
	 * process globals, globals, activity_create, then activity_resume.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "VelraRio.CMD", "VelraRio.CMD.cp950");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		// _globals must run before activity_create, because LoadLayout fills the wrappers that
		// _globals creates.
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (cp950) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// A pause during activity_create clears mostCurrent, and in that case no resume is raised
		// here.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (cp950) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}
	/**
	 * Ignored before the first layout completes or for an instance that is no longer current;
	 * otherwise it raises activity_pause, clears mostCurrent, and remembers the instance if it is
	 * not finishing.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		BA.LogInfo("** Activity (cp950) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
	 * The first resume is raised by afterFirstLayout because activityBA is still null; later
	 * resumes are posted to run after this call returns.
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
	 * Keeps its instance weakly and raises activity_resume only if it is still the current one
	 * when run.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			cp950 mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (cp950) Resume **");
			if (mc != mostCurrent)
				return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	/**
	 * Raises globals, which runs _globals and resets the handler state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Runs main's initializeProcessGlobals by reflection and wraps any failure in a
	 * RuntimeException.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * The class object used as the event target when the Client_Connected and Client_ResponseReady
	 * handlers are registered on tcpclient.
	 */
	public static Class<?> getObject() {
		return cp950.class;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mac1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mac2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mac3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mac4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mac5 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mac6 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mac7 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mac8 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mute = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _connecting = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _doigt = null;
public anywheresoftware.b4a.objects.PanelWrapper _volume = null;
public anywheresoftware.b4a.objects.PanelWrapper _touch = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _newfont = null;
public anywheresoftware.b4a.objects.LabelWrapper _niveau = null;
/**
 * Used by _settextsize to measure text height.
 */
public static anywheresoftware.b4a.objects.StringUtils _stu = null;
/**
 * Angle in degrees of the last volume step, clockwise from the right in screen coordinates; 315
 * puts _doigt up and to the right of the centre.
 */
public static int _pos = 0;
public static double _vcentrex = 0;
public static double _vcentrey = 0;
public static double _distance = 0;
public static boolean _silence = false;
/**
 * True from Client_Connected until a disconnect click; presets, mute and the knob send commands
 * only while it is set.
 */
public static boolean _connected = false;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _pocd = null;
/**
 * Level from 0 to 100, shown divided by ten.
 */
public static byte _vol = (byte)0;
public VelraRio.CMD.tcpclient _client = null;
/**
 * Shows the macro name text received from the device.
 */
public anywheresoftware.b4a.objects.LabelWrapper _format = null;
public anywheresoftware.b4a.objects.PanelWrapper _mutepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _tel = null;
public anywheresoftware.b4a.objects.PanelWrapper _bmac1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _bmac2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _bmac3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _bmac4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _bmac5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _bmac6 = null;
public anywheresoftware.b4a.objects.PanelWrapper _bmac7 = null;
public anywheresoftware.b4a.objects.PanelWrapper _bmac8 = null;
public b4a.example.dateutils _dateutils = null;
public VelraRio.CMD.main _main = null;
public VelraRio.CMD.cp650 _cp650 = null;
public VelraRio.CMD.trinnov _trinnov = null;
public VelraRio.CMD.cp750 _cp750 = null;
public VelraRio.CMD.cp850 _cp850 = null;
public VelraRio.CMD.starter _starter = null;
/**
 * Loads the layout, titles the screen with main's address, applies the asset font to _niveau, and
 * places _doigt. Example: a 300-pixel _volume and a 40-pixel _doigt give a radius of 130, so at
 * 315 degrees the knob centre sits about 92 pixels right of and above the panel centre.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("CP950",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("CP950     "+mostCurrent._main._adresseip));
mostCurrent._newfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("lcddot_tr.ttf"));
mostCurrent._niveau.setTypeface((android.graphics.Typeface)(mostCurrent._newfont.getObject()));
_distance = (double)(mostCurrent._volume.getWidth()/(double)2-mostCurrent._doigt.getWidth()/(double)2);
_vcentrex = mostCurrent._volume.getLeft()+mostCurrent._volume.getWidth()/(double)2;
_vcentrey = mostCurrent._volume.getTop()+mostCurrent._volume.getHeight()/(double)2;
mostCurrent._doigt.setLeft((int)(_vcentrex+_distance*anywheresoftware.b4a.keywords.Common.CosD(_pos)-mostCurrent._doigt.getWidth()/(double)2));
mostCurrent._doigt.setTop((int)(_vcentrey+_distance*anywheresoftware.b4a.keywords.Common.SinD(_pos)-mostCurrent._doigt.getHeight()/(double)2));
// Shows a placeholder until a fader reply arrives.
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
 * While connected, paints _tel red, then handles only lines starting with "sys." by their next
 * keyword; unknown keywords change nothing more. While not connected, it paints _tel green, as
 * happens for the "Deconnecte." line.
 */
public static String  _addline(String _line) throws Exception{
String _mess = "";
_mess = _line;
anywheresoftware.b4a.keywords.Common.LogImpl("76029314",BA.NumberToString(_mess.length())+" : "+_mess,0);
if (_connected) { 
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._tel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
if (_mess.startsWith("sys.")) { 
if (_mess.startsWith("sys.mute ")) { 
// Only the single character after the 9-character prefix is compared, so "1" and "10" both count
// as muted, and any other first character counts as unmuted.
if ((_mess.substring((int) (9),(int) (10))).equals("1")) { 
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._mutepanel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
_silence = anywheresoftware.b4a.keywords.Common.True;
}else {
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (254),(int) (253),(int) (221)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._mutepanel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
_silence = anywheresoftware.b4a.keywords.Common.False;
};
 }else if(_mess.startsWith("sys.fader ")) { 
// The text after the 10-character prefix is parsed as a double and narrowed to a byte, so "72.9"
// gives 72; non-numeric text throws NumberFormatException out of this handler.
_vol = (byte)(Double.parseDouble(_mess.substring((int) (10),_mess.length())));
String _aff = "";
// A level of 72 displays "7.2", while 100 displays "10" with no decimal.
if (_vol==100) { 
_aff = BA.NumberToString(10);
 }else {
_aff = anywheresoftware.b4a.keywords.Common.NumberFormat2(_vol/(double)10,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False);
 };
// _settextsize sets the label text itself and then refits its size.
_settextsize(mostCurrent._niveau,_aff);
 }else if(_mess.startsWith("sys.macro_preset ")) { 
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (253),(int) (255)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._bmac1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmac2.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmac3.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmac4.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmac5.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmac6.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmac7.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmac8.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0x32),(int) (0xcd),(int) (0x32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// The text after the 17-character prefix must equal a digit from 1 to 8; any other value matches
// no case and leaves all eight buttons in the reset colour.
switch (BA.switchObjectToInt(_mess.substring((int) (17)),"1","2","3","4","5","6","7","8")) {
 case 0: {
mostCurrent._bmac1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 1: {
mostCurrent._bmac2.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 2: {
mostCurrent._bmac3.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 3: {
mostCurrent._bmac4.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 4: {
mostCurrent._bmac5.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 5: {
mostCurrent._bmac6.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 6: {
mostCurrent._bmac7.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 7: {
mostCurrent._bmac8.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
}
;
 }else if(_mess.startsWith("sys.macro_name ")) { 
// Everything after the 15-character prefix is shown unchanged as the macro name.
mostCurrent._format.setText(BA.ObjectToCharSequence(_mess.substring((int) (15),_mess.length())));
 };
 };
 }else {
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (255),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._tel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 };
return "";
}
/**
 * Starts the query sequence as a resumable sub with no parent; the sub reaches the client and
 * activity through the static mostCurrent.
 */
public static void  _client_connected() throws Exception{
ResumableSub_Client_Connected rsub = new ResumableSub_Client_Connected(null);
rsub.resume(processBA, null);
}
/**
 * A state machine: each case sends one query, calls Sleep so the sub is resumed after 200 ms,
 * records the next state and returns. The queries go out at about 0, 200, 400 and 600 ms, and the
 * sub ends after a final wait.
 */
public static class ResumableSub_Client_Connected extends BA.ResumableSub {
public ResumableSub_Client_Connected(cp950 parent) {
this.parent = parent;
}
cp950 parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
switch (state) {
case -1:
return;

case 0:
// The state is set to -1 while a step runs and moves to the next step only after Sleep has been
// scheduled; at -1 the loop returns.
this.state = -1;
_connected = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._client._sendmessagestring("sys.fader ?");
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 1;
return;
case 1:
this.state = -1;
mostCurrent._client._sendmessagestring("sys.mute ?");
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 2;
return;
case 2:
this.state = -1;
mostCurrent._client._sendmessagestring("sys.macro_preset ?");
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 3;
return;
case 3:
this.state = -1;
mostCurrent._client._sendmessagestring("sys.macro_name ?");
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 4;
return;
// The last step sets the state to -1 and breaks, so the loop's next pass reaches case -1 and
// returns.
case 4:
this.state = -1;
break;
default:
break;
}
}
}
}
/**
 * Each complete response from tcpclient is handled as one line.
 */
public static String  _client_responseready() throws Exception{
_addline(mostCurrent._client._getstringresponse());
return "";
}
/**
 * Disconnecting clears _connected first, so "Deconnecte." takes _addline's not-connected branch.
 * Connecting sets up the client with main's address, port 61408 and 5000, and registers the two
 * named events on this class; _connected becomes true only when Client_Connected fires.
 */
public static String  _connecting_click() throws Exception{
if (_connected) { 
mostCurrent._client._disconnect();
_connected = anywheresoftware.b4a.keywords.Common.False;
_addline("Deconnecte.");
 }else {
mostCurrent._client._initialize(processBA,mostCurrent._main._adresseip,(int) (61408),(int) (5000));
mostCurrent._client._registerconnectedevent(getObject(),"Client_Connected");
mostCurrent._client._registerresponsereadyevent(getObject(),"Client_ResponseReady");
mostCurrent._client._connect();
 };
return "";
}
/**
 * Runs at every activity creation: fresh view wrappers and a new tcpclient, knob angle 315, and
 * the volume, mute and connection flags cleared.
 */
public static String  _globals() throws Exception{
mostCurrent._mac1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mac2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mac3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mac4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mac5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mac6 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mac7 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mac8 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mute = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._connecting = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._doigt = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._volume = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._touch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._newfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._niveau = new anywheresoftware.b4a.objects.LabelWrapper();
_pos = 315;
_vcentrex = 0;
_vcentrey = 0;
_distance = 0;
_silence = false;
_connected = false;
mostCurrent._pocd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_vol = (byte)0;
mostCurrent._client = new VelraRio.CMD.tcpclient();
mostCurrent._format = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mutepanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bmac1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bmac2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bmac3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bmac4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bmac5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bmac6 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bmac7 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bmac8 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Each preset button sends its number only while connected, then runs _maj to ask for the name and
 * level that go with it.
 */
public static String  _mac1_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("sys.macro_preset 1");
_maj();
 };
return "";
}
public static String  _mac2_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("sys.macro_preset 2");
_maj();
 };
return "";
}
public static String  _mac3_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("sys.macro_preset 3");
_maj();
 };
return "";
}
public static String  _mac4_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("sys.macro_preset 4");
_maj();
 };
return "";
}
public static String  _mac5_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("sys.macro_preset 5");
_maj();
 };
return "";
}
public static String  _mac6_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("sys.macro_preset 6");
_maj();
 };
return "";
}
public static String  _mac7_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("sys.macro_preset 7");
_maj();
 };
return "";
}
public static String  _mac8_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("sys.macro_preset 8");
_maj();
 };
return "";
}
/**
 * Starts the resumable sub that refreshes the macro name and the level after a preset change.
 */
public static void  _maj() throws Exception{
ResumableSub_MAJ rsub = new ResumableSub_MAJ(null);
rsub.resume(processBA, null);
}
/**
 * Waits 50 ms, asks for the macro name, waits 1000 ms, then asks for the fader level and ends. The
 * replies are shown by _addline when they arrive.
 */
public static class ResumableSub_MAJ extends BA.ResumableSub {
public ResumableSub_MAJ(cp950 parent) {
this.parent = parent;
}
cp950 parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (50));
this.state = 1;
return;
case 1:
this.state = -1;
mostCurrent._client._sendmessagestring("sys.macro_name ?");
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 2;
return;
case 2:
// After the final query the state stays -1, so the loop returns on its next pass.
this.state = -1;
mostCurrent._client._sendmessagestring("sys.fader ?");
break;
default:
break;
}
}
}
}
/**
 * Sends the opposite of the last reported mute state; _silence changes only when the device's mute
 * reply is parsed.
 */
public static String  _mute_click() throws Exception{
if (_silence==anywheresoftware.b4a.keywords.Common.False) { 
if (_connected) { 
mostCurrent._client._sendmessagestring("sys.mute 1");};
 }else {
if (_connected) { 
mostCurrent._client._sendmessagestring("sys.mute 0");};
 };
return "";
}
public static String  _process_globals() throws Exception{
_stu = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
/**
 * Finds the largest size at which the text fits the label's height by halving steps: shrink after
 * a pass that measured too tall, grow after one that fitted. The loop ends when the step is 0.5 or
 * less and the text fits. With a start of 72: too tall gives 36, fits gives 54, too tall gives 45.
 */
public static String  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _text) throws Exception{
float _deltasize = 0f;
int _height = 0;
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTextSize((float) (72));
_deltasize = _lbl.getTextSize();
_height = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text));
while (_deltasize>0.5 || _height>_lbl.getHeight()) {
_deltasize = (float) (_deltasize/(double)2);
// The height measured here belongs to the size set in the previous pass, before the adjustment
// below.
_height = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text));
if (_height>_lbl.getHeight()) { 
_lbl.setTextSize((float) (_lbl.getTextSize()-_deltasize));}
else {
_lbl.setTextSize((float) (_lbl.getTextSize()+_deltasize));};
 }
;
return "";
}
/**
 * Moves _doigt around the circle and turns each move of more than 15 degrees into one volume step.
 * Touches outside _doigt's rectangle, converted to _touch coordinates, are ignored, and so is the
 * action code.
 */
public static String  _touch_touch(int _action,float _x,float _y) throws Exception{
int _x0 = 0;
int _y0 = 0;
int _angle = 0;
_x0 = (int) (mostCurrent._doigt.getLeft()-mostCurrent._touch.getLeft());
_y0 = (int) (mostCurrent._doigt.getTop()-mostCurrent._touch.getTop());
if (_x>_x0 && _x<_x0+mostCurrent._doigt.getWidth() && _y>_y0 && _y<_y0+mostCurrent._doigt.getHeight()) { 
// The angle is ATan2D of the horizontal offset over the upward offset from the panel centre, minus
// 90: right gives 0, below gives 90, left gives -180. Results lie between -270 and 90.
_angle = (int) (anywheresoftware.b4a.keywords.Common.Round(anywheresoftware.b4a.keywords.Common.ATan2D(mostCurrent._touch.getLeft()+_x-_vcentrex,_vcentrey-(mostCurrent._touch.getTop()+_y)))-90);
mostCurrent._doigt.setLeft((int)(_vcentrex+_distance*anywheresoftware.b4a.keywords.Common.CosD(_angle)-mostCurrent._doigt.getWidth()/(double)2));
mostCurrent._doigt.setTop((int)(_vcentrey+_distance*anywheresoftware.b4a.keywords.Common.SinD(_angle)-mostCurrent._doigt.getHeight()/(double)2));
// A jump larger than 300 degrees shifts _pos by a full turn. Example: _pos 315 and a touch
// up-right at -45 differ by 360, so _pos becomes -45 and the level is unchanged.
if (anywheresoftware.b4a.keywords.Common.Abs(_angle-_pos)>300) { 
if (_angle-_pos>0) { 
_pos = (int) (_pos+360);}
else {
_pos = (int) (_pos-360);};
 };
// Clockwise raises the level and anticlockwise lowers it, one step at a time within 0 to 100; _pos
// then takes the new angle as the base for the next step.
if (anywheresoftware.b4a.keywords.Common.Abs(_angle-_pos)>15) { 
if (_angle-_pos>0) { 
if (_vol<100) { 
_vol = (byte) (_vol+1);}
;
 }else {
if (_vol>0) { 
_vol = (byte) (_vol-1);}
;
 };
_pos = _angle;
// The new level is sent only while connected; otherwise only the local count changes.
if (_connected) { 
mostCurrent._client._sendmessagestring("sys.fader "+BA.NumberToString(_vol));};
};
 };
return "";
}
}
