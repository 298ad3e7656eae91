package jclient;

import javax.swing.JFrame;

/**
 * The application's main frame: the fallback owner of dialogs and hotkey pages. ClientApp hands
 * it out through getMainFrame() and its other names.
 */
public class MainFrame extends JFrame
{
	public MainFrame(String title) {
		super(title);
	}

	public JFrame getFrame() {
		return this;
	}
}
