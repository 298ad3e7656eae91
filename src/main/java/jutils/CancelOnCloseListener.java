package jutils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing a StandardDialog's window cancels it, as the Cancel button does. */
final class CancelOnCloseListener extends WindowAdapter {
	private final StandardDialog dialog;

	CancelOnCloseListener(StandardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		dialog.cancelAndClose();
	}
}
