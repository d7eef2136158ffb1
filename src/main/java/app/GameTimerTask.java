/*
 * Timer task that, on each tick, moves the canvas's sprites up and then requests a repaint.
 */
package app;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {

	private GamePlayCanvas canvas;
	
	public GameTimerTask(GamePlayCanvas gamePlayCanvas) {
		canvas = gamePlayCanvas;
	}

	public final void run() {
		canvas.updateSprites();
		canvas.requestRepaint();
	}

}
