/*
 * Runs one remote-control screen on the B4A runtime: Android lifecycle callbacks are forwarded to
 * the process-level BA as hooks and named events, and WaitForLayout waits for the first real
 * layout before afterFirstLayout builds the activity BA, runs the globals and raises
 * activity_create and activity_resume. The screen talks to a processor through a tcpclient:
 * _connecting_click opens or closes the link, ResumableSub_Client_Connected queries the current
 * state, and each reply goes through _client_ResponseReady to _addline, which updates the mute
 * panel, level label, preset highlights and macro name. Dragging the knob handle in _touch_touch
 * steps the static _vol between 0 and 100 and sends it back. The static fields (_connected, _vol,
 * _pos, _silence) are shared by all these handlers, and the instance fields are reached through
 * mostCurrent.
 */
package VelraRio.CMD;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

/**
 * The Activity instance that is currently live is published in the static mostCurrent, and the
 * static handlers further down reach its views only through that field.
 */
public class cp850 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; WaitForLayout and ResumeMessage do
	 * nothing while it is null or points at another instance.
	 */
	public static cp850 mostCurrent;
	/**
	 * Reset to false in every onCreate and set by WaitForLayout just before it calls
	 * afterFirstLayout, so the first-layout setup runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; later instances, for
	 * example after a rotation, get false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by later instances, whereas
	 * activityBA is rebuilt for each instance in afterFirstLayout.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds the process BA, loads the subs of this class
		// and passes the display density to BALayout; any later creation instead finishes a
		// previous instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "VelraRio.CMD", "VelraRio.CMD.cp850");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (cp850).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout unpauses it, so no activity events are delivered
        // before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared reference to the old activity BA; afterFirstLayout sets it again for
        // this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so that WaitForLayout performs the first-layout setup again for this new
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is also handed to startFromActivity, and the 5 ms delayed post happens only when that
        // call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Class object used as the event target when the tcpclient callbacks are registered in
	 * _connecting_click.
	 */
	public static Class<?> getObject() {
		return cp850.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key; after the first key the existence of
		// activity_keypress is cached in onKeySubExist.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, Back is deferred through the handler and always reported as
            // handled; HandleKeyDelayed then decides whether the activity finishes.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys are raised synchronously, and only a false result from runDirectly
                // lets the framework see the key.
                if (new HandleKeyDelayed().runDirectly(keyCode))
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
        public boolean runDirectly(int keyCode) {
            // A null or true result means the sub consumed the key; a false result for Back
            // finishes the activity and still returns true, while a false result for any other key
            // returns false.
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
    /**
     * Runs only the onkeyup hook and reports whether that hook consumed the key.
     */
    private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		return false;
    }
    /**
     * Tri-state caches: null means the sub has not been looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpHandler(keyCode, event))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same rule as for activity_keypress: null or true from the sub consumes the key.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	 public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so that a later getIntent returns the newest intent instead of the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has created _activity, or a pause of an
        // instance that is no longer current, raises no activity_pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (cp850) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is kept rather than finishing is remembered, so that the next
        // onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        // On later resumes activity_resume comes from ResumeMessage; on the first resume
        // afterFirstLayout raises it itself.
        if (activityBA != null) { //will skip on the first time
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly so that a queued message does not keep it alive, and checks it
     * against mostCurrent both before unpausing and before raising activity_resume.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            cp850 mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (cp850) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The BA receives the full result first; the hook then gets only the request code and
        // result code, without data.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Each menu item raises "<eventname>_click" with the item title as the sender and always
     * reports the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        
        // The action bar home button is enabled through reflection, and only when
        // activity_actionbarhomeclick exists; any reflection failure is printed and the menu is
        // still built.
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returns false, which shows no menu, when addMenuItem was never called.
		if (menuItems == null)
			return false;
		for (B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
            // setShowAsAction is called through reflection on Honeycomb and later, and only for
            // items marked addToBar.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lower-cased with BA.cul before _click is appended in the listener.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
		// The home item raises activity_actionbarhomeclick with no sender; every other item goes
		// to the default handling.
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
        // The hook result is ignored and true is always returned, so the menu is always shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}

 	@Override
	public void addMenuItem(B4AMenuItem menuItem) {
		// Created on first use; items keep the order of the calls, which is the order
		// onCreateOptionsMenu adds them.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(menuItem);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // permissions and grantResults are read as parallel arrays by the same index.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Only PERMISSION_GRANTED counts as granted; every other value is reported as
            // denied. One event is raised per permission.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

	@Override
	protected void onStart() {
		super.onStart();
        processBA.runHook("onstart", this, null);
	}

	@Override
	protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
	}
 
	/**
	 * Builds the activity BA and the ActivityWrapper for this instance, runs the globals and
	 * raises create and resume, in that order.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending; in that case this
        // one does nothing.
        if (this != mostCurrent) {
			return;
        }
		activityBA = new BA(this, layout, processBA, "VelraRio.CMD", "VelraRio.CMD.cp850");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the counter for view ids so that the new layout starts numbering again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode SHELL is raised once per process, CREATE on every creation, and the
        // wrapper is then reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "VelraRio.CMD.cp850", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must come before activity_create, because _activity_create loads the layout into
        // the wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (cp850) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after activity_create; if this instance is no longer current, it stays
		// paused and no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (cp850) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Asks for the options menu to be rebuilt, so that items added during
				// activity_create are shown.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then copies the measured size into
	 * its layout params and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
			
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			} else {
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Looks up the class "<package>.main" by reflection; any failure is rethrown as a
     * RuntimeException, which stops creation.
     */
    public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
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
 * Knob angle in degrees, 315 after _globals; _touch_touch may move it outside 0–360 in steps of
 * 360 to follow the angle returned by ATan2D.
 */
public static int _pos = 0;
/**
 * _vcentrex, _vcentrey and _distance describe the circle of the handle in parent coordinates and
 * are set in _activity_create.
 */
public static double _vcentrex = 0;
public static double _vcentrey = 0;
public static double _distance = 0;
public static boolean _silence = false;
/**
 * Set to true in ResumableSub_Client_Connected and back to false in _connecting_click and
 * _globals; it gates every message that is sent.
 */
public static boolean _connected = false;
/**
 * A single drawable that is reinitialised with a new colour before each setBackground call that
 * uses it.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable _pocd = null;
/**
 * Level from 0 to 100 when changed by the knob; a fader reply is cast to byte unchanged.
 */
public static byte _vol = (byte)0;
public VelraRio.CMD.tcpclient _client = null;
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
public VelraRio.CMD.cp950 _cp950 = null;
public VelraRio.CMD.starter _starter = null;
/**
 * Worked example: a volume panel at left 100 with width 200 and a handle of width 40 gives
 * _distance 80 and _vcentrex 200, and _pos 315 places the handle at left 200 + 80·cos 315 − 20 ≈
 * 236.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("CP850",mostCurrent.activityBA);
// The title shows the address held in main._adresseip.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("CP850     "+mostCurrent._main._adresseip));
mostCurrent._newfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("lcddot_tr.ttf"));
mostCurrent._niveau.setTypeface((android.graphics.Typeface)(mostCurrent._newfont.getObject()));
// radius of the knob track and its centre, in parent coordinates
_distance = (double)(mostCurrent._volume.getWidth()/(double)2-mostCurrent._doigt.getWidth()/(double)2);
_vcentrex = mostCurrent._volume.getLeft()+mostCurrent._volume.getWidth()/(double)2;
_vcentrey = mostCurrent._volume.getTop()+mostCurrent._volume.getHeight()/(double)2;
mostCurrent._doigt.setLeft((int)(_vcentrex+_distance*anywheresoftware.b4a.keywords.Common.CosD(_pos)-mostCurrent._doigt.getWidth()/(double)2));
mostCurrent._doigt.setTop((int)(_vcentrey+_distance*anywheresoftware.b4a.keywords.Common.SinD(_pos)-mostCurrent._doigt.getHeight()/(double)2));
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
public static String  _addline(String _line) throws Exception{
String _mess = "";
// An empty line falls through every prefix test and only recolours _tel.
_mess = _line;
// Logs the length and text of each line.
anywheresoftware.b4a.keywords.Common.LogImpl("75898242",BA.NumberToString(_mess.length())+" : "+_mess,0);
if (_connected) { 
// While connected, every line first sets _tel to opaque red, and the prefix tests then decide any
// further updates.
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._tel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
if (_mess.startsWith("sys.")) { 
if (_mess.startsWith("sys.mute ")) { 
// The character at index 9 follows "sys.mute ": "sys.mute 1" paints the mute panel red and sets
// _silence, and any other character restores the pale colour and clears it.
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
// Parses everything after "sys.fader " as a double and casts it to byte, so "sys.fader 75" gives
// 75 and any fraction is dropped.
_vol = (byte)(Double.parseDouble(_mess.substring((int) (10),_mess.length())));
String _aff = "";
// 100 is shown as "10"; any other value is divided by ten and shown with exactly one decimal and
// no grouping, for example 75 gives "7.5" and 0 gives "0.0".
if (_vol==100) { 
_aff = BA.NumberToString(10);
 }else {
_aff = anywheresoftware.b4a.keywords.Common.NumberFormat2(_vol/(double)10,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False);
 };
_settextsize(mostCurrent._niveau,_aff);
 }else if(_mess.startsWith("sys.macro_preset ")) { 
// clear all preset buttons, then highlight the active one
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (253),(int) (255)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._bmac1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmac2.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmac3.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmac4.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmac5.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmac6.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmac7.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
mostCurrent._bmac8.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
// The active colour is opaque cyan.
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// The text after index 17 is matched against "1" to "8"; anything else matches no case and leaves
// all eight buttons cleared.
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
// Everything after "sys.macro_name " is shown in _format.
mostCurrent._format.setText(BA.ObjectToCharSequence(_mess.substring((int) (15),_mess.length())));
 };
 };
 }else {
// When not connected, _tel is painted green; "Deconnecte." from _connecting_click takes this path.
mostCurrent._pocd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (255),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._tel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._pocd.getObject()));
 };
return "";
}
/**
 * Starts the query sequence with no parent, and the sub reads its state through mostCurrent.
 */
public static void  _client_connected() throws Exception{
ResumableSub_Client_Connected rsub = new ResumableSub_Client_Connected(null);
rsub.resume(processBA, null);
}
/**
 * State machine: each case sends one query, asks Sleep to resume it 200 ms later and returns after
 * setting the next state, so the four queries go out about 200 ms apart.
 */
public static class ResumableSub_Client_Connected extends BA.ResumableSub {
public ResumableSub_Client_Connected(cp850 parent) {
this.parent = parent;
}
cp850 parent;

// queries the processor state one request at a time after connecting
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = -1;
// Set before the first query, so that the replies, which reach _addline through
// Client_ResponseReady, are handled on the connected path.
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
case 4:
// State 4 sets state -1, and the loop then returns, which ends the sequence.
this.state = -1;
break;
default:
break;
}
}
}
}
/**
 * Each response that is ready is passed to _addline as one line.
 */
