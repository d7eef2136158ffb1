package app;

import javax.microedition.lcdui.Image;

public final class Sprite {

	private int posX;// X position of sprite
	private int posY;// Y position of sprite

	/**
	 * The image is not kept; each list's draw code picks the image. moveUp shifts the sprite up 10
	 * pixels.
	 */
	public Sprite(Image image, int x, int y) {
		posX = x;
		posY = y;
	}

	public final int getX() {
		return posX;
	}

	public final int getY() {
		return posY;
	}

	public final void moveUp() {
		posY -= 10;
	}

}
