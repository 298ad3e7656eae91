package jutils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Escape key of a StandardDialog: cancels and closes it. */
final class EscapeKeyAction implements ActionListener {
	private final StandardDialog dialog;

	EscapeKeyAction(StandardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.cancelAndClose();
	}
}
