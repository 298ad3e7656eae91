package jclient;

import javax.swing.JFrame;

/**
 * The application's main frame: the fallback owner of dialogs and hotkey pages. ClientApp hands
 * it out through getMainFrame() and its other names.
 */
public class MainFrame extends JFrame
{
	private volatile boolean layoutShown;
	/** Set after the frame's own construction, which reads the layout while this is still null. */
	private final feature.mainwin.MainWindowLayout mainLayout = new feature.mainwin.MainWindowLayout();

	public MainFrame(String title) {
		super(title);
	}

	/**
	 * The hotkeys of the main window: the application's.
	 */
	public HotkeyManager getHotkeyManager() {
		ClientApp app = ClientApp.getInstance();
		return app != null ? app.getHotkeyManager() : new HotkeyManager();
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

	/**
	 * The main window's layout: its main panel and that panel's zoom. The frame's components are
	 * laid out by the layout manager that Swing installed.
	 */
	@Override
	public feature.mainwin.MainWindowLayout getLayout() {
		return mainLayout;
	}

	public JFrame getFrame() {
		return this;
	}
}