public static String  _client_responseready() throws Exception{
_addline(mostCurrent._client._getstringresponse());
return "";
}
public static String  _connecting_click() throws Exception{
// Toggles the link: while connected it disconnects and repaints _tel through _addline, otherwise
// it sets up a new client.
if (_connected) { 
mostCurrent._client._disconnect();
_connected = anywheresoftware.b4a.keywords.Common.False;
_addline("Deconnecte.");
 }else {
// The client gets the address from main together with 61408 and 5000, and the callbacks are
// registered by name on this class before connect is called.
mostCurrent._client._initialize(processBA,mostCurrent._main._adresseip,(int) (61408),(int) (5000));
mostCurrent._client._registerconnectedevent(getObject(),"Client_Connected");
mostCurrent._client._registerresponsereadyevent(getObject(),"Client_ResponseReady");
mostCurrent._client._connect();
 };
return "";
}
/**
 * Creates new wrappers before LoadLayout binds them and resets the statics, so every new instance
 * starts disconnected, at level 0, with the knob at 315.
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
 * Each preset button sends its number and then runs _maj to refresh the name and level.
 */
public static String  _mac1_click() throws Exception{
// Presets are sent only while connected.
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
 * Starts the refresh sequence of ResumableSub_MAJ with no parent.
 */
public static void  _maj() throws Exception{
ResumableSub_MAJ rsub = new ResumableSub_MAJ(null);
rsub.resume(processBA, null);
}
/**
 * Timeline: after 50 ms the macro name is queried, and about 1000 ms later the fader level; the
 * replies arrive through _addline.
 */
public static class ResumableSub_MAJ extends BA.ResumableSub {
public ResumableSub_MAJ(cp850 parent) {
this.parent = parent;
}
cp850 parent;

// refreshes macro name and fader level after a preset change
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
 * Sends the opposite of _silence, and only while connected; _silence itself changes only when a
 * sys.mute reply reaches _addline.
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
// Created once per process and used by _settextsize to measure text height.
_stu = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
/**
 * Sets the text, starts at size 72 and adjusts the size until the measured height fits the label.
 */
public static String  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _text) throws Exception{
float _deltasize = 0f;
int _height = 0;
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTextSize((float) (72));
_deltasize = _lbl.getTextSize();
// The step starts at the size read back from the label and is halved on each pass; for a start of
// 72 the steps are 36, 18, 9 and so on.
_height = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text));
// binary search for the largest text size that fits the label height
while (_deltasize>0.5 || _height>_lbl.getHeight()) {
_deltasize = (float) (_deltasize/(double)2);
// Height is measured before the size changes, so each decision uses the size set in the previous
// pass; the loop goes on shrinking by ever smaller steps while the text is too tall.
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
 * The action is ignored, so down, move and up are all handled alike; x and y are relative to the
 * _touch panel.
 */
public static String  _touch_touch(int _action,float _x,float _y) throws Exception{
int _x0 = 0;
int _y0 = 0;
int _angle = 0;
// Position of the handle in the coordinates of the touch panel, used for the hit test below.
_x0 = (int) (mostCurrent._doigt.getLeft()-mostCurrent._touch.getLeft());
_y0 = (int) (mostCurrent._doigt.getTop()-mostCurrent._touch.getTop());
// only react when the finger is on the knob handle
if (_x>_x0 && _x<_x0+mostCurrent._doigt.getWidth() && _y>_y0 && _y<_y0+mostCurrent._doigt.getHeight()) { 
// Angle measured clockwise from the right, in the range −270 to 90: a finger right of the centre
// gives ATan2D(d, 0) − 90 = 0, and one below the centre gives 180 − 90 = 90.
_angle = (int) (anywheresoftware.b4a.keywords.Common.Round(anywheresoftware.b4a.keywords.Common.ATan2D(mostCurrent._touch.getLeft()+_x-_vcentrex,_vcentrey-(mostCurrent._touch.getTop()+_y)))-90);
mostCurrent._doigt.setLeft((int)(_vcentrex+_distance*anywheresoftware.b4a.keywords.Common.CosD(_angle)-mostCurrent._doigt.getWidth()/(double)2));
mostCurrent._doigt.setTop((int)(_vcentrey+_distance*anywheresoftware.b4a.keywords.Common.SinD(_angle)-mostCurrent._doigt.getHeight()/(double)2));
// unwrap the stored angle when the handle crosses the wrap-around point
if (anywheresoftware.b4a.keywords.Common.Abs(_angle-_pos)>300) { 
if (_angle-_pos>0) { 
_pos = (int) (_pos+360);}
else {
_pos = (int) (_pos-360);};
 };
// one volume step per 15 degrees of rotation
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
// The new level is sent only while connected; otherwise only _vol changes.
if (_connected) { 
mostCurrent._client._sendmessagestring("sys.fader "+BA.NumberToString(_vol));};
};
 };
return "";
}
}
