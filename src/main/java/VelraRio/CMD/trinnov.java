/*
 * Remote control screen for one processor. It connects over TCP to the address chosen on the start
 * screen and shows the volume on a label with a font from the assets. The user turns a round knob
 * to change the volume, taps eight buttons to load presets, and taps one button to toggle mute.
 * Commands go out through tcpclient only while _connected is true, and _client_responseready hands
 * each incoming line to _addline. _addline updates the label, mute and preset buttons from what
 * the processor reports, so the screen shows the processor's state rather than the last tap. The
 * Activity lifecycle code works as in main.
 */
package VelraRio.CMD;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class trinnov extends Activity {
	/**
	 * Instance whose views the static subs below use; it is cleared on pause and set again on
	 * resume.
	 */
	public static trinnov mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	public static WeakReference<Activity> previousOne;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "VelraRio.CMD", "VelraRio.CMD.trinnov");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (trinnov).");
				p.finish();
			}
		}
		processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// As in main, the layout poll is also handed to the starter helper, and it is posted here
		// when the helper returns true.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}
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
	 * Raises activity_create and then, if this instance is still current, activity_resume; events
	 * stay paused until then.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "VelraRio.CMD", "VelraRio.CMD.trinnov");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (trinnov) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (trinnov) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		BA.LogInfo("** Activity (trinnov) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// A paused instance that is not finishing is finished by the next onCreate.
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
		// The first resume is raised from afterFirstLayout, so only later resumes are posted here.
		if (activityBA != null) {
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
	}
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			trinnov mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (trinnov) Resume **");
			if (mc != mostCurrent)
				return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Looks up main by package name and calls its initializeProcessGlobals, which sets every
	 * module's process globals once per process. Failures are rethrown unchecked.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static Class<?> getObject() {
		return trinnov.class;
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
public static anywheresoftware.b4a.objects.StringUtils _stu = null;
/**
 * Knob angle in degrees, clockwise from the right, at which the last volume step was counted. It
 * starts at 315 (upper right) and can shift by multiples of 360 when _touch_touch handles the
 * wrap.
 */
public static int _pos = 0;
/**
 * Centre of the volume panel in its parent's coordinates, computed in _activity_create.
 */
public static double _vcentrex = 0;
public static double _vcentrey = 0;
/**
 * Radius of the knob's path: half the panel width minus half the knob width, so the knob stays
 * inside the panel.
 */
public static double _distance = 0;
/**
 * Mute state as last reported by the processor, not as last tapped.
 */
public static boolean _silence = false;
/**
 * True from the connected event until the user disconnects; every send below checks it.
 */
public static boolean _connected = false;
/**
 * Re-initialized with a colour and a 35 dip corner radius before each group of setBackground
 * calls.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable _pocd = null;
/**
 * Volume in dB. _touch_touch keeps it between -100 and 0 in 0.5 steps, and VOLUME lines overwrite
 * it.
 */
public static double _vol = 0;
/**
 * Preset number as text, 0 to 7 for the eight buttons; empty until the first CURRENT_PRESET line.
 */
public static String _preset = "";
public VelraRio.CMD.tcpclient _client = null;
public anywheresoftware.b4a.objects.LabelWrapper _format = null;
public b4a.example.dateutils _dateutils = null;
public VelraRio.CMD.main _main = null;
public VelraRio.CMD.cp650 _cp650 = null;
public VelraRio.CMD.cp750 _cp750 = null;
public VelraRio.CMD.cp850 _cp850 = null;
public VelraRio.CMD.cp950 _cp950 = null;
public VelraRio.CMD.starter _starter = null;
/**
 * Loads the layout, titles the screen with the address from main, applies the font to the level
 * label and places the knob on its circle at _pos. For example, a 200 px panel and a 40 px knob
 * give _distance 80. At 315 degrees cos is 0.707 and sin is -0.707, so the knob centre sits about
 * 57 px right of and 57 px above the panel centre, because screen y grows downwards.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("trinnov",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Trinnov     "+mostCurrent._main._adresseip));
mostCurrent._newfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("lcddot_tr.ttf"));
mostCurrent._niveau.setTypeface((android.graphics.Typeface)(mostCurrent._newfont.getObject()));
_distance = (double)(mostCurrent._volume.getWidth()/(double)2-mostCurrent._doigt.getWidth()/(double)2);
_vcentrex = mostCurrent._volume.getLeft()+mostCurrent._volume.getWidth()/(double)2;
_vcentrey = mostCurrent._volume.getTop()+mostCurrent._volume.getHeight()/(double)2;
mostCurrent._doigt.setLeft((int)(_vcentrex+_distance*anywheresoftware.b4a.keywords.Common.CosD(_pos)-mostCurrent._doigt.getWidth()/(double)2));
mostCurrent._doigt.setTop((int)(_vcentrey+_distance*anywheresoftware.b4a.keywords.Common.SinD(_pos)-mostCurrent._doigt.getHeight()/(double)2));
// Shows -.- until the processor reports a volume.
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
 * Handles one line from the processor: VOLUME x (dB), MUTE n, CURRENT_PRESET n and LABEL n: name.
 * While connected, every line turns _connecting red; once disconnected, green.
 */
public static String  _addline(String _line) throws Exception{
String _mess = "";
_mess = _line;
anywheresoftware.b4a.keywords.Common.LogImpl("76160386",BA.NumberToString(_mess.length())+" : "+_mess,0);
if (_connected) { 
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._connecting.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
if (_mess.startsWith("VOLUME ")) { 
// The prefix VOLUME plus a space is 7 characters, so the rest is the number; for example, VOLUME
// -23.5 gives -23.5. A value that isn't a number makes parseDouble throw.
_vol = Double.parseDouble(_mess.substring((int) (7)));
// Formatted with exactly one decimal and no grouping, so -20 shows as -20.0, and then fitted to
// the label.
_settextsize(mostCurrent._niveau,anywheresoftware.b4a.keywords.Common.NumberFormat2(_vol,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False));
 }else if(_mess.startsWith("MUTE ")) { 
// Only 1 counts as muted; any other value clears the mute.
if ((_mess.substring((int) (5))).equals("1")) { 
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._mute.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
_silence = anywheresoftware.b4a.keywords.Common.True;
}else {
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (254),(int) (253),(int) (221)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._mute.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
_silence = anywheresoftware.b4a.keywords.Common.False;
};
 }else if(_mess.startsWith("CURRENT_PRESET ")) { 
// The prefix CURRENT_PRESET plus a space is 15 characters. The rest is kept as text so it can be
// matched against the LABEL prefix below.
_preset = _mess.substring((int) (15));
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (254),(int) (253),(int) (221)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// All eight buttons are reset to the pale colour first, so only the current preset ends up
// highlighted.
mostCurrent._mac1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._mac2.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._mac3.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._mac4.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._mac5.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._mac6.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._mac7.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._mac8.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0x32),(int) (0xcd),(int) (0x32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// Values 0 to 7 select a button; any other value leaves all eight pale.
switch (BA.switchObjectToInt(_preset,"0","1","2","3","4","5","6","7")) {
 case 0: {
mostCurrent._mac1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 1: {
mostCurrent._mac2.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 2: {
mostCurrent._mac3.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 3: {
mostCurrent._mac4.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 4: {
mostCurrent._mac5.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 5: {
mostCurrent._mac6.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 6: {
mostCurrent._mac7.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
case 7: {
mostCurrent._mac8.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break; }
}
;
 }else if(_mess.startsWith("LABEL "+_preset+": ")) { 
// Only the label of the current preset is shown. For example, with _preset 3, the line LABEL 3:
// Scope shows Scope. Labels for other presets, and any that arrive before a CURRENT_PRESET line,
// are ignored.
mostCurrent._format.setText(BA.ObjectToCharSequence(_mess.substring((int) (("LABEL "+_preset+": ").length()))));
 };
 }else {
// Reached, for example, through the Deconnecte. line from _connecting_click after _connected has
// been cleared.
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (255),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._connecting.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 };
return "";
}
/**
 * Raised by tcpclient on the UI thread once the socket is open; id cmd is sent before any user
 * command.
 */
public static String  _client_connected() throws Exception{
_connected = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._client._sendmessagestring("id cmd");
return "";
}
public static String  _client_responseready() throws Exception{
// Reads the line that tcpclient stored just before raising this sub.
_addline(mostCurrent._client._getstringresponse());
return "";
}
/**
 * Toggles the connection. Connecting reuses the same tcpclient with the address from main, port
 * 44100 and a 5000 ms timeout. _connected becomes true only when Client_Connected is raised, so
 * until then a tap starts another attempt and sends are skipped.
 */
public static String  _connecting_click() throws Exception{
if (_connected) { 
mostCurrent._client._disconnect();
// Cleared before the Deconnecte. line so that _addline takes its disconnected branch and turns the
// indicator green.
_connected = anywheresoftware.b4a.keywords.Common.False;
_addline("Deconnecte.");
 }else {
mostCurrent._client._initialize(processBA,mostCurrent._main._adresseip,(int) (44100),(int) (5000));
// The subs are passed as name strings and called on this module through CallSubNew, so renaming
// them breaks the link.
mostCurrent._client._registerconnectedevent(getObject(),"Client_Connected");
mostCurrent._client._registerresponsereadyevent(getObject(),"Client_ResponseReady");
mostCurrent._client._connect();
 };
return "";
}
/**
 * Runs for each new instance before activity_create, so knob, volume, mute, preset and connection
 * state, as well as the tcpclient, start fresh with every screen.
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
// Lowest volume until a VOLUME line reports the real one.
_vol = -100;
_preset = "";
mostCurrent._client = new VelraRio.CMD.tcpclient();
mostCurrent._format = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Sends a zero-based preset number that matches the CURRENT_PRESET numbering; the button turns
 * green only when the processor reports the change.
 */
public static String  _mac1_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("loadp 0");
 };
return "";
}
public static String  _mac2_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("loadp 1");
 };
return "";
}
public static String  _mac3_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("loadp 2");
 };
return "";
}
public static String  _mac4_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("loadp 3");
 };
return "";
}
public static String  _mac5_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("loadp 4");
 };
