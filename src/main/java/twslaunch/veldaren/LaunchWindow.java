package twslaunch.veldaren;

import javax.swing.JFrame;

/**
 * A window of the launcher, shown before the main window exists; its tool bars have no window
 * button.
 */
public class LaunchWindow extends JFrame {
	private static final long serialVersionUID = 1L;

	public LaunchWindow(String title) {
		super(title);
	}
}
