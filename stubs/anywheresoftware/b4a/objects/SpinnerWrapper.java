// Stand-in for B4A's Core library (class SpinnerWrapper): a drop-down list of strings.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter() {
		if (object.getAdapter() == null)
			object.setAdapter(new ArrayAdapter<String>(object.getContext(), android.R.layout.simple_spinner_item));
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> a = (ArrayAdapter<String>) object.getAdapter();
		return a;
	}

	public void Add(String item) {
		adapter().add(item);
	}

	public int IndexOf(String item) {
		return adapter().getPosition(item);
	}

	public void setSelectedIndex(int index) {
		object.setSelection(index);
	}

	public String getSelectedItem() {
		return (String) object.getSelectedItem();
	}
}
