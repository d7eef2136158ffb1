package app;

public final class ScreenSize {
	/**
	 * Fixed 240x400 screen size, used to lay out the screens and the ad area. Hit tests use
	 * getWidth and getHeight instead.
	 */
	public static int width = 240;
	public static int height = 400;
}
