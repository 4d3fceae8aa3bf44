// Stand-in for B4A's Core library (class ActivityWrapper): loads a layout into the activity and
// runs its designer script.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	public void setTitle(CharSequence title) {
		((android.app.Activity) object.getContext()).setTitle(title);
	}

	/**
	 * Inflates res/layout/name (its root a merge of absolutely placed views), binds each view whose
	 * tag is a designer name to the module's field _name and to its subs, then runs the layout's
	 * designer script LS_name with the views in layout order.
	 */
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		// B4A reads the designer's .bal file from the assets. This stub inflates an Android XML
		// layout of the lowercased name instead.
		String name = layoutFile.toLowerCase(BA.cul);
		String pkg = ba.context.getPackageName();
		int first = object.getChildCount();
		LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier(name, "layout", pkg), object, true);
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		for (int i = first; i < object.getChildCount(); i++)
			bind(ba, object.getChildAt(i), views);
		ViewGroup.LayoutParams size = object.getLayoutParams();
		LayoutBuilder.width = size.width;
		LayoutBuilder.height = size.height;
		LayoutBuilder.scale = BALayout.deviceScale;
		Class.forName(pkg + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, size.width, size.height, BALayout.deviceScale);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(final BA ba, View view, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
		if (view.getTag() instanceof String) {
			final String tag = (String) view.getTag();
			ViewWrapper wrapper = new ViewWrapper();
			try {
				Field f = ba.activity.getClass().getField("_" + tag);
				if (f.get(ba.activity) == null)
					f.set(ba.activity, f.getType().getDeclaredConstructor().newInstance());
				wrapper = (ViewWrapper) f.get(ba.activity);
			} catch (NoSuchFieldException e) {
				// a view that the module does not declare is only laid out
			}
			wrapper.setObject(view);
			LayoutBuilder.ViewWrapperAndAnchor entry = new LayoutBuilder.ViewWrapperAndAnchor();
			entry.vw = wrapper;
			views.put(tag, entry);
			// Only click, touch and item-click subs are wired here. B4A also raises other view
			// events, such as LongClick.
			if (ba.subExists(tag + "_click")) {
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ba.raiseEvent(v, tag + "_click");
					}
				});
			}
			if (view instanceof ViewGroup && ba.subExists(tag + "_touch")) {
				view.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent e) {
						ba.raiseEvent(v, tag + "_touch", e.getAction(), e.getX(), e.getY());
						return true;
					}
				});
			}
			if (view instanceof AdapterView && ba.subExists(tag + "_itemclick")) {
				((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						ba.raiseEvent(parent, tag + "_itemclick", position, parent.getItemAtPosition(position));
					}
				});
			}
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				bind(ba, group.getChildAt(i), views);
		}
	}
}
