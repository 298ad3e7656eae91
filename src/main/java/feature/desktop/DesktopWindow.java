package feature.desktop;

/**
 * A top window that holds a desktop of frames; the desktop manages its placement and closing.
 */
public interface DesktopWindow {
	void toFront();

	/** True while the desktop, rather than the window itself, decides how it closes. */
	boolean isDesktopManaged();
}
