package jclient;

import javax.swing.JFrame;

/**
 * The application's main frame: the fallback owner of dialogs and hotkey pages. ClientApp hands
 * it out through getMainFrame() and its other names.
 */
public class MainFrame extends JFrame
{
	private final transient HotkeyManager hotkeyManager = new HotkeyManager();
	private volatile boolean layoutShown;

	public MainFrame(String title) {
		super(title);
	}

	/**
	 * The hotkeys of the main window.
	 */
	public HotkeyManager getHotkeyManager() {
		return hotkeyManager;
	}

	/**
	 * Whether the layout of the main window's panels is shown for editing.
	 */
	public boolean isLayoutShown() {
		return layoutShown;
	}

	public void setLayoutShown(boolean layoutShown) {
		this.layoutShown = layoutShown;
	}

	public JFrame getFrame() {
		return this;
	}
}
