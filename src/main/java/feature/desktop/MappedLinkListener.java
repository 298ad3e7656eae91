package feature.desktop;

import trader.tab.Tabable;

/**
 * A window that a desktop manages: docked into a desktop container, embedded in a desktop
 * component, or floating on its own, and possibly owned by another window's container.
 */
public interface MappedLinkListener {
	/** The desktop container the window is docked in, or null while it floats. */
	DesktopContainer getContainer();

	/** The container of the window that owns this one, or null for a window that none owns. */
	DesktopContainer getOwnerContainer();

	/** The component of the desktop that shows the window while it is embedded. */
	DesktopComponent getDesktopComponent();

	/** The tab that the window shows. */
	Tabable getHost();

	boolean isDocked();

	boolean isEmbedded();

	void toFront();
}
