/*
 * Entry point that builds the screens, restores the saved sound and vibration settings, configures
 * the ad library and shows the splash screen. Field initializers run first, so the display and all
 * the images exist before the constructor creates the canvases. destroyApp writes the current
 * settings back to the record store as a single record before the app exits.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.AdManager;

public class StartMidlet extends MIDlet {

	public Display display = Display.getDisplay(this);

	// SplashCanvas
	private SplashCanvas splash;

	// Menu
	public MenuCanvas settings;

	// ImageAssets
	public ImageAssets images = new ImageAssets();

	// ButtonMenu
	public ButtonMenu menu;

	// RecordStoreHelper
	private RecordStoreHelper storage = new RecordStoreHelper();

	private AdManager platform;

	public StartMidlet() {

		// SplashCanvas
		splash = new SplashCanvas(this);

		// Menu
		settings = new MenuCanvas(this);

		// Load RMS records
		storage.loadRecords();

		// Set flags if records exist
		if (RecordStoreHelper.soundFlags.length > 0) {
			// Flags are applied only when the sound array is non-empty. Otherwise the settings
			// canvas keeps its own defaults.
			settings.soundOn = RecordStoreHelper.soundFlags[0];
			settings.vibrationOn = RecordStoreHelper.vibrationFlags[0];
		}

		// ButtonMenu
		menu = new ButtonMenu();

		platform = new AdManager(this, settings);

		AdManager.setScreenArea(ScreenSize.width, ScreenSize.height, 2, 300);

		AdManager.setScreenSize(ScreenSize.width, ScreenSize.height);

		AdManager.setBackgroundColor(0xfc98e0);

		AdManager.setHighlightColor(0xf929da);

		AdManager.setTextColor(0x0716f0);
		AdManager.setAutoRefresh(false);

		// With ads on, the ad library is given the splash screen to show; otherwise the splash is
		// shown directly.
		if (AdManager.isAdsEnabled())
			AdManager.showStart(splash);
		else
			display.setCurrent(splash);
	}

	public final void showScreen(Displayable s) {
		display.setCurrent(s);
	}

	public void destroyApp(boolean unconditional) {
		boolean soundOn = settings.soundOn;
		boolean vibrationOn = settings.vibrationOn;
		try {
			// Replace the stored records with the current flags
			storage.loadRecords();
			for (int i = 0; i < RecordStoreHelper.recordIds.length; i++) {
				storage.deleteRecord(RecordStoreHelper.recordIds[i]);
			}
			// Opening with create set to true makes the store if it is missing. The new record
			// holds two bytes, the sound flag first and the vibration flag second.
			storage.recordStore = RecordStore.openRecordStore(
					storage.storeName, true);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(stream);
			out.writeBoolean(soundOn);
			out.writeBoolean(vibrationOn);
			out.flush();
			byte[] data = stream.toByteArray();
			storage.recordStore.addRecord(data, 0, data.length);
			stream.reset();
			stream.close();
			out.close();
			storage.recordStore.closeRecordStore();
		} catch (Exception e) {
			// Any failure is printed and swallowed, so notifyDestroyed below still runs.
			System.out.println("Exception in saving record into RMS.");
		}
		notifyDestroyed();
	}

	protected void pauseApp() {

	}

	protected void startApp() {
	}

	public final void stopPlayback() {
		AdManager.release();
	}
}
