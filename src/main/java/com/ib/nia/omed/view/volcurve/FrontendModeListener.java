package com.ib.nia.omed.view.volcurve;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The popup's frontend mode item: the curves are kept up to date by this program.
 */
class FrontendModeListener implements ActionListener {

	final VolCurvePopupMenu menu;

	FrontendModeListener(VolCurvePopupMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		menu.getController().switchToFrontend();
		menu.refreshState();
	}
}
