// Stand-in for B4A's Core library (class PanelWrapper): a view group that holds other views.
package anywheresoftware.b4a.objects;

public class PanelWrapper extends ViewWrapper<android.view.ViewGroup> {
}
