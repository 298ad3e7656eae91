package twslaunch.trader.common.tag;

/**
 * A tag key whose text fills a place in another tag's text.
 */
public interface TagKey {
	String getText();
}
