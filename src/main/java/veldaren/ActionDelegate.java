/*
 * Turns any action event into a refresh of the owning ToolbarOwner; the event's contents are
 * ignored.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate implements ActionListener {
    final ToolbarOwner owner;
	ActionDelegate(final ToolbarOwner owner) {
        this.owner = owner;
    }
	@Override
	public void actionPerformed(final ActionEvent e) {
		owner.refresh();
	}
}
