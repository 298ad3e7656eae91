package scanner.sidecar;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Makes the table that gains the focus the selected table of its sidecar scanner panel, and marks
 * the panel's tabables selected while one of its tables has the focus.
 */
class SidecarFocusListener extends FocusAdapter {
	final SidecarScannerPanel panel;

	SidecarFocusListener(SidecarScannerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void focusGained(FocusEvent e) {
		if (e.getComponent() instanceof SidecarScannerTable) {
			panel.selectTable((SidecarScannerTable) e.getComponent());
		}
		panel.setTabableSelected(true);
	}

	@Override
	public void focusLost(FocusEvent e) {
		panel.setTabableSelected(false);
	}
}
