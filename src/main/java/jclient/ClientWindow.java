package jclient;

import java.awt.Dimension;

import javax.swing.JFrame;

import veldaren.SizableWindow;

/**
 * A top-level window of the client (a trading, chart or tool window), which the workspace can
 * size to its fonts.
 */
public class ClientWindow extends JFrame implements SizableWindow
{
	private static final long serialVersionUID = 1L;

	public ClientWindow(String title) {
		super(title);
	}

	/**
	 * The size the window opens at: the preferred size of its content.
	 */
	@Override
	public Dimension getDefaultWindowSize() {
		return getPreferredSize();
	}
	// the window's stored settings, read from ClientApp.getWindowsSettings
	/** The settings that the window settings keep for the window under its name; null if none. */
	public belvalio.WindowConfiguration getConfiguration() {
		belvalio.WindowsSettings windows = ClientApp.getInstance().getWindowsSettings();
		return windows == null ? null : windows.getWindow(getName());
	}
	// (coreB-2) the font type of a window that names none: the global one; windows with their own override it
	public feature.font.FontType getFontType() { return feature.font.FontType.GLOBAL; }

}
