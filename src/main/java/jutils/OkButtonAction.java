package jutils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/** The OK button of a StandardDialog: confirms and closes it. */
final class OkButtonAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private final StandardDialog dialog;

	OkButtonAction(StandardDialog dialog, String label) {
		super(label);
		this.dialog = dialog;
	}

	JButton createButton() {
		return new JButton(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.confirmAndClose();
	}
}
