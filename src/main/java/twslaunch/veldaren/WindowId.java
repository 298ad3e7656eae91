package twslaunch.veldaren;

/**
 * The id under which a window's settings are kept.
 */
public class WindowId extends TextKey {

	public WindowId(String text) {
		super(text);
	}
}
