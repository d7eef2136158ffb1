/*
 * Draws and handles touch for the menu UI: the main menu, the options menu, the help screen and
 * the hand-off to the game canvas. showScreen fills parallel per-button arrays and registers them
 * with midlet.menu. paint then draws whichever screen currentScreen names. pointerPressed passes
 * the touch to the menu, and pointerReleased runs handleCommand on the hovered label, which either
 * switches currentScreen or rebuilds the buttons. When AdManager reports ads enabled, top and
 * bottom banners are drawn and made tappable, and a Timer repaints every 100 ms while the canvas
 * is shown.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

/**
 * Canvas that shows the main menu, the options menu, the help screen and
 * starts the game screen.
 * @see StartMidlet 
 */
public final class MenuCanvas extends Canvas
{	
	StartMidlet midlet;
	/**
	 * Created once in the constructor and reused; each time the play screen is painted it is set
	 * to state 1 and reset before being shown.
	 */
	private GamePlayCanvas gameCanvas;
	private int width=0;
	private int height=0;
	/**
	 * Both flags change only in handleCommand; showScreen(1) reads them to decide which toggle
	 * label to show.
	 */
	public boolean soundOn=true;
	public boolean vibrationOn=true;
	/**
	 * Always holds an element of screenNames, because the comparisons in this class use ==.
	 */
	private String currentScreen;
	/**
	 * Index 0 is the main menu, 1 options, 2 play and 3 help; showScreen and handleCommand select
	 * screens by these indices.
	 */
	private String[] screenNames={"menu_Screen","option_Screen","play_Screen","Help"};
	/**
	 * labels through secondaryImage are parallel arrays of length buttonCount, where index i
	 * describes button i.
	 */
	private String labels[];
    private int buttonCount;
    private int buttonIds[];
    private int xPos[];
    private int yPos[];
    private Image activeButtons[]; 
    private Image inactiveButtons[]; 
    private Image secondaryImage[];
    // pointerX/pointerY drive the exit button hover, pressX/pressY the help back button and the ad banners
    private int pointerX=-100,pointerY=-100,pressX=-100,pressY=-100;
    private Timer t;
    public static boolean isReady;
    /**
     * Takes its size from SplashCanvas statics, which stay 0 until a SplashCanvas has been
     * constructed.
     */
    public MenuCanvas(StartMidlet midlet)
    {
    	this.midlet = midlet;
		setFullScreenMode(true);
		width = SplashCanvas.screenWidth;
		height = SplashCanvas.screenHeight;
		gameCanvas=new GamePlayCanvas(this);
    }
	
