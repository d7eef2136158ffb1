/*
 * Runs one round of a tap game: bubbles and balloons rise from the bottom, tapping a bubble scores
 * a point and tapping a balloon ends the round. A GameTimerTask started in showNotify calls
 * updateSprites and then repaint every 100 ms. paint spawns new sprites, pops tapped bubbles and
 * draws the screen for the current state: 1 is play, 2 the pause menu and 3 game over. The pointer
 * handlers record the touch and set flags or the state, while paint marks the menu button under
 * the touch in selectedOption for pointerReleased to act on. Ad banners are drawn and hit-tested
 * only when ads are enabled.
 */
package app;

import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class GamePlayCanvas extends Canvas {

	/**
	 * Starts at 0, where paint draws only the background and the ads; reset sets it to 1.
	 */
	int state = 0;

	private Timer timer;

	private MenuCanvas settings;

	/**
	 * Spawn columns for new bubbles, picked through randomIndex(12), so that bound must match this
	 * array's length of 12; balloonXs pairs with randomIndex(5) in the same way.
	 */
	private int[] bubbleXs = { 10, 80, 130, 150, 180, 280, 25, 75, 105, 169,
			250, 275 };

	private int[] balloonXs = { 30, 70, 120, 150, 170 };

	private Sprite currentSprite;

	private int score = 0;

	// Vectors to hold sprite positions
	private Vector bubbles, balloons;

	/**
	 * Set by pointerPressed when the touch lands on any bubble; paint then pops every bubble under
	 * the touch and clears the flag.
	 */
	private boolean tapPending = false;

	private boolean balloonTapped = false;

	private static Font scoreFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_BOLD, Font.SIZE_LARGE);

	/**
	 * Holds the last result of randomIndex, and the spawn code reads this field rather than the
	 * return value.
	 */
	private int randomValue = 0;

	/**
	 * Each counter grows by 5 on every play-state paint, and a spawn happens when it is a multiple
	 * of 20 for bubbles or 50 for balloons.
	 */
	private int balloonTimer = 0;
	private int bubbleTimer = 0;

	private int balloonX;
	private int bubbleX;
	/**
	 * Index of the menu button under the touch, set by drawMenu or drawGameOver and used by
	 * pointerReleased; -1 means no button.
	 */
	private int selectedOption;

	/**
	 * -100 puts the point outside every hit box until a touch arrives. pressX and pressY are kept
	 * apart from pointerX and pointerY so that the game-over menu can ignore the press that ended
	 * the round.
	 */
	private int pointerX = -100;
	private int pointerY = -100;
	private int pressX = -100;
	private int pressY = -100;

	public GamePlayCanvas(MenuCanvas settings) {
		this.setFullScreenMode(true);
		this.settings = settings;

		bubbles = new Vector();
		balloons = new Vector();

		// Each list starts with one sprite at or below the bottom of the 400-pixel layout height.
		balloons.addElement(new Sprite(ImageAssets.balloon, 200, 500));
		bubbles.addElement(new Sprite(ImageAssets.bubble, 100, 400));
	}

	public final void showNotify() {
		// Only one timer is kept, so a repeated showNotify does not start a second one.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new GameTimerTask(this), 0, 100);
		}
		MenuCanvas.isReady = false;

		if (AdManager.isAdsEnabled())
			settings.startRepaint();
	}

	public final void hideNotify() {
		if (timer != null) {
			// A cancelled java.util.Timer cannot be scheduled again, so the field is nulled and
			// the next showNotify builds a new one.
			timer.cancel();
			timer = null;
		}

		MenuCanvas.isReady = true;
		if (!AdManager.isShowingAd())
			settings.stopRepaint();
	}

	private int randomIndex(int maxSize) {
		Random r = new Random();
		randomValue = r.nextInt(maxSize);
		return randomValue;
	}

	public final void reset() {
		// Returns to play with a score of 0 and one fresh balloon and bubble, and clears both tap
		// flags so an old tap cannot pop a new sprite.
		state = 1;
		balloonTapped = false;
		tapPending = false;
		selectedOption = -1;
		bubbleTimer = 0;
		bubbleX = 0;
		balloonX = 0;

		balloonTimer = 0;
		score = 0;

		// setSize(0) empties the lists without replacing them, so updateSprites keeps locking the
		// same objects that paint reads.
		balloons.setSize(0);
		bubbles.setSize(0);
		balloons.addElement(new Sprite(ImageAssets.balloon, 200, 500));
		bubbles.addElement(new Sprite(ImageAssets.bubble, 50, 400));

	}

	protected final void paint(Graphics g) {

		g.drawImage(ImageAssets.gameBackground, (ScreenSize.width / 2),
				(ScreenSize.height / 2), Graphics.HCENTER | Graphics.VCENTER);

		if (state == 1) {

			if (AdManager.isAdsEnabled()) {
				// The pause button sits 15 pixels in from the right edge, at y=50 with ads and at
				// y=20 without; pointerReleased tests the same two boxes.
				if (pointerX > getWidth() - ImageAssets.pauseUnselected.getWidth() - 15
						&& pointerX < getWidth()
						&& pointerY > 50
						&& pointerY < 50 + ImageAssets.pauseSelected.getHeight())
					g.drawImage(
							ImageAssets.pauseSelected,
							getWidth() - ImageAssets.pauseUnselected.getWidth() - 15,
							50, Graphics.LEFT | Graphics.TOP);
				else
					g.drawImage(
							ImageAssets.pauseUnselected,
							getWidth() - ImageAssets.pauseUnselected.getWidth() - 15,
							50, Graphics.LEFT | Graphics.TOP);
			} else {
				if (pointerX > getWidth() - ImageAssets.pauseUnselected.getWidth() - 15
						&& pointerX < getWidth()
						&& pointerY > 20
						&& pointerY < 20 + ImageAssets.pauseSelected.getHeight())
					g.drawImage(
							ImageAssets.pauseSelected,
							getWidth() - ImageAssets.pauseUnselected.getWidth() - 15,
							20, Graphics.LEFT | Graphics.TOP);
				else
					g.drawImage(
							ImageAssets.pauseUnselected,
							getWidth() - ImageAssets.pauseUnselected.getWidth() - 15,
							20, Graphics.LEFT | Graphics.TOP);
			}

			g.setFont(scoreFont);

			if (AdManager.isAdsEnabled()) {
				g.drawImage(ImageAssets.scoreIcon, 15, 50, Graphics.LEFT
						| Graphics.TOP);
				g.drawString(":", ImageAssets.scoreIcon.getWidth() + 20, 55,
						Graphics.LEFT | Graphics.TOP);
				g.drawString(score + "", ImageAssets.scoreIcon.getWidth() + 30,
						55, Graphics.LEFT | Graphics.TOP);
			} else {
				g.drawImage(ImageAssets.scoreIcon, 15, 20, Graphics.LEFT
						| Graphics.TOP);
				g.drawString(":", ImageAssets.scoreIcon.getWidth() + 20, 25,
						Graphics.LEFT | Graphics.TOP);
				g.drawString(score + "", ImageAssets.scoreIcon.getWidth() + 30,
						25, Graphics.LEFT | Graphics.TOP);
			}

			// Because both counters grow by 5 per paint, bubbleTimer values 0, 20 and 40 spawn a
			// bubble while 5, 10 and 15 do not, which gives a bubble on every 4th play-state paint
			// and a balloon on every 10th. Any repaint counts, not only timer ticks.
			if (bubbleTimer % 20 == 0) {
				randomIndex(12);
				bubbleX = bubbleXs[randomValue];
				bubbles.addElement(new Sprite(ImageAssets.bubble, bubbleX, 400));
			}

			if (balloonTimer % 50 == 0) {
				randomIndex(5);
				balloonX = balloonXs[randomValue];
				balloons.addElement(new Sprite(ImageAssets.balloon, balloonX,
						400));
			}

			balloonTimer += 5;
			bubbleTimer += 5;

			drawBubbles(g);
			drawBalloons(g);

			// Check user tap and remove sprite
			if (tapPending) {
				// cycle through the Vector
				for (int i = 0; i < bubbles.size(); i++) {
					// The hit box runs from the sprite's top-left corner across the image width
					// and down to 10 pixels past the image height, the same box that
					// pointerPressed uses for bubbles.
					currentSprite = (Sprite) bubbles.elementAt(i);
					// check for collisions with current sprite
					if (pointerX > currentSprite.getX()
							&& pointerX < currentSprite.getX()
									+ ImageAssets.bubble.getWidth()
							&& pointerY > currentSprite.getY()
							&& pointerY < currentSprite.getY()
									+ ImageAssets.bubble.getHeight() + 10) {
						g.drawImage(ImageAssets.bubbleBurst,
								currentSprite.getX(), currentSprite.getY(),
								Graphics.LEFT | Graphics.TOP);

						score++;

						if (settings.soundOn)
							settings.midlet.menu.controller.playTapSound();

						if (settings.vibrationOn)
							settings.midlet.display.vibrate(100);

						// Stepping i back after the removal makes the next pass read the element
						// that shifted into slot i.
						bubbles.removeElementAt(i);
						i--;

					}
				}
				// Cleared after one pass so that later paints do not pop bubbles that rise into
				// the still-held pointer.
				tapPending = false;
			}
			if (balloonTapped) {
				// cycle through the Vector

				for (int i = 0; i < balloons.size(); i++) {
					currentSprite = (Sprite) balloons.elementAt(i);

					// check for collisions with current sprite
					if (pointerX > currentSprite.getX()
							&& pointerX < currentSprite.getX()
									+ ImageAssets.bubble.getWidth()
							&& pointerY > currentSprite.getY()
							&& pointerY < currentSprite.getY()
									+ ImageAssets.bubble.getHeight() + 10) {
						g.drawImage(ImageAssets.balloonBurst,
								currentSprite.getX(), currentSprite.getY(),
								Graphics.LEFT | Graphics.TOP);
						state = 3;
						balloons.removeElementAt(i);

					}
				}

			}

		} else if (state == 2) {
			drawMenu(g);

		} else if (state == 3) {
			// Cleared before drawGameOver so that only a press inside a button during this paint
			// selects it.
			selectedOption = -1;
			drawGameOver(g);

		}

		// Runs in every state after the screen is drawn, so the banners appear on top of the game,
		// the pause menu and the game-over menu alike.
		if (AdManager.isAdsEnabled()) {

			AdManager.setScreenArea(this.getWidth(), this.getHeight(), 0, this.getHeight());

			if (AdManager.getTopBannerHeight() > 35)
				AdManager.setTopBannerSize(AdManager.getTopBannerWidth(), 35);

			if (AdManager.getBottomBannerHeight() > 35)
				AdManager.setBottomBannerSize(AdManager.getBottomBannerWidth(), 35);
			if (AdManager.isTopBannerShown())
				AdManager.drawTopBanner(g);

			if (AdManager.isBottomBannerShown())
				AdManager.drawBottomBanner(g);
		}

	}

	private void drawMenu(Graphics g) {
		// Two buttons are stacked from a quarter of the height down, each one button height plus
		// 15 pixels below the last; on a 400-pixel-high canvas with 50-pixel buttons they start at
		// y=100 and y=165.
		int y = getHeight() / 4;

		g.drawImage(ImageAssets.menuBackground, (ScreenSize.width / 2),
				(ScreenSize.height / 2), Graphics.HCENTER | Graphics.VCENTER);

		for (int i = 0; i < 2; i++) {
			if (pointerX > 50
					&& pointerX < 50 + ImageAssets.buttonSelected.getWidth()
					&& pointerY > y
					&& pointerY < y + ImageAssets.buttonSelected.getHeight()) {
				g.drawImage(ImageAssets.buttonSelected, 50, y, Graphics.LEFT
						| Graphics.TOP);
				// Option 0 resumes play and option 1 returns to the main menu, as pointerReleased
				// handles them.
				if (i == 0) {
					g.drawImage(ImageAssets.resumeImages[0], 105, y + 8,
							Graphics.LEFT | Graphics.TOP);
				} else if (i == 1) {
					g.drawImage(ImageAssets.resumeImages[1], 82, y + 8,
							Graphics.LEFT | Graphics.TOP);
				}
				// remember the touched option
				selectedOption = i;

			} else {
				g.drawImage(ImageAssets.buttonUnselected, 50, y, Graphics.LEFT
						| Graphics.TOP);
				if (i == 0) {
					g.drawImage(ImageAssets.resumeImages[0], 105, y + 8,
							Graphics.LEFT | Graphics.TOP);
				} else if (i == 1) {
					g.drawImage(ImageAssets.resumeImages[1], 82, y + 8,
							Graphics.LEFT | Graphics.TOP);
				}
			}

			// increament to next item
			y += ImageAssets.buttonSelected.getHeight() + 15;

		}

	}

	private void drawGameOver(Graphics g) {
		int y = getHeight() / 4;

		g.drawImage(ImageAssets.menuBackground, (ScreenSize.width / 2),
				(ScreenSize.height / 2), Graphics.HCENTER | Graphics.VCENTER);

		for (int i = 0; i < 2; i++) {
			// Tests the press point rather than pointerX, so the press that popped a balloon,
			// which set pressX to -100, leaves both buttons unselected.
			if (pressX > 50
					&& pressX < 50 + ImageAssets.buttonSelected.getWidth()
					&& pressY > y
					&& pressY < y + ImageAssets.buttonSelected.getHeight()) {

				g.drawImage(ImageAssets.buttonSelected, 50, y, Graphics.LEFT
						| Graphics.TOP);

				if (i == 0) {
					g.drawImage(ImageAssets.gameOverImages[0], 85, y + 8,
							Graphics.LEFT | Graphics.TOP);
				} else if (i == 1) {
					g.drawImage(ImageAssets.gameOverImages[1], 82, y + 8,
							Graphics.LEFT | Graphics.TOP);
				}
				selectedOption = i;
			} else {
				g.drawImage(ImageAssets.buttonUnselected, 50, y, Graphics.LEFT
						| Graphics.TOP);
				if (i == 0) {
					g.drawImage(ImageAssets.gameOverImages[0], 85, y + 8,
							Graphics.LEFT | Graphics.TOP);
				} else if (i == 1) {
					g.drawImage(ImageAssets.gameOverImages[1], 82, y + 8,
							Graphics.LEFT | Graphics.TOP);
				}
			}

			// increament to next item
			y += ImageAssets.buttonSelected.getHeight() + 15;

		}
		System.out.println("-----selected index---gameover---//"
				+ selectedOption);
	}

	private void drawBubbles(Graphics g) {

		// draw all bubbles at their current positions
		for (int i = 0; i < bubbles.size(); i++) {
			currentSprite = (Sprite) bubbles.elementAt(i);
			g.drawImage(ImageAssets.bubble, currentSprite.getX(),
					currentSprite.getY(), Graphics.LEFT | Graphics.TOP);
		}

	}

	/**
	 * Runs on the timer thread. Every bubble and balloon rises 10 pixels per tick. Each list is
	 * locked while it is walked, so paint's removals wait, and currentSprite is left to the UI
	 * thread.
	 */
	public final void updateSprites() {
		// move all bubbles and balloons up
		synchronized (bubbles) {
			for (int i = 0; i < bubbles.size(); i++) {
				Sprite sprite = (Sprite) bubbles.elementAt(i);

				sprite.moveUp();
			}
		}

		synchronized (balloons) {
			for (int i = 0; i < balloons.size(); i++) {
				Sprite sprite = (Sprite) balloons.elementAt(i);

				sprite.moveUp();
			}
		}
	}

	private void drawBalloons(Graphics g) {

		// draw all balloons at their current positions
		for (int i = 0; i < balloons.size(); i++) {
			currentSprite = (Sprite) balloons.elementAt(i);
			g.drawImage(ImageAssets.balloon, currentSprite.getX(),
					currentSprite.getY(), Graphics.LEFT | Graphics.TOP);
		}
	}

	protected final void pointerPressed(int x, int y) {

		// The live pointer and the press point both take the touch, and paint and the menu drawers
		// read them until pointerReleased moves them off-screen.
		pointerX = pressX = x;
		pointerY = pressY = y;

		// In play the press only sets flags; popping and scoring happen in paint while tapPending
		// is set.
		if (state == 1) {

			for (int i = 0; i < bubbles.size(); i++) {
				currentSprite = (Sprite) bubbles.elementAt(i);

				if (pointerX > currentSprite.getX()
						&& pointerX < currentSprite.getX()
								+ ImageAssets.bubble.getWidth()
						&& pointerY > currentSprite.getY()
						&& pointerY < currentSprite.getY()
								+ ImageAssets.bubble.getHeight() + 10) {

					tapPending = true;

				}
			}

			for (int i = 0; i < balloons.size(); i++) {
				currentSprite = (Sprite) balloons.elementAt(i);

				// A balloon hit ends the round at once: state 3 brings up the game-over menu, and
				// clearing the press point keeps this press from selecting a button there.
				if (pointerX > currentSprite.getX()
						&& pointerX < currentSprite.getX()
								+ ImageAssets.balloon.getWidth()
						&& pointerY > currentSprite.getY()
						&& pointerY < currentSprite.getY()
								+ ImageAssets.balloon.getHeight() + 10) {

					balloonTapped = true;
					state = 3;
					pressX = -100;
					pressY = -100;

					if (settings.soundOn)
						settings.midlet.menu.controller.playBalloonSound();

					if (settings.vibrationOn)
						settings.midlet.display.vibrate(100);
				}
			}

		}

		if (AdManager.isAdsEnabled()) {
			// Each banner box is centred horizontally, the top one from y=0 and the bottom one
			// against the bottom edge. A press on a shown banner marks that banner pressed and the
			// other not, and pointerReleased opens a banner only when the release lands on the
			// marked one.
			if (pointerX > getWidth() / 2 - AdManager.getTopBannerWidth() / 2
					&& pointerX < getWidth() / 2 + AdManager.getTopBannerWidth() / 2 && pointerY > 0
					&& pointerY < AdManager.getTopBannerHeight()) {
				if (AdManager.isAdsEnabled() && AdManager.isTopBannerShown()) {
					AdManager.setTopBannerPressed(true);
					AdManager.setBottomBannerPressed(false);
				}

			} else if (pointerX > getWidth() / 2 - AdManager.getBottomBannerWidth() / 2
					&& pointerX < getWidth() / 2 + AdManager.getBottomBannerWidth() / 2
					&& pointerY > getHeight() - AdManager.getBottomBannerHeight()
					&& pointerY < getHeight()) {
				if (AdManager.isAdsEnabled() && AdManager.isBottomBannerShown()) {
					AdManager.setBottomBannerPressed(true);
					AdManager.setTopBannerPressed(false);
				}

			}
		}
	}

	protected final void pointerReleased(int x, int y) {
		pointerX = pressX = x;
		pointerY = pressY = y;

		if (state == 1) {
			if (AdManager.isAdsEnabled()) {
				if (pointerX > getWidth() - ImageAssets.pauseUnselected.getWidth() - 15
						&& pointerX < getWidth()
						&& pointerY > 50
						&& pointerY < 50 + ImageAssets.pauseSelected.getHeight()) {
					selectedOption = -1;
					state = 2;
				}
			} else {
				if (pointerX > getWidth() - ImageAssets.pauseUnselected.getWidth() - 15
						&& pointerX < getWidth()
						&& pointerY > 20
						&& pointerY < 20 + ImageAssets.pauseSelected.getHeight()) {
					selectedOption = -1;
					state = 2;
				}
			}

		} else if (state == 2) {
			// The selection comes from a paint that ran while the finger was down; a release with
			// no paint in between finds no selection and does nothing.
			if (selectedOption >= 0) {
				if (selectedOption == 0) {
					state = 1;
				} else if (selectedOption == 1) {
					// Empties the shared button menu and hands the display back to the settings
					// canvas on its screen 0.
					settings.midlet.menu.clearItems();
					settings.showScreen(0);
					settings.midlet.showScreen(settings);
				}
				selectedOption = -1;
			}
		}
		// Not chained with else, but the state 2 branch never sets state 3, so at most one menu
		// branch acts on a release.
		if (state == 3) {
			if (selectedOption >= 0) {
				if (selectedOption == 0) {

					// Restarts the round, first requesting an interstitial when ads are on; reset
					// then clears the score and sprites.
					if (AdManager.isAdsEnabled())
						AdManager.showInterstitial(this);
					reset();
					state = 1;
				} else if (selectedOption == 1) {
					settings.midlet.menu.clearItems();
					settings.showScreen(0);
					settings.midlet.showScreen(settings);
				}
				selectedOption = -1;
			}
		}
		if (pointerX > getWidth() / 2 - AdManager.getTopBannerWidth() / 2
				&& pointerX < getWidth() / 2 + AdManager.getTopBannerWidth() / 2 && pointerY > 0
				&& pointerY < AdManager.getTopBannerHeight()) {
			if (AdManager.isAdsEnabled() && AdManager.isTopBannerShown() && AdManager.isTopBannerPressed()) {
				AdManager.openTopBanner();
				AdManager.setTopBannerPressed(false);
				AdManager.setBottomBannerPressed(false);
				this.repaint();
			}

		}

		if (pointerX > getWidth() / 2 - AdManager.getBottomBannerWidth() / 2
				&& pointerX < getWidth() / 2 + AdManager.getBottomBannerWidth() / 2
				&& pointerY > getHeight() - AdManager.getBottomBannerHeight() && pointerY < getHeight()) {
			if (AdManager.isAdsEnabled() && AdManager.isBottomBannerShown() && AdManager.isBottomBannerPressed()) {
				AdManager.openBottomBanner();
				AdManager.setBottomBannerPressed(false);
				AdManager.setTopBannerPressed(false);
				this.repaint();
			}

		}
		// After the repaint request, both flags and both points are cleared, so the effects of a
		// press last only until its release.
		this.repaint();
		balloonTapped = false;
		tapPending = false;

		pressX = -100;
		pressY = -100;

		pointerX = -100;
		pointerY = -100;

	}

	protected final void pointerDragged(int x, int y) {
	}

	public final void requestRepaint() {
		repaint();
	}

}
