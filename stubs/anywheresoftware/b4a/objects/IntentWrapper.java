// Stand-in for B4A's Core library (class IntentWrapper): the intent that started a service.
package anywheresoftware.b4a.objects;

public class IntentWrapper {
	public android.content.Intent intent;
}
