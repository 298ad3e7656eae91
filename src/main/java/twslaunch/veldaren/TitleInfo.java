package twslaunch.veldaren;

/**
 * The title a window shows.
 */
public class TitleInfo extends TextKey {

	public TitleInfo(String text) {
		super(text);
	}
}
