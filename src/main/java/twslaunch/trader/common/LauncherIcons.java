package twslaunch.trader.common;

import trader.common.IconSource;

/**
 * The icons of the launcher's buttons.
 */
public final class LauncherIcons {
	public static final IconSource DISMISS = new IconSource("dismiss");

	private LauncherIcons() {
	}
}
