/*
 * Drives a remote-control screen for a networked device over TCP: a round dial sets a fader level,
 * a mute panel toggles mute and eight image buttons pick a format, each sending a text command
 * such as fader_level=45 through the tcpclient field. Replies come back through the client's
 * response event into _addline, which parses them, recolours panels and rewrites the level label,
 * so the mute and format highlights follow the device's answers. The Activity lifecycle methods
 * wrap the BA framework: onCreate waits for the first layout, then afterFirstLayout resets globals
 * and raises activity_create and activity_resume by name. mostCurrent and the static fields carry
 * state between these steps and the event subs.
 */
package VelraRio.CMD;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class cp650 extends Activity implements B4AActivity{
	/**
	 * The live instance; set in onCreate and onResume and cleared in onPause, so the static event
	 * subs reach views through it and the lifecycle runnables compare against it to drop stale
	 * work.
	 */
	public static cp650 mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width; reset in each onCreate so a new instance
	 * waits again.
	 */
	static boolean afterFirstLayout;
    static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance that was paused without finishing, so the next onCreate can
     * finish it and keep only one alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide framework object created by the first onCreate and reused by later instances;
     * every hook and event goes through it.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _in01 = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _in04 = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _in05 = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _in10 = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _in11 = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _inu1 = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _inu2 = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _inns = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _mute = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _connecting = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _doigt = null;
	public anywheresoftware.b4a.objects.PanelWrapper _volume = null;
	public anywheresoftware.b4a.objects.PanelWrapper _touch = null;
	public static anywheresoftware.b4a.objects.StringUtils _stu = null;
	public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _newfont = null;
	public anywheresoftware.b4a.objects.LabelWrapper _niveau = null;
	/**
	 * Last dial angle in degrees at which a volume step was taken; starts at 225 from _globals and
	 * can move by 360 when a drag crosses the wrap point.
	 */
	public static int _pos = 0;
	/**
	 * Dial centre in parent coordinates, with _distance as the radius on which the knob centre
	 * sits; all three are computed in _activity_create.
	 */
	public static double _vcentrex = 0;
	public static double _vcentrey = 0;
	public static double _distance = 0;
	/**
	 * Mirrors the device's mute state as reported by mute= replies, not the last tap.
	 */
	public static boolean _silence = false;
	public static boolean _connected = false;
	/**
	 * One drawable reinitialised before each use, so every setBackground call takes whatever
	 * colour was set just before it.
	 */
	public anywheresoftware.b4a.objects.drawable.ColorDrawable _pocd = null;
	/**
	 * Fader level kept in the range 0 to 100 by the touch handler; a byte holds it without
	 * overflow within that range.
	 */
	public static byte _vol = 0;
	public VelraRio.CMD.tcpclient _client = null;
	public anywheresoftware.b4a.objects.PanelWrapper _tel = null;
	public anywheresoftware.b4a.objects.PanelWrapper _b01 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _b04 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _b05 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _b10 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _b11 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _bu1 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _bu2 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _bns = null;
	public anywheresoftware.b4a.objects.PanelWrapper _mutepanel = null;
	public b4a.example.dateutils _dateutils = null;
	public VelraRio.CMD.main _main = null;
	public VelraRio.CMD.trinnov _trinnov = null;
	public VelraRio.CMD.cp750 _cp750 = null;
	public VelraRio.CMD.cp850 _cp850 = null;
	public VelraRio.CMD.cp950 _cp950 = null;
	public VelraRio.CMD.starter _starter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in a process builds processBA, loads the event subs and sets the
		// device scale; later creations reuse it and instead finish any leftover paused instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "VelraRio.CMD", "VelraRio.CMD.cp650");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (cp650).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised activity_create, so events are not
        // treated as reaching a running activity before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the layout wait started here, with a 5 ms
        // delay.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins the layout params to the
	 * measured size and runs afterFirstLayout once; it stops early if the activity was paused
	 * meanwhile (mostCurrent null).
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
	 * Builds the activity-level BA, resets ViewWrapper ids, then runs process globals, globals,
	 * activity_create with isFirst, and finally activity_resume; the repeated mostCurrent checks
	 * drop the work if another instance took over.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "VelraRio.CMD", "VelraRio.CMD.cp650");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			// In shell mode the CREATE event hands the framework objects over before the activity
			// wrapper is reinitialised for it.
			processBA.raiseEvent2(null, true, "CREATE", true, "VelraRio.CMD.cp650", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // _globals runs on every creation, so _connected, _vol, _pos and the client object are
        // reset each time this screen is rebuilt.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (cp650) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so the first creation in the process sees true and
		// later ones false.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (cp650) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// invalidateOptionsMenu is called by reflection so menu items added during
				// activity_create are shown; failures are only printed.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only if an activity_actionbarhomeclick sub exists,
            // matching the check in onOptionsItemSelected.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and the collected items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		
        if (menuItems == null)
            return false;
        for (final B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with the framework culture so the raised name is
            // eventname_click in lower case.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Order: a hook may consume the key first, then activity_keypress if that sub exists, else
		// the default handling; subExists is looked up once and cached in onKeySubExist.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On newer platforms the back key is handled by a posted runnable after onKeyDown has
			// returned true, rather than inside the key callback.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	 private class HandleKeyDelayed implements Runnable {
		 int kc;
		 public void run() {
			 runDirectly(kc);
		 }
		/**
		 * A null or true result from activity_keypress consumes the key; false on the back key
		 * finishes the activity, and false on any other key lets the default handling run.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		 
	 }
     @Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    	 if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
 			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As in onKeyDown, a null or true result consumes the key; the sub lookup is cached in
			// onKeyUpSubExist.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	 public void onPause() {
		super.onPause();
        // Returns early if the activity was paused before afterFirstLayout created _activity, or
        // if a newer instance is already current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (cp650) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate finishes it;
        // onDestroy clears the reference.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // A resume during creation is skipped because afterFirstLayout raises activity_resume
        // itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterFirstLayout)
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Runs activity_resume after onResume returns, but only if the same instance is still current
      * both before and after unpausing processBA.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			cp650 mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (cp650) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    	 
     }
	 @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the framework first; the hook receives only the request and result
		// codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        // One event is raised per permission in request order.
        if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        // Each result is raised as an event with the permission name and a granted flag.
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
private Boolean onKeySubExist = null, onKeyUpSubExist = null;
/**
 * Finds the main class of this package by reflection and runs its initializeProcessGlobals; any
 * failure, such as a missing class or method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
            	throw new RuntimeException(e);
            }
    
}
public static Class<?> getObject() {
		return cp650.class;
	}
/**
 * Loads the CP650 layout, puts the target address from main in the title and sets the level label
 * to the asset font before positioning the knob.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("CP650",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("CP650     "+mostCurrent._main._adresseip));
mostCurrent._newfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("QuartzMS.ttf"));
mostCurrent._niveau.setTypeface((android.graphics.Typeface)(mostCurrent._newfont.getObject()));
// place the knob on the dial's circle at the stored angle
_distance = (double) (mostCurrent._volume.getWidth()/(double)2-mostCurrent._doigt.getWidth()/(double)2);
_vcentrex = (double) (mostCurrent._volume.getLeft()+mostCurrent._volume.getWidth()/(double)2);
_vcentrey = (double) (mostCurrent._volume.getTop()+mostCurrent._volume.getHeight()/(double)2);
// Subtracting half the knob size places the knob's centre, not its corner, on the circle; at the
// default 225 degrees cos and sin are both about -0.71, putting the knob up and to the left of the
// centre in screen coordinates.
mostCurrent._doigt.setLeft((int) (_vcentrex+_distance*anywheresoftware.b4a.keywords.Common.CosD(_pos)-mostCurrent._doigt.getWidth()/(double)2));
mostCurrent._doigt.setTop((int) (_vcentrey+_distance*anywheresoftware.b4a.keywords.Common.SinD(_pos)-mostCurrent._doigt.getHeight()/(double)2));
// Shows a placeholder until a fader_level reply arrives.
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
 * Parses one reply line from the device. While connected, it paints the tel panel red and then
 * handles mute=, fader_level= and format_button= lines; when not connected it only paints tel
 * green.
 */
public static String  _addline(String _line) throws Exception{
String _mess = "";
_mess = _line;
anywheresoftware.b4a.keywords.Common.LogImpl("71900546",BA.NumberToString(_mess.length())+" : "+_mess,0);
if (_connected) { 
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0xff),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._tel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("71900557",BA.NumberToString(_mess.length())+": "+_mess,0);
if (_mess.length()>=5) { 
// mute=1 paints the mute panel red and sets _silence; any other character after mute= paints it
// pale cream and clears it.
if ((_mess.substring((int) (0),(int) (5))).equals("mute=")) { 
if ((_mess.substring((int) (5),(int) (6))).equals("1")) { 
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0xff),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._mutepanel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
_silence = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0xfe),(int) (0xfd),(int) (0xdd)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._mutepanel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
_silence = anywheresoftware.b4a.keywords.Common.False;
 };
 }else if((_mess.substring((int) (0),(int) (5))).equals("error")) { 
 // error replies are ignored
 }else if(_mess.startsWith("fader_level=")) { 
// The text after fader_level= is parsed as a double and truncated, so 45.7 gives 45.
_vol = (byte) (int) (Double.parseDouble(_mess.substring((int) (12))));
// 100 is shown as 10; other values are divided by ten with exactly one decimal and at least one
// integer digit, so 45 shows 4.5 and 7 shows 0.7.
if (_vol==100) { 
mostCurrent._niveau.setText(BA.ObjectToCharSequence(10));
 }else {
mostCurrent._niveau.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_vol/(double)10,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)));
 };
