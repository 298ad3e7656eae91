/*
 * Forwards every action event to the dialog's static color-control refresh, passing along the
 * dialog this listener was built with.
 */
package jcolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate implements ActionListener {

	final ColumnStyleDialog target;

	ActionDelegate(ColumnStyleDialog target) {
		this.target = target;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		ColumnStyleDialog.refreshColorControls(target);
	}

}
