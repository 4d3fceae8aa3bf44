// Stand-in for B4A's Core library (class LabelWrapper): a text view; text sizes are in sp.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
	public void setText(CharSequence text) {
		object.setText(text);
	}

	public String getText() {
		return object.getText().toString();
	}

	public void setTextSize(float size) {
		object.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public float getTextSize() {
		return object.getTextSize() / object.getResources().getDisplayMetrics().scaledDensity;
	}

	public void setTypeface(android.graphics.Typeface typeface) {
		object.setTypeface(typeface);
	}
}
