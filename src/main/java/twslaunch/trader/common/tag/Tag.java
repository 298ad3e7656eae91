package twslaunch.trader.common.tag;

/**
 * A tag whose text can fill a place in another tag's text.
 */
public interface Tag {
	String getText();
}
