/*
 * Evaluates the hotkey parameter with the command processor's evaluator and prints the result to
 * the hotkey output.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$89 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;

	SimulationMgr$89(SimulationMgr owner, String name) {
		super(name);
		simulationMgr = owner;
	}

	@Override
	public void execute(ClientApp clientApp, Component component) {
		getOutput().print(getClientApp().getCommandProcessor()
				.getEvaluator().evaluate(getParameter()));
	}
}
