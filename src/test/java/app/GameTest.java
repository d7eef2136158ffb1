/*
 * Plays rounds on one shared MIDlet, reading the score by reflection and finding sprites by their
 * painted colours. Each test leaves for the main menu, so the next one can begin with Phone.play.
 * The tests expect state 1 while playing, 2 when paused and 3 on the game-over menu.
 */
package app;

import static app.Phone.colour;
import static app.Phone.field;
import static app.Phone.find;
import static app.Phone.paint;
import static app.Phone.tap;
import static app.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** A round played from the main menu: bubbles, balloons, the pause and game-over menus. */
public class GameTest {

	private static StartMidlet midlet;

	@BeforeClass
	public static void startSuite() {
		midlet = Phone.start();
	}

	private static int score(GamePlayCanvas game) throws Exception {
		return ((Integer) field(game, "score")).intValue();
	}

	/**
	 * Phone.find returns a point five pixels inside the bubble's top-left edge. The image that tap
	 * returns is painted between press and release, so the burst colour must already show there.
	 */
	private static void tapBubble(GamePlayCanvas game) throws Exception {
		int[] bubble = find(midlet, game, Phone.BUBBLE);
		Image screen = tap(midlet, game, bubble[0], bubble[1]);
		assertEquals(Phone.BUBBLE_BURST, colour(screen, bubble[0], bubble[1]));
	}

	private static void tapBalloon(GamePlayCanvas game) throws Exception {
		Phone.tapSprite(midlet, game, Phone.BALLOON);
		assertEquals(3, game.state);
	}

	@Test
	public void tappedBubbleScoresAndBalloonEndsRound() throws Exception {
		GamePlayCanvas game = Phone.play(midlet);
		assertEquals(0, score(game));
		tap(midlet, game, 5, 150); // nothing there
		assertEquals(0, score(game));
		tapBubble(game);
		assertEquals(1, score(game));

		tapBalloon(game);
		// The retry button's colour at this point shows that the game-over menu is drawn.
		assertEquals(Phone.RETRY, colour(paint(midlet, game), 90, 110));
		tap(midlet, game, 120, 175);
		waitFor(midlet, MenuCanvas.class);
	}

	@Test
	public void pauseResumesSameRoundOrGoesToMainMenu() throws Exception {
		GamePlayCanvas game = Phone.play(midlet);
		tapBubble(game);
		tap(midlet, game, 215, 65);
		assertEquals(2, game.state);
		assertEquals(Phone.RESUME, colour(paint(midlet, game), 110, 110));

		tap(midlet, game, 120, 120);
		assertEquals(1, game.state);
		// Resume keeps the same round, so the point scored before the pause is still there.
		assertEquals(1, score(game));

		tap(midlet, game, 215, 65);
		tap(midlet, game, 120, 175);
		waitFor(midlet, MenuCanvas.class);
		// Four labels is the count this suite asserts for the main menu.
		assertEquals(4, ((String[]) field(midlet.menu, "labelArray")).length);
	}

	@Test
	public void gameOverRetriesAfterAnAdOrGoesToMainMenu() throws Exception {
		final GamePlayCanvas game = Phone.play(midlet);
		tapBubble(game);
		final int[] balloon = find(midlet, game, Phone.BALLOON);
		// A balloon released before any paint: the game-over menu must still wait for a choice.
		Phone.onEventThread(midlet, new Runnable() {
			public void run() {
				game.pointerPressed(balloon[0], balloon[1]);
				game.pointerReleased(balloon[0], balloon[1]);
			}
		});
		assertEquals(3, game.state);

		// Retry shows an interstitial first; its Alert then returns to the game canvas.
		tap(midlet, game, 120, 120);
		assertEquals("Advertisement", waitFor(midlet, Alert.class).getTitle());
		waitFor(midlet, GamePlayCanvas.class);
		Phone.stopTimer(midlet, game);
		assertEquals(1, game.state);
		// Retry starts a fresh round: the state is back to playing, and the score of 1 earned
		// earlier is reset to 0.
		assertEquals(0, score(game));

		tapBalloon(game);
		tap(midlet, game, 120, 175);
		waitFor(midlet, MenuCanvas.class);
	}
}
