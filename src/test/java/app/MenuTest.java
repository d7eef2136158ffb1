/*
 * Starts one MIDlet for all tests, records its first screen, and checks the menus by tapping fixed
 * points and reading painted pixel colours. Each test returns to the main menu before it ends.
 */
package app;

import static app.Phone.colour;
import static app.Phone.paint;
import static app.Phone.tap;
import static app.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The start, and the menus that lead from the main menu and back to it. */
public class MenuTest {

	private static StartMidlet midlet;
	private static Displayable first;

	@BeforeClass
	public static void startSuite() throws Exception {
		midlet = Phone.start();
		// The first screen is captured here, before any test runs, because the splash is current
		// only right after start.
		first = waitFor(midlet, Displayable.class);
	}

	@Test
	public void startShowsSplashThenMainMenuWithBanners() throws Exception {
		assertTrue("first screen: " + first, first instanceof SplashCanvas);
		Image screen = paint(midlet, waitFor(midlet, MenuCanvas.class));
		assertEquals(Phone.PLAY, colour(screen, 110, 170));
		assertEquals(0xA52A2A, colour(screen, 30, 50)); // exit button
		assertEquals(Phone.BANNER, colour(screen, 120, 10));
		assertEquals(Phone.BANNER, colour(screen, 120, 390));
	}

	@Test
	public void helpShowsTutorialAndBackReturns() throws Exception {
		MenuCanvas menu = waitFor(midlet, MenuCanvas.class);
		tap(midlet, menu, 45, 215);
		Image screen = paint(midlet, menu);
		// Compares against the tutorial image's own top-left pixel, so the check follows whatever
		// that image holds.
		assertEquals(colour(ImageAssets.tutorialImage, 0, 0), colour(screen, 120, 200));
		tap(midlet, menu, 30, 315);
		assertEquals(Phone.PLAY, colour(paint(midlet, menu), 110, 170));
		assertEquals(4, ((String[]) Phone.field(midlet.menu, "labelArray")).length);
	}

	@Test
	public void optionsFlipSoundAndVibrationThenMainMenu() throws Exception {
		MenuCanvas menu = waitFor(midlet, MenuCanvas.class);
		tap(midlet, menu, 198, 220);
		Image screen = paint(midlet, menu);
		// Each label offers the opposite of the current state: with sound and vibration on, the
		// off labels show.
		assertEquals(Phone.SOUND_OFF_LABEL, colour(screen, 120, 110));
		assertEquals(Phone.VIBRATION_OFF_LABEL, colour(screen, 120, 155));

		tap(midlet, menu, 120, 110);
		tap(midlet, menu, 120, 155);
		screen = paint(midlet, menu);
		assertFalse(midlet.settings.soundOn);
		assertFalse(midlet.settings.vibrationOn);
		// After both taps the flags read false, and both labels switch to their on colours.
		assertEquals(Phone.SOUND_ON_LABEL, colour(screen, 120, 110));
		assertEquals(Phone.VIBRATION_ON_LABEL, colour(screen, 120, 155));

		// Sound is turned back on while vibration stays off, which leaves one flag in each state.
		tap(midlet, menu, 120, 110);
		assertTrue(midlet.settings.soundOn);
		assertEquals(Phone.SOUND_OFF_LABEL, colour(paint(midlet, menu), 120, 110));

		// Leaves the options menu; the Play colour confirms that the main menu is back.
		tap(midlet, menu, 120, 290);
		assertEquals(Phone.PLAY, colour(paint(midlet, menu), 110, 170));
	}

	@Test
	public void freeAppsShowsCatalogueThenMenu() throws Exception {
		MenuCanvas menu = waitFor(midlet, MenuCanvas.class);
		tap(midlet, menu, 195, 135);
		// AdManager shows Free Apps as a timed Alert whose next screen is the menu canvas it was
		// built with.
		assertEquals("Free Apps", waitFor(midlet, Alert.class).getTitle());
		waitFor(midlet, MenuCanvas.class);
	}

	@Test
	public void removeAdsAnswersUnpaidAndAdsStay() throws Exception {
		MenuCanvas menu = waitFor(midlet, MenuCanvas.class);
		tap(midlet, menu, 198, 220);
		tap(midlet, menu, 120, 200);
		assertEquals("Remove Ads", waitFor(midlet, Alert.class).getTitle());
		waitFor(midlet, MenuCanvas.class);
		Image screen = paint(midlet, menu);
		// The purchase answers unpaid, so Remove Ads is still offered and the top banner is still
		// drawn.
		assertEquals(Phone.REMOVE_ADS_LABEL, colour(screen, 120, 200));
		assertEquals(Phone.BANNER, colour(screen, 120, 10));
		tap(midlet, menu, 120, 290);
		assertEquals(Phone.PLAY, colour(paint(midlet, menu), 110, 170));
	}
}
