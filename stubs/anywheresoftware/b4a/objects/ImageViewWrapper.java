// Stand-in for B4A's Core library (class ImageViewWrapper).
package anywheresoftware.b4a.objects;

public class ImageViewWrapper extends ViewWrapper<android.widget.ImageView> {
}
