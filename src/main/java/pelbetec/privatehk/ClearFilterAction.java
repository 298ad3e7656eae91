/*
 * Hotkey that switches off the active filter in the filter bar.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class ClearFilterAction extends PrivateHotkeyAction {

	ClearFilterAction(String string) {
		super(string);
	}

	@Override public void takeAction(ClientApp app, Component comp) {
		// Only the filter's enabled flag changes; what the filter holds is left as it is.
		getApp().getFilterBar().getFilterPanel().getFilter().setEnabled(false);
	}
}
