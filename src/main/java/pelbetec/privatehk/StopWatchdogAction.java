/*
 * Stops the shared watchdog held by the PortfolioBuilderApp singleton, the one the start hotkeys
 * launch.
 */
package pelbetec.privatehk;

import feature.pb.data.PortfolioBuilderApp;

import java.awt.Component;

import jclient.ClientApp;

class StopWatchdogAction extends PrivateHotkeyAction {
	StopWatchdogAction(String string) {
		super(string);
	}
	
	@Override public void takeAction(ClientApp app, Component comp) {
		PortfolioBuilderApp.getInstance().getDataManager().getWatchdog().stop();
	}
}
