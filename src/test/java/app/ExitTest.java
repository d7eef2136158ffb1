/*
 * Opens the exit screen twice: Back must return to the menu, and after Exit the record store must
 * hold one sound flag, false, set just before.
 */
package app;

import static app.Phone.command;
import static app.Phone.tap;
import static app.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Form;

import org.microemu.MIDletBridge;
import org.junit.Test;

/** The exit button: the ad SDK's exit screen, whose Back returns and whose Exit ends the MIDlet. */
public class ExitTest {

	@Test
	public void exitScreenBackReturnsAndExitSavesFlagsAndEnds() throws Exception {
		StartMidlet midlet = Phone.start();
		MenuCanvas menu = waitFor(midlet, MenuCanvas.class);
		tap(midlet, menu, 30, 50);
		command(midlet, waitFor(midlet, Form.class), "Back");
		waitFor(midlet, MenuCanvas.class);

		// Sound is turned off so that the saved flag differs from the default of sound on.
		midlet.settings.soundOn = false;
		tap(midlet, menu, 30, 50);
		command(midlet, waitFor(midlet, Form.class), "Exit");
		// Polls for up to five seconds (100 waits of 50 ms) for the host to drop this MIDlet as
		// current.
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
			Thread.sleep(50);
		}
		assertFalse(MIDletBridge.getCurrentMIDlet() == midlet);

		new RecordStoreHelper().loadRecords();
		assertEquals(1, RecordStoreHelper.soundFlags.length);
		assertFalse(RecordStoreHelper.soundFlags[0]);
	}
}
