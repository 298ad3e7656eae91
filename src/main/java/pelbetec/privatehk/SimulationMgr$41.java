/*
 * Takes the first selected row of the main table and, when it has a non-empty instrument, creates
 * an InstrumentDataPoster for that instrument and the simulation data file name. No reference to
 * the poster is kept, so whatever it does starts from its constructor.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

class SimulationMgr$41 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;
	SimulationMgr$41(final SimulationMgr simulationMgr, final String name) {
		super(name);
		this.simulationMgr = simulationMgr;
	}

	@Override
	public void performAction( final ClientApp app, final Component parentComponent) {
		String[] flags = null;
		flags = PrivateHotkeyAction.controlFlags();
		Position[] selection = getClient().getTabManager().positionModel().selectedPositions();
		if(flags!=null){
			if (selection.length == 0) {
				getOutput().println( "Select valid row in main table");
				return;
			}
		}
		
		Instrument2 instr = selection[0].getInstrument();
		if(flags!=null){
			if (Instrument2.isEmpty( instr)) {
				getOutput().println( "Select valid row in main table");
				return;
			}
			new InstrumentDataPoster(simulationMgr.m_dataFileName, instr);
		}
		
	}
	
}
