package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$105 extends PrivateHotkeyAction {
//======================================================================================================================
//	constructor
//======================================================================================================================
	final SimulationMgr outer;

	SimulationMgr$105(SimulationMgr outer, String name) {
		super(name);
		this.outer = outer;
	}

//======================================================================================================================
//	Interface HotkeyAction
//======================================================================================================================
@Override
public void takeAction(ClientApp app, Component component) {
	// Calls the permission listener as if permissions had changed. No argument or selection is
	// read, so every press does the same.
	this.getApp().getEnvironment().getPermissionListener().onPermissionsChanged();
}


}
