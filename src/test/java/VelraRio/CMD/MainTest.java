/*
 * Tests the main screen: the list of auditoriums that is added to, modified, deleted and saved to
 * salles.txt, the toasts that refuse bad input, and the go button that starts the screen for the
 * chosen model. The helpers fill, press, select and lines act on main's views and read them back.
 * They idle the looper after each action, so work posted by a click runs before the asserts.
 */
package VelraRio.CMD;

import static VelraRio.CMD.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/** The README's start command: main as the launcher starts it, drawn to target/main.png. */
	@Test
	public void launcherStartsMain() throws Exception {
		main m = launchMain();
		// Launching main must also start the starter service.
		assertEquals(starter.class.getName(), shadowOf(m).getNextStartedService().getComponent().getClassName());
		assertEquals(5, m._b4xcombobox1.getObject().getCount());
		assertTrue(m._wifiip.getText().matches("IP : \\d+\\.\\d+\\.\\d+\\.\\d+"));
		screenshot(m, "main");
		press(m, "apropos");
		assertEquals("CMD version 1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/**
	 * The model is chosen by its index in the combo box, so it must be one of the entries listed
	 * there.
	 */
	static void fill(main m, String name, String model, String address) {
		m._salle.setText(name);
		m._b4xcombobox1.setSelectedIndex(m._b4xcombobox1.IndexOf(model));
		m._ipadress.setText(address);
	}

	static void press(main m, String tag) {
		// Views are found by their tag under the content root.
		click(m.findViewById(android.R.id.content).findViewWithTag(tag));
	}

	static void select(main m, int line) {
		ListView list = m._scvlist.getObject();
		// Position and id are both the line index; idle(1) runs what the click posts.
		list.performItemClick(null, line, line);
		idle(1);
	}

	static String lines(main m) {
		ListView list = m._scvlist.getObject();
		StringBuilder b = new StringBuilder();
		// Each item's text is followed by '|', so an empty list gives "" and a single line ends in
		// one '|'.
		for (int i = 0; i < list.getCount(); i++)
			b.append(list.getItemAtPosition(i)).append('|');
		return b.toString();
	}

	@Test
	public void managesAuditoriumsAndOpensTheChosenOne() throws Exception {
		main m = launchMain();
		fill(m, "Salle 1", "CP650", "10.0.0.1");
		press(m, "btnadd");
		fill(m, "Salle 2", "CP850", "10.0.0.2");
		press(m, "btnadd");
		select(m, 0);
		assertEquals("Salle 1", m._salle.getText());
		fill(m, "Salle 1", "Trinnov", "10.0.0.9");
		press(m, "btnmodif");
		select(m, 1);
		assertEquals("CP850", m._b4xcombobox1.getSelectedItem());
		press(m, "btndelete");
		// Salle 2 is deleted after Salle 1 was changed, so only the changed line remains, shown
		// with three spaces between fields and saved as name;model;address.
		assertEquals("Salle 1   Trinnov   10.0.0.9|", lines(m));
		assertEquals(Arrays.asList("Salle 1;Trinnov;10.0.0.9"), Files.readAllLines(Paths.get(m.getFilesDir().getPath(), "salles.txt")));

		// An empty name must be refused with a toast, and nothing is added.
		fill(m, "", "CP650", "10.0.0.3");
		press(m, "btnadd");
		assertEquals("Nom et adresse IP obligatoires.", ShadowToast.getTextOfLatestToast());
		m.finish();

		// A new main instance must reload the list from salles.txt.
		main again = launchMain();
		assertNotSame(m, again);
		assertEquals("Salle 1   Trinnov   10.0.0.9|", lines(again));
		select(again, 0);
		press(again, "go");
		assertEquals("10.0.0.9", main._adresseip);
		assertEquals(trinnov.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusesWhatHasNothingToActOn() {
		main m = launchMain();
		press(m, "btnmodif");
		assertEquals("Aucune salle selectionnee.", ShadowToast.getTextOfLatestToast());
		press(m, "btndelete");
		// Delete with nothing selected must also toast, the second toast in this test.
		assertEquals(2, ShadowToast.shownToastCount());
		// An address of a single space counts as missing, so go must start no activity.
		fill(m, "Salle 3", "CP750", " ");
		press(m, "go");
		assertEquals("Adresse IP manquante.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(m).getNextStartedActivity());
		assertEquals("", lines(m));
	}
}
