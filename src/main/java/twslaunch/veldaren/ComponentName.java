package twslaunch.veldaren;

/**
 * The name a window shows for a component.
 */
public class ComponentName extends TextKey {

	public ComponentName(String text) {
		super(text);
	}
}
