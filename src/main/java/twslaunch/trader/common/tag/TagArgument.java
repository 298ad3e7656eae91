package twslaunch.trader.common.tag;

/**
 * A value that fills a place in a tag's text.
 */
public interface TagArgument {
	String getText();
}
