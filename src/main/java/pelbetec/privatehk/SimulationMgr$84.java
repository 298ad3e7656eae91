/*
 * Restores the stacking order of the application's windows by handing the client's saved window
 * settings to a helper.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import belvalio.WindowSettingsMainContainerHelper;

class SimulationMgr$84 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;

	SimulationMgr$84(SimulationMgr owner, String name) {
		super(name);
		simulationMgr = owner;
	}

	@Override
	public void execute(ClientApp clientApp, Component component) {
		WindowSettingsMainContainerHelper.restoreZOrder(clientApp.getWindowsSettings());
	}
}
