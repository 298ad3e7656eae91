package veldaren;

import javax.swing.JMenuBar;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Menu bar of the application's frames, in the colours of the active theme.
 */
public class AppMenuBar extends JMenuBar {

	public AppMenuBar() {
		setBackground(LookAndFeelSettings.getInstance().getBarBackground());
	}
}
