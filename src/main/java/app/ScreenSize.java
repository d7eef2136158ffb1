package app;

public final class ScreenSize {
	/**
	 * Fixed 240x400 size, used to center the backgrounds. Hit tests use getWidth and getHeight
	 * instead.
	 */
	public static int width = 240;
	public static int height = 400;
}