    /**
     * Adds items to midlet.menu without clearing it, so the callers in this class call clearItems
     * first. Only indices 0 and 1 set a button count and buttons.
     */
    public final void showScreen(int index)
    {
    	currentScreen = screenNames[index];
    	if (currentScreen == screenNames[0])
		{
			buttonCount = 4;
		}
		else if (currentScreen.equals(screenNames[1]))
		{
			// The options screen gets a fifth button, "Remove Ads", only when ads are enabled.
			if(AdManager.isAdsEnabled())
			buttonCount = 5;
			else
				buttonCount = 4;
		}
		
		// The arrays are reallocated on every call, so nothing from the previous screen is carried
		// over.
		labels = new String[buttonCount];
		buttonIds = new int[buttonCount];
		xPos = new int[buttonCount];
		yPos = new int[buttonCount];
		activeButtons = new Image[buttonCount];
		inactiveButtons = new Image[buttonCount];
		secondaryImage = new Image[buttonCount];
		
		for (int i = 0; i < buttonCount; i++)
		{
			buttonIds[i] = i;
		}
		if (currentScreen == screenNames[0])
		{
			activeButtons[0] = midlet.images.freeAppsSelected;
			activeButtons[1] = midlet.images.playSelected;
			activeButtons[2] = midlet.images.helpSelected;
			activeButtons[3] = midlet.images.optionsSelected;
			
			inactiveButtons[0] = midlet.images.freeAppsButton;
			inactiveButtons[1] = midlet.images.playButton;
			inactiveButtons[2] = midlet.images.helpButton;
			inactiveButtons[3] = midlet.images.optionsButton;
			
			secondaryImage[0] = null;
			secondaryImage[1] = null;
			secondaryImage[2] = null;
			secondaryImage[3] = null;
			
			labels[0] = "Free Apps";
			labels[1] = "Play";
			labels[2] = "Help";
			labels[3] = "Options";			
			// Main-menu positions are fixed pixels that do not depend on width or height.
			xPos[0] = 195;
			yPos[0] = 135;
			xPos[1] = 110;
			yPos[1] = 170;
			xPos[2] = 45;
			yPos[2] = 215;
			xPos[3] = 198;
			yPos[3] = 220;
		}
		else if (currentScreen == screenNames[1])
		{
			if(AdManager.isAdsEnabled())
			{
			// Every options button shares one selected/unselected image pair; secondaryImage
			// carries each button's own icon.
			activeButtons[0] =activeButtons[1] =activeButtons[2] =activeButtons[3] =activeButtons[4] = midlet.images.buttonSelected;
			inactiveButtons[0] =inactiveButtons[1] =inactiveButtons[2] =inactiveButtons[3] =inactiveButtons[4] = midlet.images.buttonUnselected;
			
			// The label names the action a tap performs: while sound is on the button reads "Sound
			// Off", and handleCommand maps that label to soundOn=false.
			if (soundOn)
			{
				secondaryImage[0] = midlet.images.soundOffImage;
				labels[0]="Sound Off";
			}
			else
			{
				secondaryImage[0] = midlet.images.soundOnImage;
				labels[0]="Sound On";
			}
			if (vibrationOn)
			{
				secondaryImage[1] = midlet.images.vibrationOffImage;
				labels[1]="Viberation Off";
			}
			else
			{
				secondaryImage[1] = midlet.images.vibrationOnImage;
				labels[1]="Viberation On";
			}
			
						
			secondaryImage[2] = midlet.images.removeAdsImage;
			secondaryImage[3] = midlet.images.aboutImage;
			secondaryImage[4] = midlet.images.mainMenuImage;
			
			
			
			labels[2] = "Remove Ads";
			labels[3] = "About";
			labels[4] = "Main Menu";
			
			// Buttons are centred horizontally and spaced 9/8 of a button height apart around the
			// middle one. With height 320 and button height 40 the step is 45, giving y values 70,
			// 115, 160, 205 and 250.
			xPos[0] = xPos[1] = xPos[2] = xPos[3] = xPos[4]= width / 2;
			yPos[0] = height/2-9*activeButtons[0].getHeight()/4;
			yPos[1] = height/2-9*activeButtons[0].getHeight()/8;
			yPos[2] = height/2;
			yPos[3] = height/2 + 9*activeButtons[0].getHeight()/8;
			yPos[4] = height/2 + 9*activeButtons[0].getHeight()/4;
			}
			else{
				activeButtons[0] =activeButtons[1] =activeButtons[2] =activeButtons[3] = midlet.images.buttonSelected;
				inactiveButtons[0] =inactiveButtons[1] =inactiveButtons[2] =inactiveButtons[3] = midlet.images.buttonUnselected;
				
					if (soundOn)
					{
						secondaryImage[0] = midlet.images.soundOffImage;
						labels[0]="Sound Off";
					}
					else
					{
						secondaryImage[0] = midlet.images.soundOnImage;
						labels[0]="Sound On";
					}
					if (vibrationOn)
					{
						secondaryImage[1] = midlet.images.vibrationOffImage;
						labels[1]="Viberation Off";
					}
					else
					{
						secondaryImage[1] = midlet.images.vibrationOnImage;
						labels[1]="Viberation On";
					}
					
								
					secondaryImage[2] = midlet.images.aboutImage;
					secondaryImage[3] = midlet.images.mainMenuImage;
					
					
					labels[2] = "About";
					labels[3] = "Main Menu";
					
					xPos[0] = xPos[1] = xPos[2] = xPos[3] = width / 2;
					// Four buttons, with no button at the centre, spaced 10/8 of a button height
					// apart. With height 320 and button height 40 this gives 85, 135, 185 and 235.
					yPos[0] = height/2-15*activeButtons[0].getHeight()/8;
					yPos[1] = height/2-5*activeButtons[0].getHeight()/8;
					yPos[2] = height/2 + 5*activeButtons[0].getHeight()/8;
					yPos[3] = height/2 + 15*activeButtons[0].getHeight()/8;
				
			}
		}
		
		for (int i = 0; i < buttonCount; i++)
		{
			midlet.menu.addItem(labels[i], buttonIds[i], activeButtons[i], inactiveButtons[i], secondaryImage[i], xPos[i], yPos[i]);
		}
		// Called once, after every item has been added.
		midlet.menu.buildItems();
    }
    
