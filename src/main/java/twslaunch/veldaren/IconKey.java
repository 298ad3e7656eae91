package twslaunch.veldaren;

/**
 * The key of an icon in the application's icon set.
 */
public class IconKey extends TextKey {

	public IconKey(String text) {
		super(text);
	}
}
