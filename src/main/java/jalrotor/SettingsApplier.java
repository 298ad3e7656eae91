/*
 * Reloads the window's panel, applies its settings and activates it with the given visibility
 * flag. With the dimension cache null, a panel that is already visible stops after applying
 * settings. A hidden panel is first set visible according to the flag.
 */
package jalrotor;

import jutils.Log;

class SettingsApplier implements Runnable {
	final boolean visible;
	final AccountWindowController window;

	SettingsApplier(AccountWindowController aAccountWindowController, boolean v) {
		window = aAccountWindowController;
		visible = v;
	}

	@Override
	public void run() {
		AccountWindowController.panelOf(window).reload();
		
		final Log[] l = AccountEventAdapter.getDimensionCache();
		AccountWindowController.panelOf(window).applySettings();
		if (l == null) {
			if (AccountWindowController.panelOf(window).isVisible()) {
				return;
			}
			AccountWindowController.panelOf(window).setVisible(visible);
		}
		AccountWindowController.panelOf(window).activate(visible);
	}
}