    protected final void paint(Graphics g)
    {
		g.setColor(255,255,255);
		g.fillRect(0,0,width,height);
		if(currentScreen==screenNames[0])
		{
			g.drawImage(midlet.images.splashImage,width/2,height/2,Graphics.HCENTER|Graphics.VCENTER);
			if (AdManager.isAdsEnabled()) {
				// The exit button sits at (10,35) when ads are enabled and at (10,20) otherwise.
				// It is highlighted while the last pointer lies strictly inside a box the size of
				// exitSelected.
				if(pointerX>10 && pointerX<(10+midlet.images.exitSelected.getWidth()) &&
						pointerY>35 && pointerY<(35+midlet.images.exitSelected.getHeight())){
					g.drawImage(midlet.images.exitSelected,10,35,Graphics.TOP|Graphics.LEFT);
				}else{
					g.drawImage(midlet.images.exitUnselected,10,35,Graphics.TOP|Graphics.LEFT);
				}
				
			}else
				{
				if(pointerX>10 && pointerX<(10+midlet.images.exitSelected.getWidth()) &&
						pointerY>20 && pointerY<(20+midlet.images.exitSelected.getHeight())){
					g.drawImage(midlet.images.exitSelected,10,20,Graphics.TOP|Graphics.LEFT);
				}else{
					g.drawImage(midlet.images.exitUnselected,10,20,Graphics.TOP|Graphics.LEFT);
				}
					}
			midlet.menu.drawItems(g);
		}else if(currentScreen==screenNames[1])
		{
			g.drawImage(midlet.images.menuBackground,width/2,height/2,Graphics.HCENTER|Graphics.VCENTER);
			midlet.menu.drawItems(g);
		}else if(currentScreen==screenNames[2])
		{
			g.drawImage(midlet.images.gameBackground,width/2,height/2,Graphics.HCENTER|Graphics.VCENTER);
			// Painting the play screen switches the display to gameCanvas. handleCommand only sets
			// currentScreen, so the switch happens on the next repaint.
			gameCanvas.state = 1;
			gameCanvas.reset();
			if(AdManager.isAdsEnabled())
			AdManager.showCanvas(gameCanvas);
			else
			midlet.showScreen(gameCanvas);
		}else if(currentScreen==screenNames[3])
		{
			g.drawImage(midlet.images.splashImage,width/2,height/2,Graphics.HCENTER|Graphics.VCENTER);
			g.drawImage(midlet.images.tutorialImage,width/2,height/2,Graphics.HCENTER|Graphics.VCENTER);
			// The help back button highlights from pressX/pressY, using the same box that
			// pointerReleased tests.
			if(pressX>10 && pressX<(10+midlet.images.backButtonPressed.getWidth()) &&
					pressY>300 && pressY<(300+midlet.images.backButtonPressed.getHeight())){
				
				g.drawImage(midlet.images.backButtonPressed,10,300,Graphics.TOP|Graphics.LEFT);
			}else{
				g.drawImage(midlet.images.backButton,10,300,Graphics.TOP|Graphics.LEFT);
			}
			
		}
		// Banners are drawn last, over the screen. A banner taller than 40 is shrunk to height 35
		// and keeps its width.
		if(AdManager.isAdsEnabled()){
		AdManager.setScreenArea(getWidth(), getHeight(), 0, getHeight());
		if(AdManager.getTopBannerHeight()>40){
		AdManager.setTopBannerSize(AdManager.getTopBannerWidth(), 35);
		}
		
		if(AdManager.getBottomBannerHeight()>40){
		AdManager.setBottomBannerSize(AdManager.getBottomBannerWidth(), 35);
		}
		if (AdManager.isTopBannerShown()) {
			AdManager.drawTopBanner(g);
		}
		if(AdManager.isBottomBannerShown()){
			AdManager.drawBottomBanner(g);
		}
		
		}
    }
    
