// Stand-in for B4A's Core library (class ListViewWrapper): a list of single lines.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private ArrayAdapter<CharSequence> adapter() {
		if (object.getAdapter() == null)
			object.setAdapter(new ArrayAdapter<CharSequence>(object.getContext(), android.R.layout.simple_list_item_1));
		@SuppressWarnings("unchecked")
		ArrayAdapter<CharSequence> a = (ArrayAdapter<CharSequence>) object.getAdapter();
		return a;
	}

	public void Clear() {
		adapter().clear();
	}

	public void AddSingleLine(CharSequence text) {
		adapter().add(text);
	}
}
