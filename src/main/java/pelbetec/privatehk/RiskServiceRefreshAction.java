/*
 * Asks the on-demand risk service for a refresh while the session is active, passing a new
 * SummaryPanel built around this action.
 */
package pelbetec.privatehk;

import brokerage.ServiceLocator;

import java.awt.Component;

import jclient.ClientApp;

class RiskServiceRefreshAction extends PrivateHotkeyAction {
	RiskServiceRefreshAction(String alias) {
		super(alias);
	}

	@Override public void takeAction(ClientApp app, Component comp) {
		if (app.getSession().isActive()) {
			// The connection is made sure of before the request, in the same way the analytics
			// hotkey does it.
			ServiceLocator.getInstance().ensureConnected();
			ServiceLocator.getInstance().ondemandRiskServiceMgr().requestRisk(new SummaryPanel(this));
		}
	}
}