// Refits the font so the new text fills the label height.
_settextsize(mostCurrent._niveau,mostCurrent._niveau.getText());
 }else if(_mess.startsWith("format_button=")) { 
// reset every format button, then highlight the selected one
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0xfe),(int) (0xfd),(int) (0xdd)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._b01.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._b04.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._b05.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._b10.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._b11.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bu1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bu2.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bns.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
// Green is prepared after the reset so only the panel picked by the digit below gets it.
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0x32),(int) (0xcd),(int) (0x32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// The single character after format_button= picks a panel: 0 to 7 map to b01, b04, b05, b10, b11,
// bu1, bu2 and bns; any other character leaves all of them reset.
switch (BA.switchObjectToInt(_mess.substring((int) (14),(int) (15)),"0","1","2","3","4","5","6","7")) {
case 0:
mostCurrent._b01.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break;
case 1:
mostCurrent._b04.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break;
case 2:
mostCurrent._b05.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break;
case 3:
mostCurrent._b10.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break;
case 4:
mostCurrent._b11.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break;
case 5:
mostCurrent._bu1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break;
case 6:
mostCurrent._bu2.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break;
case 7:
mostCurrent._bns.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 break;
}
;
 };
 };
 }else {
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0xff),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._tel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 };
return "";
}
/**
 * Raised by the client once the socket is up; marks the link live and asks for the current fader
 * level, mute state and format so _addline can fill the screen.
 */
