package twslaunch.trader.common;

import trader.common.IconSource;

/**
 * The icons of the launcher's lists.
 */
public final class LaunchIcons {
	public static final IconSource TEMPLATE = new IconSource("template");

	private LaunchIcons() {
	}
}
