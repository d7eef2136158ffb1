/*
 * Keeps a set of image buttons, each with a label, an integer value, three images and a centre
 * point, and draws them with the touched one highlighted. addItem gathers items into parallel
 * Vectors, and buildItems copies them into the arrays that drawItems reads, so buildItems must run
 * after the last addItem and before drawing. The touch point stored by setTouch decides which item
 * is drawn active, and drawItems records that item's label for getHoveredLabel. clearItems empties
 * only the Vectors, so the last built arrays stay in use until the next buildItems.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ButtonMenu {

	private Vector labels, values, activeImages, inactiveImages, overlayImages, xs, ys;

	private String[] labelArray;
	private int[] valueArray;
	private Image[] activeImageArray, inactiveImageArray, overlayImageArray;
	private int[] xArray, yArray;

	private int touchX, touchY;

	private String hoveredLabel = "N/A";

	public SoundPlayer controller;

	public ButtonMenu() {

		labels = new Vector();
		values = new Vector();

		activeImages = new Vector();
		inactiveImages = new Vector();
		overlayImages = new Vector();

		xs = new Vector();
		ys = new Vector();

		controller = new SoundPlayer(this);

	}

	public final void clearItems() {
		labels.removeAllElements();
		values.removeAllElements();
		activeImages.removeAllElements();
		inactiveImages.removeAllElements();
		overlayImages.removeAllElements();
		xs.removeAllElements();
		ys.removeAllElements();
	}

	public final void addItem(String label, int value, Image activeImage,
			Image inactiveImage, Image overlayImage, int X, int Y) {

		labels.addElement(label);
		// Stored as text and parsed back in buildItems, so a value of 3 is kept as "3" and read
		// back as 3.
		values.addElement(String.valueOf(value));

		activeImages.addElement(activeImage);
		inactiveImages.addElement(inactiveImage);
		overlayImages.addElement(overlayImage);

		xs.addElement(String.valueOf(X));
		ys.addElement(String.valueOf(Y));
	}

	public final void buildItems() {
		if ((labels.size() == 0 || activeImages.size() == 0 || inactiveImages
				.size() == 0)
				&& (xs.size() == 0 || ys.size() == 0))
			return;
		labelArray = new String[labels.size()];
		valueArray = new int[values.size()];

		activeImageArray = new Image[activeImages.size()];
		inactiveImageArray = new Image[inactiveImages.size()];
		overlayImageArray = new Image[overlayImages.size()];

		xArray = new int[xs.size()];
		yArray = new int[ys.size()];

		for (int i = 0; i < labels.size(); i++) {

			labelArray[i] = (String) labels.elementAt(i);
			valueArray[i] = Integer.parseInt((String) values.elementAt(i));

			activeImageArray[i] = (Image) activeImages.elementAt(i);
			inactiveImageArray[i] = (Image) inactiveImages.elementAt(i);
			overlayImageArray[i] = (Image) overlayImages.elementAt(i);

			xArray[i] = Integer.parseInt((String) xs.elementAt(i));
			yArray[i] = Integer.parseInt((String) ys.elementAt(i));
		}

	}

	public final void drawItems(Graphics g) {
		int counter = labelArray.length;

		for (int i = 0; i < counter; i++) {
			// The hit box is the active image centred on the item point, with its edges excluded:
			// an item at x=120 with an 80-pixel-wide image matches touchX from 81 to 159.
			if (touchX > xArray[i] - activeImageArray[i].getWidth() / 2
					&& touchX < xArray[i] + activeImageArray[i].getWidth() / 2
					&& touchY > yArray[i] - activeImageArray[i].getHeight() / 2
					&& touchY < yArray[i] + activeImageArray[i].getHeight() / 2) {
				// When several items contain the touch, the last one in list order sets the label.
				hoveredLabel = labelArray[i];
				g.drawImage(activeImageArray[i], xArray[i], yArray[i],
						Graphics.VCENTER | Graphics.HCENTER);

				if (overlayImageArray[i] != null) {
					g.drawImage(overlayImageArray[i], xArray[i], yArray[i],
							Graphics.VCENTER | Graphics.HCENTER);
				}

			} else {
				g.drawImage(inactiveImageArray[i], xArray[i], yArray[i],
						Graphics.VCENTER | Graphics.HCENTER);
				if (overlayImageArray[i] != null) {
					g.drawImage(overlayImageArray[i], xArray[i], yArray[i],
							Graphics.VCENTER | Graphics.HCENTER);
				}
			}
		}
	}

	public final void setTouch(int x, int y) {
		// A new touch clears the old label, and the next drawItems sets it again only if the point
		// falls inside an item.
		hoveredLabel = "N/A";

		touchX = x;
		touchY = y;
	}

	public final void clearHovered() {
		hoveredLabel = "N/A";
	}

	public final void resetTouch() {
		touchX = -10;
		touchY = -10;
		hoveredLabel = "N/A";

	}

	public final String getHoveredLabel() {
		return hoveredLabel;
	}


}
