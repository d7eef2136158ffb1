/*
 * Stand-in for the phone ad SDK that the game shipped with, which is not to be had here.
 * It holds only the members that the game calls, shows everything with MIDP's own lcdui and
 * sends nothing to a network: banners are plain boxes and every ad is a plain Alert.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdManager {

	private static final int ALERT_TIMEOUT = 2000;

	private static MIDlet midlet;
	private static Display display;
	private static Canvas menu;
	private static Alert ad;

	private static int screenWidth = 240, areaTop = 0, areaBottom = 400;
	private static int backgroundColor, highlightColor, textColor;

	private static int topWidth = 240, topHeight = 50, bottomWidth = 240, bottomHeight = 50;
	private static boolean bannersShown, topPressed, bottomPressed;

	public AdManager(MIDlet midlet, Canvas menu) {
		AdManager.midlet = midlet;
		AdManager.display = Display.getDisplay(midlet);
		AdManager.menu = menu;
	}

	/** Ads are on; only a purchase would take them off, and the purchase answers unpaid. */
	public static boolean isAdsEnabled() {
		return true;
	}

	public static void setScreenArea(int width, int height, int top, int bottom) {
		setScreenSize(width, height);
		areaTop = top;
		areaBottom = bottom;
	}

	/** Banners are centred across the width; the height places nothing here. */
	public static void setScreenSize(int width, int height) {
		screenWidth = width;
	}

	public static void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public static void setHighlightColor(int color) {
		highlightColor = color;
	}

	public static void setTextColor(int color) {
		textColor = color;
	}

	/** These banners never change by themselves, so there is nothing to refresh. */
	public static void setAutoRefresh(boolean on) {
	}

	public static void startAds() {
		bannersShown = true;
	}

	public static void release() {
		bannersShown = false;
	}

	public static boolean isTopBannerShown() {
		return bannersShown;
	}

	public static boolean isBottomBannerShown() {
		return bannersShown;
	}

	public static int getTopBannerWidth() {
		return topWidth;
	}

	public static int getTopBannerHeight() {
		return topHeight;
	}

	public static void setTopBannerSize(int width, int height) {
		topWidth = width;
		topHeight = height;
	}

	public static int getBottomBannerWidth() {
		return bottomWidth;
	}

	public static int getBottomBannerHeight() {
		return bottomHeight;
	}

	public static void setBottomBannerSize(int width, int height) {
		bottomWidth = width;
		bottomHeight = height;
	}

	public static void setTopBannerPressed(boolean pressed) {
		topPressed = pressed;
	}

	public static boolean isTopBannerPressed() {
		return topPressed;
	}

	public static void setBottomBannerPressed(boolean pressed) {
		bottomPressed = pressed;
	}

	public static boolean isBottomBannerPressed() {
		return bottomPressed;
	}

	public static void drawTopBanner(Graphics g) {
		drawBanner(g, areaTop, topWidth, topHeight, topPressed);
	}

	public static void drawBottomBanner(Graphics g) {
		drawBanner(g, areaBottom - bottomHeight, bottomWidth, bottomHeight, bottomPressed);
	}

	private static void drawBanner(Graphics g, int y, int width, int height, boolean pressed) {
		g.setColor(pressed ? highlightColor : backgroundColor);
		g.fillRect((screenWidth - width) / 2, y, width, height);
		g.setColor(textColor);
		g.drawString("Ad", screenWidth / 2, y + 2, Graphics.HCENTER | Graphics.TOP);
	}

	public static void openTopBanner() {
		showAd("Ad", "Top banner", display.getCurrent());
	}

	public static void openBottomBanner() {
		showAd("Ad", "Bottom banner", display.getCurrent());
	}

	public static void showStart(Displayable d) {
		display.setCurrent(d);
	}

	public static void showCanvas(Displayable d) {
		display.setCurrent(d);
	}

	public static void display(Displayable d) {
		display.setCurrent(d);
	}

	public static void showInterstitial(Displayable d) {
		showAd("Advertisement", "Advertisement", d);
	}

	/** True while one of this SDK's ad Alerts is on screen. */
	public static boolean isShowingAd() {
		return ad != null && display.getCurrent() == ad;
	}

	public static void openFreeApps() {
		showAd("Free Apps", "The catalogue of free apps comes from the ad network.", menu);
	}

	/** The purchase answers unpaid, so ads stay on. */
	public static void openRemoveAds() {
		showAd("Remove Ads", "The purchase was not completed: ads stay on.", display.getCurrent());
	}

	private static void showAd(String title, String text, Displayable next) {
		ad = new Alert(title, text, null, null);
		ad.setTimeout(ALERT_TIMEOUT);
		display.setCurrent(ad, next);
	}

	/** Exit ends the MIDlet as the phone's end key does, so its destroyApp saves its state. */
	public static Displayable getExitScreen() {
		final Command exit = new Command("Exit", Command.EXIT, 1);
		Form screen = new Form("Exit");
		screen.append("Exit the game?");
		screen.addCommand(exit);
		screen.addCommand(new Command("Back", Command.BACK, 1));
		screen.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				if (c != exit) {
					display.setCurrent(menu);
					return;
				}
				try {
					endThroughHost();
				} catch (Exception e) {
					display.setCurrent(menu);
				}
			}
		});
		return screen;
	}

	/**
	 * org.microemu.MIDletBridge.getMIDletAccess(midlet).destroyApp(true). The suite's own class
	 * loader sees only the MIDP API, so the host is reached through the loader of MIDlet itself.
	 */
	private static void endThroughHost() throws Exception {
		ClassLoader host = MIDlet.class.getClassLoader();
		Object access = host.loadClass("org.microemu.MIDletBridge")
				.getMethod("getMIDletAccess", new Class[] { MIDlet.class })
				.invoke(null, new Object[] { midlet });
		host.loadClass("org.microemu.MIDletAccess").getMethod("destroyApp", new Class[] { Boolean.TYPE })
				.invoke(access, new Object[] { Boolean.TRUE });
	}
}