public static String  _client_connected() throws Exception{
_connected = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._client._sendmessagestring("fader_level=?");
mostCurrent._client._sendmessagestring("mute=?");
mostCurrent._client._sendmessagestring("format_button=?");
return "";
}
/**
 * Raised by the client when a response is ready; the text is fed straight to _addline.
 */
public static String  _client_responseready() throws Exception{
_addline(mostCurrent._client._getstringresponse());
return "";
}
/**
 * Toggles the link. When connected, it sends exit=1, disconnects, clears the flag and passes a
 * status line to _addline, which then only paints tel green because _connected is already false.
 */
public static String  _connecting_click() throws Exception{
if (_connected) { 
mostCurrent._client._sendmessagestring("exit=1");
mostCurrent._client._disconnect();
_connected = anywheresoftware.b4a.keywords.Common.False;
_addline("Deconnecte.");
 }else {
// Connects to the address held by main on port 61412, and registers the two handlers of this class
// by name before connecting so the connected event is not missed.
mostCurrent._client._initialize(processBA,mostCurrent._main._adresseip,(int) (61412),(int) (5000));
mostCurrent._client._registerconnectedevent(cp650.getObject(),"Client_Connected");
mostCurrent._client._registerresponsereadyevent(cp650.getObject(),"Client_ResponseReady");
mostCurrent._client._connect();
 };
return "";
}
/**
 * Creates fresh wrappers for every view field and resets the dial, volume and link state; the
 * layout load in _activity_create then binds the wrappers to the views.
 */
public static String  _globals() throws Exception{
mostCurrent._in01 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._in04 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._in05 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._in10 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._in11 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._inu1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._inu2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._inns = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mute = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._connecting = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._doigt = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._volume = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._touch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._newfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._niveau = new anywheresoftware.b4a.objects.LabelWrapper();
// Initial knob angle in degrees used by _activity_create to place the knob.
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
mostCurrent._b01 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._b04 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._b05 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._b10 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._b11 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bu1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bu2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bns = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mutepanel = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Each format image sends its index only while connected; the panel highlight changes only when
 * the format_button= reply comes back through _addline.
 */
public static String  _in01_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("format_button=0");
 };