return "";
}
public static String  _mac6_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("loadp 5");
 };
return "";
}
public static String  _mac7_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("loadp 6");
 };
return "";
}
public static String  _mac8_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("loadp 7");
 };
return "";
}
/**
 * Asks for the opposite of the reported mute state. _silence changes only when a MUTE line
 * arrives, so two quick taps both send the same command.
 */
public static String  _mute_click() throws Exception{
if (_silence==anywheresoftware.b4a.keywords.Common.False) { 
if (_connected) { 
mostCurrent._client._sendmessagestring("mute 1");};
 }else {
if (_connected) { 
mostCurrent._client._sendmessagestring("mute 0");};
 };
return "";
}
/**
 * _settextsize uses StringUtils to measure the height of wrapped text.
 */
public static String  _process_globals() throws Exception{
_stu = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
/**
 * Fits text to the label's height with a halving search on the size, starting at 72. Each pass
 * halves the step, then shrinks the size if the text measured before the change is taller than the
 * label, and grows it otherwise. For example, with a first step of 72, text too tall at 72 gives
 * 36, and text that fits at 36 gives 54. The loop ends once the step is at most 0.5 and the last
 * measured height fits.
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
 * Moves the knob round its circle while the finger is on it and turns angle changes into 0.5 dB
 * steps. x and y are relative to the touch panel, and the knob's box is converted to the same
 * frame, so a touch outside it is ignored whatever its action.
 */
public static String  _touch_touch(int _action,float _x,float _y) throws Exception{
int _x0 = 0;
int _y0 = 0;
int _angle = 0;
_x0 = (int) (mostCurrent._doigt.getLeft()-mostCurrent._touch.getLeft());
_y0 = (int) (mostCurrent._doigt.getTop()-mostCurrent._touch.getTop());
if (_x>_x0 && _x<_x0+mostCurrent._doigt.getWidth() && _y>_y0 && _y<_y0+mostCurrent._doigt.getHeight()) { 
// Angle in degrees clockwise from the right, in the range -270 to 90. ATan2D of the centre offset,
// with y flipped, gives 0 straight up, and subtracting 90 moves 0 to the right; for example, a
// touch straight above the centre gives -90.
_angle = (int) (anywheresoftware.b4a.keywords.Common.Round(anywheresoftware.b4a.keywords.Common.ATan2D(mostCurrent._touch.getLeft()+_x-_vcentrex,_vcentrey-(mostCurrent._touch.getTop()+_y)))-90);
mostCurrent._doigt.setLeft((int)(_vcentrex+_distance*anywheresoftware.b4a.keywords.Common.CosD(_angle)-mostCurrent._doigt.getWidth()/(double)2));
mostCurrent._doigt.setTop((int)(_vcentrey+_distance*anywheresoftware.b4a.keywords.Common.SinD(_angle)-mostCurrent._doigt.getHeight()/(double)2));
// Handles the jump at straight down, where the angle passes from 90 to -270, and also the starting
// value of 315. _pos is moved 360 toward the new angle; for example, _pos 85 and angle -268 give
// _pos -275, which is a 7 degree move.
if (anywheresoftware.b4a.keywords.Common.Abs(_angle-_pos)>300) { 
if (_angle-_pos>0) { 
_pos = (int) (_pos+360);}
else {
_pos = (int) (_pos-360);};
 };
// Only moves of more than 15 degrees count, and each event gives one step however large the move.
// Clockwise raises the volume up to 0 and anticlockwise lowers it down to -100. Smaller moves
// leave _pos alone, so they add up.
if (anywheresoftware.b4a.keywords.Common.Abs(_angle-_pos)>15) { 
if (_angle-_pos>0) { 
if (_vol<0) { 
_vol = _vol+0.5;}
;
 }else {
if (_vol>-100) { 
_vol = _vol-0.5;}
;
 };
// _pos moves only here, so the next step is measured from this angle.
_pos = _angle;
if (_connected) { 
// The level label changes only through VOLUME lines in _addline.
mostCurrent._client._sendmessagestring("volume "+BA.NumberToString(_vol));};
};
 };
return "";
}
}
