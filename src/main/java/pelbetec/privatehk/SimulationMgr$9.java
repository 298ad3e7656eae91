/*
 * Prints the user name and two simulated-trading flags on separate lines. The user name and the
 * demo-user flag come from getClientApp, and the trading mode comes from the client app passed in.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$9 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;

	SimulationMgr$9(SimulationMgr owner, String name) {
		super(name);
		simulationMgr = owner;
	}

	@Override
	public void execute(ClientApp clientApp, Component component) {
		getOutput().print("username: " + getClientApp().getUsername() + "\nisSimulatedTradingDemoUser: " + getClientApp().isSimulatedTradingDemoUser()
				+ "\nisSimulatedTradingMode: " + clientApp.isSimulatedTradingMode());
	}
}
