package jutils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/** The Cancel button of a StandardDialog: cancels and closes it. */
final class CancelButtonAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private final StandardDialog dialog;

	CancelButtonAction(StandardDialog dialog, String label) {
		super(label);
		this.dialog = dialog;
	}

	JButton createButton() {
		return new JButton(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.cancelAndClose();
	}
}
