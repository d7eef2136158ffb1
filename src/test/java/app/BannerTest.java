/*
 * Tests banner touches through Phone.touch, which presses, paints and releases on the event
 * thread. Both tests share one MIDlet, so each starts by waiting for the menu.
 */
package app;

import static app.Phone.touch;
import static app.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.Test;

/** A banner opens on a press and release on it, on the menu and in a round. */
public class BannerTest {

	private static StartMidlet midlet;

	@BeforeClass
	public static void startSuite() {
		midlet = Phone.start();
	}

	@Test
	public void pressedBannerOpensOnMenuAndInRound() throws Exception {
		MenuCanvas menu = waitFor(midlet, MenuCanvas.class);
		// The press and the release both land inside the top banner; the Alert it opens times out
		// back to the menu.
		touch(midlet, menu, 120, 15, 120, 15);
		assertEquals("Top banner", waitFor(midlet, Alert.class).getString());
		waitFor(midlet, MenuCanvas.class);

		GamePlayCanvas game = Phone.play(midlet);
		touch(midlet, game, 120, 385, 120, 385);
		assertEquals("Bottom banner", waitFor(midlet, Alert.class).getString());
		waitFor(midlet, GamePlayCanvas.class);
		// The Alert returned to the game canvas, so the sprite timer is stopped again before the
		// pause taps.
		Phone.stopTimer(midlet, game);
		Phone.tap(midlet, game, 215, 65); // pause, then main menu
		Phone.tap(midlet, game, 120, 175);
	}

	@Test
	public void bannerPressReleasedElsewhereOpensNone() throws Exception {
		MenuCanvas menu = waitFor(midlet, MenuCanvas.class);
		// Presses the bottom banner and releases above it, then presses the top banner and
		// releases on the bottom one.
		touch(midlet, menu, 120, 385, 120, 300);
		touch(midlet, menu, 120, 15, 120, 385);
		Thread.sleep(500);
		assertTrue(midlet.display.getCurrent() instanceof MenuCanvas);
	}
}
