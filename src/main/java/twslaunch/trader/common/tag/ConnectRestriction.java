package twslaunch.trader.common.tag;

/**
 * Why an address may not be opened, as a text to show.
 */
public interface ConnectRestriction extends ErrorValue {
	String getText();
}
