/*
 * Starts the shared watchdog for an account and portfolio-build pair typed as "account;build",
 * with a WatchdogStartCallback reporting back.
 */
package pelbetec.privatehk;

import feature.pb.data.PortfolioBuilderApp;

import jalrotor.def.AccountSpec;

import java.awt.Component;

import jclient.ClientApp;

class OpenPortfolioBuildAction extends PrivateHotkeyAction {
	OpenPortfolioBuildAction(String text) {
		super(text);
	}

	@Override public void takeAction(ClientApp app, Component comp) {
		String value = getInput();
		String[] parms = value.split(";");
		// Exactly two parts are required, so "DU12345" and "A;B;C" are both rejected with the
		// format hint.
		if (parms.length == 2) {
			AccountSpec account = new AccountSpec(parms[0], parms[1]);
			PortfolioBuilderApp.getInstance().getDataManager().getWatchdog().start(account, new WatchdogStartCallback(this));
		} else {
			getLog().print("Provide input foromat e.g. DU12345;MyPortfolioBuild");
		}
	}
}
