package app;

import java.util.TimerTask;

/**
 * The Class MenuRepaintTask is used to repaint the MenuCanvas 
 * @see MenuCanvas 
 */

final class MenuRepaintTask extends TimerTask{
	/**
	 * Called from the menu Timer thread.
	 */
	private MenuCanvas menu;
	public MenuRepaintTask(MenuCanvas menu)
	{
		this.menu=menu;
	}
	public final void run()
	{
		// Only asks for a repaint; painting happens later on the UI thread.
		menu.repaint();
	}
}
