package jclient;

import feature.desktop.DesktopPane;

/**
 * A frame that holds a desktop of inner windows.
 */
public interface DesktopFrame
{
	DesktopPane desktopPane();
}
