package trader.workspace.predefined.bundle;

import feature.desktop.DesktopType;

/**
 * The predefined tabs that an upgrade adds: the order management tab of an anchor window, and the
 * mosaic tab of a main window in its usual and its alternate layout.
 */
public final class ResponseText {

	public static final ChangeParameters AOT = new ChangeParameters("Order Management", DesktopType.AOM);

	public static final ChangeParameters MOSAIC = new ChangeParameters("Mosaic", DesktopType.MOSAIC);

	public static final ChangeParameters ALTERNATE_MOSAIC = new ChangeParameters("Alternate Mosaic", DesktopType.MOSAIC);

	private ResponseText() {
	}
}
