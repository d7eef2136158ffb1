package app;

import java.util.TimerTask;

/**
 * The Class SplashRepaintTask is used to repaint the SplashCanvas 
 * @see SplashCanvas 
 */

final class SplashRepaintTask extends TimerTask{
	private SplashCanvas splash;
	
	public SplashRepaintTask(SplashCanvas splash)
	{
		this.splash=splash;
	}
	public final void run()
	{
		// Each repaint moves the splash sequence one frame forward.
		splash.repaint();
	}
}