    public final void pointerPressed(int x, int y)
    {
    	// Both coordinate pairs are recorded: the pointer pair feeds the exit hover and the press
    	// pair feeds the back button and the banners.
    	pressX=x;pointerX=x;pressY=y;pointerY=y;
    	if(currentScreen==screenNames[1])
		{
    		pointerX = -100;
    		pointerY = -100;
    			midlet.menu.setTouch(x,y);			
		}
    	if(currentScreen==screenNames[0])
		{
    			midlet.menu.setTouch(x,y);			
		}
		if(AdManager.isAdsEnabled()){
		// The top banner is centred horizontally just below y=2, and the bottom banner sits flush
		// with the bottom edge. Pressing one marks it pressed and unmarks the other, so at most
		// one is pressed at a time.
		if(pressX>(getWidth()/2-AdManager.getTopBannerWidth()/2) &&
				pressX<(getWidth()/2+AdManager.getTopBannerWidth()/2) && pressY>2 &&
				pressY<2+AdManager.getTopBannerHeight()){
			if(AdManager.isAdsEnabled()&& AdManager.isTopBannerShown()){
				AdManager.setTopBannerPressed(true);
				AdManager.setBottomBannerPressed(false);
			}
			
		}else if(pressX>(getWidth()/2-AdManager.getBottomBannerWidth()/2) &&
	    		pressX<(getWidth()/2+AdManager.getBottomBannerWidth()/2) && pressY>(getHeight()-AdManager.getBottomBannerHeight())&&
				pressY<getHeight()){
			
			if(AdManager.isAdsEnabled()&& AdManager.isBottomBannerShown()){
				AdManager.setBottomBannerPressed(true);
				AdManager.setTopBannerPressed(false);
				
			}
		}
		
		
    	}
    	repaint();
    }
    
    /**
     * Drag coordinates are ignored; on the two menu screens only the menu's hover is cleared.
     */
    public final void pointerDragged(int x, int y)
    {
    	if(currentScreen==screenNames[0] || currentScreen==screenNames[1])
    	{
    		midlet.menu.clearHovered();
    	}
    	repaint();
    }
    
    /**
     * The checks run one after another rather than as else-if. A screen changed by an earlier
     * block, such as the help back button calling showScreen(0), is therefore tested again by the
     * later blocks in the same release.
     */
    public final void pointerReleased(int x, int y)
    {
    	pressX=x;pointerX=x;pressY=y;pointerY=y;
    	if(currentScreen==screenNames[1])
		{
    		pointerX = -100;
    		pointerY = -100;
    			// handleCommand runs before resetTouch, while the touch set in pointerPressed is
    			// still in place.
    			handleCommand();
				midlet.menu.resetTouch();			
		}
    	if(currentScreen==screenNames[3])
    	{
    		if(pressX>10 && pressX<(10+midlet.images.backButtonPressed.getWidth()) &&
					pressY>300 && pressY<(300+midlet.images.backButtonPressed.getHeight())){
    			
    			midlet.menu.clearItems();
    			showScreen(0);
    		}
    		
    	}
    	if(currentScreen==screenNames[0])
		{
    		
    		if(AdManager.isAdsEnabled()){
    			// Uses the same exit box as paint. With ads enabled the exit screen goes through
    			// AdManager.display; otherwise it goes through midlet.showScreen.
    			if(pointerX>10 && pointerX<(10+midlet.images.exitSelected.getWidth()) &&
						pointerY>35 && pointerY<(35+midlet.images.exitSelected.getHeight())){
    				if(AdManager.isAdsEnabled())
    				AdManager.display(AdManager.getExitScreen());
				}
    			}else
    				{if(pointerX>10 && pointerX<(10+midlet.images.exitSelected.getWidth()) &&
						pointerY>20 && pointerY<(20+midlet.images.exitSelected.getHeight())){
    				
					midlet.showScreen(AdManager.getExitScreen());
				}
    		
    		}
    		handleCommand();			
			midlet.menu.resetTouch();		
		}
    	
    	// A banner opens only if it was marked pressed in pointerPressed, so a press elsewhere
    	// followed by a release on the banner opens nothing.
    	if(pressX>(getWidth()/2-AdManager.getTopBannerWidth()/2) &&
    			pressX<(getWidth()/2+AdManager.getTopBannerWidth()/2) &&
    			pressY>2 && pressY<2+AdManager.getTopBannerHeight()){
    		if(AdManager.isAdsEnabled()&& AdManager.isTopBannerShown()){
    			if(AdManager.isTopBannerPressed()){
    				AdManager.openTopBanner();
    				AdManager.setTopBannerPressed(false);
    				AdManager.setBottomBannerPressed(false);
    				repaint();
    			}
    		}
    	}
    	if(pressX>(getWidth()/2-AdManager.getBottomBannerWidth()/2) &&
	    		pressX<(getWidth()/2+AdManager.getBottomBannerWidth()/2) 
	    		&& pressY>(getHeight()-AdManager.getBottomBannerHeight())&&
				pressY<getHeight()){
    		if(AdManager.isAdsEnabled()&& AdManager.isBottomBannerShown()){
    			if(AdManager.isBottomBannerPressed()){
    				AdManager.openBottomBanner();
    				AdManager.setBottomBannerPressed(false);
    				AdManager.setTopBannerPressed(false);
    				repaint();
    			}
    		}
    	}
    	repaint();
    	// Resetting to -100 stops any hover or press highlight from persisting after the release.
    	pressX=-100;pressY=-100;
    	pointerX = -100;
		pointerY = -100;
     }
	   
