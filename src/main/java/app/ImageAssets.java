/*
 * Loads every game image from the application's resources in the constructor, into fields that the
 * canvases read. Most fields are static, so one construction fills them for the whole program,
 * while the main-menu button images are instance fields reached through the created object. All
 * the loads share one try block.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageAssets {

	// Splash
	public static Image logo;
	public static Image splashImage;

	// GamePlay
	public static Image pauseSelected;
	public static Image pauseUnselected;
	public static Image scoreIcon;
	public static Image backButtonPressed;
	public static Image backButton;
	public static Image exitSelected;
	public static Image exitUnselected;
	public static Image tutorialImage;

	/**
	 * Two slots each; GamePlayCanvas draws index 0 on the first menu button and index 1 on the
	 * second.
	 */
	public static Image[] resumeImages = new Image[2];
	public static Image[] gameOverImages = new Image[2];

	// MainMenu
	Image playSelected, playButton, freeAppsSelected, freeAppsButton,
			helpSelected, helpButton, optionsSelected, optionsButton;

	// OptionMenu
	public static Image menuBackground, aboutImage, soundOnImage,
			soundOffImage, vibrationOnImage, vibrationOffImage,
			removeAdsImage, buttonSelected, buttonUnselected, mainMenuImage;

	// GamePlay
	public static Image balloonBurst, balloon, bubbleBurst, bubble,
			gameBackground;

	/**
	 * Each construction reloads every image and overwrites the static fields.
	 */
	public ImageAssets() {
		try {

			logo = Image.createImage("/2.png");
			tutorialImage = Image.createImage("/Tutorial-Balloon-Burst.jpg");

			scoreIcon = Image.createImage("/Score.png");
			backButtonPressed = Image.createImage("/Back_button_1.png");
			backButton = Image.createImage("/Back_button_0.png");
			exitSelected = Image.createImage("/Exit_S.png");
			exitUnselected = Image.createImage("/Exit_US.png");

			// The loop index forms the file name, so each folder must hold files named 0.png and
			// 1.png.
			for (int i = 0; i < 2; i++) {
				resumeImages[i] = Image.createImage("/Resume/" + i + ".png");
			}
			for (int i = 0; i < 2; i++) {
				gameOverImages[i] = Image.createImage("/GameOverOption/" + i
						+ ".png");
			}

			pauseSelected = Image.createImage("/Pause_S.png");
			pauseUnselected = Image.createImage("/Pause_US.png");

			// Splash
			splashImage = Image.createImage("/Menu Item/Splash.png");

			// Main Menu Item
			playButton = Image.createImage("/Menu Item/Play.png");
			playSelected = Image.createImage("/Menu Item/Play2.png");

			freeAppsButton = Image.createImage("/Menu Item/Free-apps.png");
			freeAppsSelected = Image.createImage("/Menu Item/Free-apps2.png");

			helpButton = Image.createImage("/Menu Item/help.png");
			helpSelected = Image.createImage("/Menu Item/Help2.png");

			optionsButton = Image.createImage("/Menu Item/Options.png");
			optionsSelected = Image.createImage("/Menu Item/Options2.png");

			// Option Menu
			menuBackground = Image.createImage("/Option Menu/Menu-BG.png");
			aboutImage = Image.createImage("/Option Menu/About.png");

			buttonSelected = Image
					.createImage("/Option Menu/Button-selecetd.png");
			buttonUnselected = Image
					.createImage("/Option Menu/Button-Unselecetd.png");

			removeAdsImage = Image.createImage("/Option Menu/Remove-Ads.png");

			soundOffImage = Image.createImage("/Option Menu/Sound-Off.png");
			soundOnImage = Image.createImage("/Option Menu/Sound-On.png");

			vibrationOffImage = Image
					.createImage("/Option Menu/Vibration-Off.png");
			vibrationOnImage = Image.createImage("/Option Menu/Vibration-On.png");

			mainMenuImage = Image.createImage("/Option Menu/main-Menu.png");

			// Game play
			balloon = Image.createImage("/gAME pLAY/Balloon.png");
			balloonBurst = Image.createImage("/gAME pLAY/Balloon-Burst.png");
			bubble = Image.createImage("/gAME pLAY/Bubble.png");
			bubbleBurst = Image.createImage("/gAME pLAY/Bubble-Burst.png");
			gameBackground = Image
					.createImage("/gAME pLAY/Game-Play-Background.png");

		} catch (IOException ioe) {
			// Loading stops at the failing image, leaving it and every later field null; no
			// exception reaches the caller, so a missing file shows up later as a null image.
			ioe.printStackTrace();
		}
	}

}
