/*
 * Writes to the message writer the price simulator's description of the last state for the hotkey
 * argument.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$102 extends PrivateHotkeyAction {
//======================================================================================================================
//	constructor
//======================================================================================================================
	final SimulationMgr outer;

	SimulationMgr$102(SimulationMgr outer, String name) {
		super(name);
		this.outer = outer;
	}

//======================================================================================================================
//	Interface HotkeyAction
//======================================================================================================================
@Override
public void takeAction(ClientApp app, Component component) {
	// The argument goes to describeLast unchanged, and the returned text is written as one
	// message.
	this.getMessageWriter().write(this.getApp().getEnvironment().getPriceSimulator().describeLast(this.getArgument()));
}


}
