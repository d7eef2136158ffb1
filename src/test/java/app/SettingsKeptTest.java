package app;

import static app.Phone.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The sound and vibration flags outlive the MIDlet in its record store. */
public class SettingsKeptTest {

	@Test
	public void flagsSavedOnDestroyAreReadByNextStart() throws Exception {
		StartMidlet midlet = Phone.start();
		assertTrue(midlet.settings.soundOn && midlet.settings.vibrationOn); // no record yet
		MenuCanvas menu = Phone.waitFor(midlet, MenuCanvas.class);
		tap(midlet, menu, 198, 220);
		tap(midlet, menu, 120, 155); // Vibration off
		midlet.destroyApp(true);

		StartMidlet next = new StartMidlet();
		assertTrue(next.settings.soundOn);
		assertFalse(next.settings.vibrationOn);
	}
}
