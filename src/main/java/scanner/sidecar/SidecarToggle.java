package scanner.sidecar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * The toggle of a sidecar scanner panel's toolbar: it makes the panel's tabables editable, or
 * read only again.
 */
class SidecarToggle extends AbstractAction {
	final SidecarScannerPanel panel;

	SidecarToggle(SidecarScannerPanel panel) {
		super("Edit");
		this.panel = panel;
		putValue(Action.SELECTED_KEY, Boolean.FALSE);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean editable = !Boolean.TRUE.equals(getValue(Action.SELECTED_KEY));
		putValue(Action.SELECTED_KEY, Boolean.valueOf(editable));
		panel.setEditable(editable);
	}
}
