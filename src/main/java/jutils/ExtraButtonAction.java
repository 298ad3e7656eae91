package jutils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/** The extra button of a StandardDialog: runs its on3dButn(). */
final class ExtraButtonAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private final StandardDialog dialog;

	ExtraButtonAction(StandardDialog dialog, String label) {
		super(label);
		this.dialog = dialog;
	}

	JButton buildButton() {
		return new JButton(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.on3dButn();
	}
}
