package veldaren;

import java.awt.Window;

/**
 * Dialog of the application owned by a window.
 */
public class AppDialog extends BaseDialog {

	public AppDialog(Window owner) {
		super(owner);
	}

	public AppDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal);
	}
}
