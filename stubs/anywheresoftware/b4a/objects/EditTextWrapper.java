// Stand-in for B4A's Core library (class EditTextWrapper): an input field.
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends LabelWrapper {
}
