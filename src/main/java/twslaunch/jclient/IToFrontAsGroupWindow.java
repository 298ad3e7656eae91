package twslaunch.jclient;

import twslaunch.desktop.DesktopFrame;

/**
 * A window that comes to the front together with the application's other windows.
 */
public interface IToFrontAsGroupWindow {
	/** The desktop frame that holds the window's content; null when it stands on its own. */
	DesktopFrame internalFrame();
}
