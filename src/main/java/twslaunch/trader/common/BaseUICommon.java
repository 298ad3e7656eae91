package twslaunch.trader.common;

/**
 * What the windows of the client share.
 */
public class BaseUICommon {

	/** How a new window picks its parent. */
	public enum WindowType {
		/** The owner it is given stays its parent. */
		DONT_CHANGE_PARENT,
		/** An owner that is missing or hidden gives way to a better one, such as the active window. */
		FIND_BETTER_PARENT
	}
}
