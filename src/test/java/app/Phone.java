package app;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the suite in MicroEmulator's headless host inside the test JVM, and touches and paints its
 * canvases on the host's event thread, as the phone delivers them.
 */
final class Phone {

	/** Colours of the placeholder art, so that a painted screen can be read. */
	static final int BUBBLE = 0x00BFFF, BUBBLE_BURST = 0xADD8E6, BALLOON = 0xFF0000,
			BANNER = 0xfc98e0, SOUND_OFF_LABEL = 0x808000, SOUND_ON_LABEL = 0x008000,
			VIBRATION_OFF_LABEL = 0x800080, VIBRATION_ON_LABEL = 0x008080, REMOVE_ADS_LABEL = 0x800000,
			PLAY = 0x2E8B57, RESUME = 0x00CED1, RETRY = 0xDC143C;

	static StartMidlet start() {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				"--resizableDevice", "240", "400", "app.StartMidlet" });
		return (StartMidlet) MIDletBridge.getCurrentMIDlet();
	}

	/** Waits for the host to make a screen of the given type current. */
	static <T> T waitFor(StartMidlet midlet, Class<T> type) throws InterruptedException {
		for (int i = 0; i < 300 && !type.isInstance(midlet.display.getCurrent()); i++) {
			Thread.sleep(50);
		}
		Displayable current = midlet.display.getCurrent();
		assertTrue("expected " + type.getSimpleName() + ", shown: " + current, type.isInstance(current));
		return type.cast(current);
	}

	static void onEventThread(StartMidlet midlet, Runnable job) throws Exception {
		FutureTask<Object> task = new FutureTask<Object>(job, null);
		midlet.display.callSerially(task);
		task.get(10, TimeUnit.SECONDS);
	}

	/** A press at one point, a paint, and the release at another; returns what was painted. */
	static Image touch(StartMidlet midlet, final Canvas canvas, final int pressX, final int pressY,
			final int releaseX, final int releaseY) throws Exception {
		final Image screen = Image.createImage(240, 400);
		onEventThread(midlet, new Runnable() {
			public void run() {
				if (canvas instanceof MenuCanvas) {
					MenuCanvas menu = (MenuCanvas) canvas;
					menu.pointerPressed(pressX, pressY);
					menu.paint(screen.getGraphics());
					menu.pointerReleased(releaseX, releaseY);
				} else {
					GamePlayCanvas game = (GamePlayCanvas) canvas;
					game.pointerPressed(pressX, pressY);
					game.paint(screen.getGraphics());
					game.pointerReleased(releaseX, releaseY);
				}
			}
		});
		return screen;
	}

	static Image tap(StartMidlet midlet, Canvas canvas, int x, int y) throws Exception {
		return touch(midlet, canvas, x, y, x, y);
	}

	static Image paint(StartMidlet midlet, final Canvas canvas) throws Exception {
		final Image screen = Image.createImage(240, 400);
		onEventThread(midlet, new Runnable() {
			public void run() {
				Graphics g = screen.getGraphics();
				if (canvas instanceof MenuCanvas)
					((MenuCanvas) canvas).paint(g);
				else
					((GamePlayCanvas) canvas).paint(g);
			}
		});
		return screen;
	}

	static int colour(Image screen, int x, int y) {
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	/** The main menu, after the splash; from there Play shows the game canvas, its timer stopped. */
	static GamePlayCanvas play(StartMidlet midlet) throws Exception {
		MenuCanvas menu = waitFor(midlet, MenuCanvas.class);
		tap(midlet, menu, 110, 170);
		GamePlayCanvas game = waitFor(midlet, GamePlayCanvas.class);
		stopTimer(midlet, game);
		return game;
	}

	/** Stops the sprites' timer as the host does when the screen goes away. */
	static void stopTimer(StartMidlet midlet, final GamePlayCanvas game) throws Exception {
		onEventThread(midlet, new Runnable() {
			public void run() {
				game.hideNotify();
			}
		});
	}

	/**
	 * Moves the sprites until one of the given colour shows clear of the banners and of every
	 * balloon's hit box (unless it is a balloon), and returns a point inside it.
	 */
	static int[] find(StartMidlet midlet, GamePlayCanvas game, int colour) throws Exception {
		for (int tick = 0; tick < 60; tick++) {
			Image screen = paint(midlet, game);
			int[] rgb = new int[240 * 400];
			screen.getRGB(rgb, 0, 240, 0, 0, 240, 400);
			for (int i = 0; i < rgb.length; i++) {
				rgb[i] &= 0xFFFFFF;
			}
			for (int y = 50; y < 350; y++) {
				for (int x = 1; x < 230; x++) {
					if (rgb[y * 240 + x] == colour && rgb[y * 240 + x - 1] != colour
							&& rgb[(y - 1) * 240 + x] != colour
							&& rgb[(y + 5) * 240 + x + 5] == colour
							&& (colour == BALLOON || clearOfBalloons(rgb, x + 5, y + 5))) {
						return new int[] { x + 5, y + 5 };
					}
				}
			}
			game.updateSprites();
		}
		throw new AssertionError("no sprite of colour " + Integer.toHexString(colour) + " shown");
	}

	static void tapSprite(StartMidlet midlet, GamePlayCanvas game, int colour) throws Exception {
		int[] sprite = find(midlet, game, colour);
		tap(midlet, game, sprite[0], sprite[1]);
	}

	private static boolean clearOfBalloons(int[] rgb, int x, int y) {
		for (int by = Math.max(0, y - 70); by <= y; by++) {
			for (int bx = Math.max(0, x - 45); bx <= x; bx++) {
				if (rgb[by * 240 + bx] == BALLOON)
					return false;
			}
		}
		return true;
	}

	/** Presses the soft key of the screen's command with the given label, through the host. */
	static void command(StartMidlet midlet, Displayable screen, String label) throws Exception {
		Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
		getCommands.setAccessible(true);
		Vector commands = (Vector) getCommands.invoke(screen);
		for (int i = 0; i < commands.size(); i++) {
			Command command = (Command) commands.elementAt(i);
			if (command.getLabel().equals(label)) {
				MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(command, screen);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}

	/** Reads a field that the game keeps to itself, such as the score. */
	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
