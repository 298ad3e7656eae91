/*
 * Opens a partition through the PartitionManager singleton from "portfolio;model" input, with a
 * PartitionLogClient reporting back to this action.
 */
package pelbetec.privatehk;

import feature.partitions.PartitionManager;

import jalrotor.def.AccountSpec;

import java.awt.Component;

import jclient.ClientApp;

class OpenPartitionAction extends PrivateHotkeyAction {
	OpenPartitionAction(String display) {
		super(display);
	}
	
	@Override public void takeAction(ClientApp app, Component comp) {
		String value = getInput();
		// Example: "DU12345;TestModel" gives portfolio DU12345 and model TestModel. "DU12345"
		// alone leaves the model null, and parts after the second are ignored.
		String[] parms = value.split(";");
		String portfolio = parms.length > 0 ? parms[0] : null;
		String model = parms.length > 1 ? parms[1] : null;
		
		if (portfolio != null) {
			PartitionLogClient customerListener = new PartitionLogClient(this);
			PartitionManager.getInstance().open(new AccountSpec(portfolio, model), customerListener);
		} else {
			getLog().print("Provide input foromat e.g. DU12345;TestModel/Core/-empty");
		}
	}
}
