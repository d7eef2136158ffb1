/*
 * Opens the options menu, checks that the top banner is painted, taps About, and then expects the
 * banner colour to be gone from both banner sample points.
 */
package app;

import static app.Phone.colour;
import static app.Phone.paint;
import static app.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** About asks the ad SDK to release its ads. */
public class AboutTest {

	@Test
	public void aboutStopsTheBanners() throws Exception {
		StartMidlet midlet = Phone.start();
		MenuCanvas menu = Phone.waitFor(midlet, MenuCanvas.class);
		// This is the same tap that MenuTest uses to open the options menu.
		tap(midlet, menu, 198, 220);
		assertEquals(Phone.BANNER, colour(paint(midlet, menu), 120, 10));
		tap(midlet, menu, 120, 245);
		// Both points are sampled because the top and bottom banners are drawn separately.
		assertTrue(Phone.BANNER != colour(paint(midlet, menu), 120, 10));
		assertTrue(Phone.BANNER != colour(paint(midlet, menu), 120, 390));
	}
}
