/*
 * Asks the app's account manager to load the account named by the hotkey argument, and reports
 * progress or a prompt through the message writer. Its behaviour depends on whether
 * PrivateHotkeyAction.getFlags() returns an array or null.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

//======================================================================================================================
//	Requests account data for the account given as argument
//======================================================================================================================

class SimulationMgr$1 extends PrivateHotkeyAction {
//======================================================================================================================
//	constructor
//======================================================================================================================
	final SimulationMgr outer;

	/**
	 * Keeps the enclosing SimulationMgr in outer and passes the hotkey name to
	 * PrivateHotkeyAction.
	 */
	SimulationMgr$1(SimulationMgr outer, String name) {
		super(name);
		this.outer = outer;
	}

//======================================================================================================================
//	Interface HotkeyAction
//======================================================================================================================
@Override
public void takeAction(ClientApp app, Component component) {
	String[] flags = PrivateHotkeyAction.getFlags();
	String account = this.getArgument();
	if(flags != null) {
		// An empty argument makes no request and only prompts for an account.
		if(Log.isEmpty(account)) {
			this.getMessageWriter().write("Enter new account");
			return;
		}
		this.getMessageWriter().write("Requesting account data for " + account);
		// The status line is written before the request, so it appears even if the request does
		// nothing visible.
		this.getApp().getAccountMgr().requestAccount(account);
	}

	// After a request with non-null flags, the method returns here, so the prompt below is written
	// only when flags are null.
	if(flags != null)
		return;
	this.getMessageWriter().write("Enter new account");
}


}
