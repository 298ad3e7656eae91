package twslaunch.veldaren;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * A dialog of the launcher, shown before the main window exists; its tool bars cannot be
 * detached.
 */
public class LaunchDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public LaunchDialog(Window owner, String title) {
		super(owner, title);
	}
}