    /**
     * Compares the menu's hovered label against the label literals. Play and Help only change
     * currentScreen, leaving the actual work to paint. Options, Main Menu and the toggles clear
     * and rebuild the buttons, so the toggle labels flip right away.
     */
    private void handleCommand()
    {
    	String hoveredLabel;
    	if ((hoveredLabel = midlet.menu.getHoveredLabel()) == "About")
    	{
    		midlet.stopPlayback();
    	}
    	else if (hoveredLabel == "Free Apps")
    	{
    		AdManager.openFreeApps();
    	}
    	else if (hoveredLabel == "Exit")
    	{
    		midlet.destroyApp(true);
    	}
    	else if (hoveredLabel == "Remove Ads")
    	{
    		AdManager.openRemoveAds();
    	}
    	else if (hoveredLabel == "Play")
    	{
    		currentScreen=screenNames[2];
    	}
    	else if (hoveredLabel == "Help")
    	{
    		currentScreen=screenNames[3];
    		System.out.println("Help IS SELECTED");
    	}
    	else if (hoveredLabel == "Options")
    	{
    		midlet.menu.clearItems();
    		showScreen(1);
    	}
    	else if (hoveredLabel == "Main Menu")
    	{
    		midlet.menu.clearItems();
    		showScreen(0);
    	}
    	else if (hoveredLabel == "Sound On")
    	{
    		soundOn=true;
    		midlet.menu.clearItems();
    		showScreen(1);
    	}
    	else if (hoveredLabel == "Sound Off")
    	{
    		soundOn=false;
    		midlet.menu.clearItems();
    		showScreen(1);
    	}
    	else if (hoveredLabel == "Viberation On")
    	{
    		vibrationOn=true;
    		midlet.menu.clearItems();
    		showScreen(1);
    	}
    	else if (hoveredLabel == "Viberation Off")
    	{
    		vibrationOn=false;
    		midlet.menu.clearItems();
    		showScreen(1);
    	}
    }
         
                
      /**
       * Can be called more than once; a second Timer is never created while t is set.
       * MenuRepaintTask calls repaint every 100 ms.
       */
      public final void startRepaint()
    {
    	if (t == null)
		{
			t = new Timer();
			t.schedule(new MenuRepaintTask(this),0,100);
		}
    }
    
    /**
     * Setting t to null lets a later startRepaint schedule a fresh Timer, since a cancelled Timer
     * cannot be reused.
     */
    public final void stopRepaint()
    {
    	if (t != null)
		{
			t.cancel();
			t = null;
		}
    }
         
    protected final void showNotify()
    {
		pressX = -100;
		pressY = -100;
		// Sends a release at the off-screen sentinel, so no coordinate hit box matches, then
		// resets the menu touch.
		pointerReleased(-100,-100);
		midlet.menu.resetTouch();
		
       if (AdManager.isAdsEnabled())
		{
    	  startRepaint();
    	 }
	}
    
    protected final void hideNotify()
    {
    	pressX = -100;
		pressY = -100;
		pointerReleased(-100,-100);
		midlet.menu.resetTouch();
		
		// The repaint timer keeps running while AdManager reports an ad is being shown.
		if(!AdManager.isShowingAd())
		{
		stopRepaint();
		}
    }
}
