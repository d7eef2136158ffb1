package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

/**
 * The Class SplashCanvas is used to design Splash screen of application.
 * 
 */
public final class SplashCanvas extends Canvas
{
	private Font font;
	private StartMidlet midlet;
	private int frameCount=0;
	/**
	 * MenuCanvas reads these in its constructor, so the splash canvas must be created first.
	 */
	public static int screenWidth=0;
	public static int screenHeight=0;

	private Timer timer;
	
	public SplashCanvas(StartMidlet midlet)
	{
		setFullScreenMode(true);
		this.midlet=midlet;
		font=Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
		screenWidth=ScreenSize.width;
		screenHeight=ScreenSize.height;
	}
	
	/** The stopTimer to stop the timer
	 */
	private void stopTimer()
	{
		if (timer!=null)
		{
			timer.cancel();
			timer=null;
		}
	}
	
	/** Invoked when this Displayable becomes the current Displayable on 
	 * the physical display 
	 */
	protected final void showNotify()
	{
		if (timer==null)
		{
			timer=new Timer();
			// One repaint per second makes each frameCount step last about one second.
			timer.schedule(new SplashRepaintTask(this),0,1000);
		}
	}
	/** Invoked when this Display able is no longer the current Displayable on the
	 * physical display
	 */
	protected final void hideNotify()
	{
		stopTimer();
	}
	protected final void paint(Graphics g)
	{
		g.setFont(font);
		// Frames 0 to 2 show the logo and frames 3 to 5 the splash image, about three seconds
		// each.
		if(frameCount<3)
		{
			g.setColor(0);
			g.fillRect(0,0,screenWidth,screenHeight);
			g.drawImage(midlet.images.logo,screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.VCENTER);
			g.setColor(255,255,255);
			g.drawString("www.gamestudio.example",screenWidth/2,screenHeight-50,Graphics.TOP|Graphics.HCENTER);
			
		}else if(frameCount>=3 && frameCount<6)
		{
			g.drawImage(midlet.images.splashImage,screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.VCENTER);
		}
		
		else if(frameCount==6)
		{
			// The main menu items are built before the settings canvas becomes current, and the
			// timer stops so this branch runs once.
			midlet.settings.showScreen(0);
			midlet.display.setCurrent(midlet.settings);
			AdManager.startAds(); 
			stopTimer();
		}
		frameCount++;	
	}
}
