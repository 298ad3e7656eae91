package jutils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Escape key of a StandardDialog: cancels and closes it. */
final class FilterBar implements ActionListener {
	private final StandardDialog dialog;

	FilterBar(StandardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.cancelAndClose();
	}
}
