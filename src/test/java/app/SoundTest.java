/*
 * Records which of the game's two players reach the end of their media, read by reflection from
 * the menu's controller. A bubble and a balloon are tapped first with sound off, then again with
 * sound on.
 */
package app;

import static app.Phone.tapSprite;
import static app.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import org.junit.Test;

/** The tap and burst sounds follow the Sound option; the host's players sound once each. */
public class SoundTest {

	/**
	 * This list is filled from listener callbacks, so waitForEnd polls it instead of blocking.
	 */
	private final Vector ended = new Vector();

	private Player listenTo(StartMidlet midlet, String name) throws Exception {
		Player player = (Player) Phone.field(midlet.menu.controller, name);
		player.addPlayerListener(new PlayerListener() {
			public void playerUpdate(Player p, String event, Object data) {
				if (PlayerListener.END_OF_MEDIA.equals(event))
					ended.addElement(p);
			}
		});
		return player;
	}

	@Test
	public void soundsPlayOnlyWithSoundOn() throws Exception {
		StartMidlet midlet = Phone.start();
		GamePlayCanvas game = Phone.play(midlet);
		Player tapSound = listenTo(midlet, "tapPlayer");
		Player burstSound = listenTo(midlet, "balloonPlayer");

		midlet.settings.soundOn = false;
		tapSprite(midlet, game, Phone.BUBBLE);
		tapSprite(midlet, game, Phone.BALLOON);
		// Waits a second, long enough for a played sound to end; none may have ended.
		Thread.sleep(1000);
		assertEquals(0, ended.size());

		tap(midlet, game, 120, 120); // retry
		Phone.waitFor(midlet, Alert.class);
		Phone.waitFor(midlet, GamePlayCanvas.class);
		// The retry returns through an Alert, so the timer is stopped again before the sprites are
		// located.
		Phone.stopTimer(midlet, game);
		midlet.settings.soundOn = true;
		tapSprite(midlet, game, Phone.BUBBLE);
		waitForEnd(tapSound);
		tapSprite(midlet, game, Phone.BALLOON);
		waitForEnd(burstSound);
	}

	private void waitForEnd(Player player) throws InterruptedException {
		// Waits up to five seconds, 100 waits of 50 ms, for this player's end event.
		for (int i = 0; i < 100 && !ended.contains(player); i++) {
			Thread.sleep(50);
		}
		assertTrue(ended.contains(player));
	}
}
