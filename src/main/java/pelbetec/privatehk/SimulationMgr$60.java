/*
 * Hotkey action that only triggers the manager's static runSimulation, ignoring the client app,
 * component and parameter.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.HotkeyException;

class SimulationMgr$60 extends PrivateHotkeyAction {
	final SimulationMgr mgr;
	SimulationMgr$60(SimulationMgr mgr, String t) {
		super(t);
		this.mgr  = mgr;
	}

	@Override
	public void execute(ClientApp ca, Component comp) throws HotkeyException {
		SimulationMgr.runSimulation();
	}
}
