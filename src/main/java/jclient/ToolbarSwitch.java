package jclient;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import feature.desktop.DesktopContainer;
import feature.desktop.DesktopType;
import feature.mainwin.MenubarType;
import feature.mainwin.ToolbarType;

/**
 * A window whose menu bar and toolbar switch with the kind of content it shows: it hands out the
 * bar of each type, and tells its desktop and the desktop type it stands for.
 */
public interface ToolbarSwitch
{
	DesktopType getWindowDesktopType();

	DesktopContainer getDesktop();

	JMenuBar getMenuBar(MenubarType type);

	ToolbarType getDefaultToolbarType();

	JToolBar getToolBar(ToolbarType type);
}
