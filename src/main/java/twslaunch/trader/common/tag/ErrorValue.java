package twslaunch.trader.common.tag;

/**
 * Why something cannot be done, as a text to show.
 */
public interface ErrorValue {
	String getText();
}
