package twslaunch.veldaren;

/**
 * The caption of a window.
 */
public class WindowCaption extends TextKey {

	public WindowCaption(String text) {
		super(text);
	}
}
