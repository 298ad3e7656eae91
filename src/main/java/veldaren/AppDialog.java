package veldaren;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * Dialog of the application owned by a window: the plainest of its dialogs, and the base of
 * BaseDialog.
 */
public class AppDialog extends JDialog {

	public AppDialog(Window owner) {
		super(owner);
	}

	public AppDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
	}
}
