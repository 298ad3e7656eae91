/*
 * Writes to the message writer the price simulator's description of the current state for the
 * hotkey argument.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$101 extends PrivateHotkeyAction {
//======================================================================================================================
//	constructor
//======================================================================================================================
	final SimulationMgr outer;

	SimulationMgr$101(SimulationMgr outer, String name) {
		super(name);
		this.outer = outer;
	}

//======================================================================================================================
//	Interface HotkeyAction
//======================================================================================================================
@Override
public void takeAction(ClientApp app, Component component) {
	// The argument goes to describeCurrent unchanged, and the returned text is written as one
	// message.
	this.getMessageWriter().write(this.getApp().getEnvironment().getPriceSimulator().describeCurrent(this.getArgument()));
}


}
