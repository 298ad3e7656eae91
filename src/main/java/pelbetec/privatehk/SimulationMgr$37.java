/*
 * Clears the cached record data of the first selected row's instrument and then notifies every
 * observer scope and type. Views that watch that record can then redraw from the reset state. Only
 * the first of several selected rows is affected.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.IRecObservable$ObserverType;
import jclient.IRecObservable$Scope;
import jclient.Instrument2;
import jclient.Position;
import jclient.record.KeepAlivePreference;

class SimulationMgr$37 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;
	SimulationMgr$37(final SimulationMgr simulationMgr, final String name) {
		super(name);
		this.simulationMgr = simulationMgr;
	}

	@Override
	public void performAction( final ClientApp app, final Component parentComponent) {
		String[] flags = null;
		flags = PrivateHotkeyAction.controlFlags();
		Position[] selection = getClient().getTabManager().positionModel().selectedPositions();
		if (selection.length == 0) {
			getOutput().println( "Select valid row in main table");
			return;
		}
		Instrument2 instr = selection[0].getInstrument();
		if(flags!=null){
			if (Instrument2.isEmpty( instr)) {
				getOutput().println( "Select valid row in main table");
				return;
			}
		}
		// Resetting before notifying is what lets observers read the cleared data rather than the
		// old values.
		instr.getRecord().getData( KeepAlivePreference.AS_IS).reset();
		instr.getRecord().notifyObservers(IRecObservable$Scope.ALL, IRecObservable$ObserverType.ALL);
	}
	
}
