package feature.desktop;

import java.awt.Window;

/**
 * A top window that holds a desktop of frames; the desktop manages its placement and closing.
 */
public interface DesktopWindow {
	void toFront();

	/** True while the desktop, rather than the window itself, decides how it closes. */
	boolean isDesktopManaged();

	/** The top-level window that shows the desktop. */
	Window topWindow();

	/** What the desktop keeps of this window: how it closes. */
	WindowDescriptor getDescriptor();
}
