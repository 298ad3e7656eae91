/*
 * Passes the hotkey description and output to SimulationMgr.executeCommand, which runs it against
 * this action's SimulationMgr.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$38 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;
	SimulationMgr$38(final SimulationMgr simulationMgr, final String name) {
		super(name);
		this.simulationMgr = simulationMgr;
	}

	@Override
	public void performAction( final ClientApp app, final Component parentComponent) {
		SimulationMgr.executeCommand( simulationMgr, getOutput(), getDescription());
	}
	
}
