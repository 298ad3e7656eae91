package com.ib.nia.omed.view.volcurve;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The popup's backend mode item: the curves are kept up to date by the analytics server.
 */
class BackendModeListener implements ActionListener {

	final VolCurvePopupMenu menu;

	BackendModeListener(VolCurvePopupMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		menu.getController().switchToBackend();
		menu.refreshState();
	}
}