return "";
}
public static String  _in04_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("format_button=1");
 };
return "";
}
public static String  _in05_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("format_button=2");
 };
return "";
}
public static String  _in10_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("format_button=3");
 };
return "";
}
public static String  _in11_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("format_button=4");
 };
return "";
}
public static String  _inns_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("format_button=7");
 };
return "";
}
public static String  _inu1_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("format_button=5");
 };
return "";
}
public static String  _inu2_click() throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("format_button=6");
 };
return "";
}
/**
 * Sends the opposite of the device's last reported mute state; _silence itself changes only when
 * the mute= reply arrives.
 */
public static String  _mute_click() throws Exception{
if (_silence==anywheresoftware.b4a.keywords.Common.False) { 
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("mute=1");
 };
 }else {
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._client._sendmessagestring("mute=0");
 };
 };
return "";
}
/**
 * StringUtils is process-wide because _settextsize uses it to measure text.
 */
public static String  _process_globals() throws Exception{
_stu = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
/**
 * Fits _text to the label's height by a binary-style search on font size. It starts at 72 with a
 * step equal to the current size; each pass halves the step, measures, then shrinks if too tall or
 * grows if it fits, until the step is at most 0.5 and the last measurement fit.
 */
public static String  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _l,String _text) throws Exception{
float _deltasize = 0f;
int _height = 0;
_l.setText(BA.ObjectToCharSequence(_text));
_l.setTextSize((float) (72));
// The first halving gives a step of half the starting size, so from 72 the sizes go 36, then 54 or
// 18, and so on.
_deltasize = _l.getTextSize();
_height = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_text));
// halve the step each pass, shrinking or growing the text until it fits the label height
while (_deltasize>0.5 || _height>_l.getHeight()) {
_deltasize = (float) (_deltasize/(double)2);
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
 * Drags the knob around the dial and turns rotation into volume steps. x and y are relative to the
 * touch panel, so the knob's position is converted into that panel's coordinates for the hit test.
 */
public static String  _touch_touch(int _action,float _x,float _y) throws Exception{
int _left = 0;
int _top = 0;
int _angle = 0;
_left = (int) (mostCurrent._doigt.getLeft()-mostCurrent._touch.getLeft());
_top = (int) (mostCurrent._doigt.getTop()-mostCurrent._touch.getTop());
// only react when the touch lies on the knob
if (_x>_left && _x<_left+mostCurrent._doigt.getWidth()) { 
if (_y>_top && _y<_top+mostCurrent._doigt.getHeight()) { 
// The touch is moved to parent coordinates and measured from the dial centre; ATan2D gets the
// horizontal offset first and the upward offset second, and 90 is subtracted so that right of
// centre gives 0, below 90, left -180 and above -90.
_angle = (int) (anywheresoftware.b4a.keywords.Common.Round(anywheresoftware.b4a.keywords.Common.ATan2D(_x+mostCurrent._touch.getLeft()-_vcentrex,_vcentrey-(_y+mostCurrent._touch.getTop())))-90);
mostCurrent._doigt.setLeft((int) (_vcentrex+_distance*anywheresoftware.b4a.keywords.Common.CosD(_angle)-mostCurrent._doigt.getWidth()/(double)2));
mostCurrent._doigt.setTop((int) (_vcentrey+_distance*anywheresoftware.b4a.keywords.Common.SinD(_angle)-mostCurrent._doigt.getHeight()/(double)2));
// compensate for the jump when the angle wraps around
if ((anywheresoftware.b4a.keywords.Common.Abs(_angle-_pos))>300) { 
// Angles run from -270 to 90 here while the default _pos is 225; a first touch at the upper left
// gives -135, the gap is 360, so _pos becomes -135 and no volume step is taken.
if (_angle-_pos>0) { 
_pos = (int) (_pos+360);
 }else {
_pos = (int) (_pos-360);
 };
 };
// every 15 degrees of rotation changes the volume by one step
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
// The new level is sent only while connected; the label is updated only when the fader_level reply
// reaches _addline.
_pos = _angle;
if (_connected) { 
mostCurrent._client._sendmessagestring("fader_level="+BA.NumberToString(_vol));
 };
 };
 };
 };
return "";
}
}
