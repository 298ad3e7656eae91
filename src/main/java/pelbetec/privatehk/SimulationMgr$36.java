/*
 * Adds an ineligibility reason, written as "key=value" in the hotkey description, to the batch
 * definition of the contract in the selected row. A description that is empty or does not split
 * into exactly two parts clears the contract's reason list instead. Either way the contract's
 * resulting reasons are printed. Contracts that are empty or have no batch definition only get a
 * prompt to select a valid contract.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import elrelin.IneligReason;

import jutils.Log;

class SimulationMgr$36 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;
	SimulationMgr$36(final SimulationMgr simulationMgr, final String name) {
		super(name);
		this.simulationMgr = simulationMgr;
	}

	@Override
	public void performAction( final ClientApp app, final Component parentComponent) {
		String data = getDescription();
		String[] flags = null;
		flags = PrivateHotkeyAction.controlFlags();
		Position position = getClient().getTabManager().position();
		
		
		Instrument2 instr = (flags != null && position == null) ? null : position.getInstrument();
		if(flags!=null){
			if (!Instrument2.isEmpty( instr) && instr.getBatchDefinition() != null) {
				boolean dataIsNull = Log.isEmpty( data);
				// Example: "R=late" splits into ["R", "late"]. "a=b=c" gives three parts and "R="
				// gives one, because split drops trailing empty strings. Both of those fall into
				// the clearing branch below.
				final String[] keyValue = (!dataIsNull && data.contains("="))  ? data.split("=") : null;
				if (keyValue == null || keyValue.length != 2) {
					instr.getBatchDefinition().setIneligReasons( Collections.<IneligReason>emptyList());
				} else {
					String key = keyValue[0];
					String value = keyValue[1];
					final IneligReason reason = new IneligReason( key, value);
					getOutput().println( "Adding inelegibility reason '"
							+ data
							+ "' for contract "
							+ instr.getConid());
					
					// An empty current list is replaced with a fresh ArrayList. Otherwise the
					// existing list is edited in place and then set back on the batch definition.
					final List<IneligReason> reasons = flags!=null?Log.isEmptyList(instr.getBatchDefinition().getIneligReasons())? new ArrayList<IneligReason>() : instr.getBatchDefinition().getIneligReasons():instr.getBatchDefinition().getIneligReasons();
					reasons.remove( reason); // in case it was already there
					reasons.add( reason);
					instr.getBatchDefinition().setIneligReasons( reasons);
					if(flags==null){
						instr.getBatchDefinition().setIneligReasons( Collections.<IneligReason>emptyList());
					}
				}
				getOutput().println( "Contract " + instr.getConid()
						+ " inelig reasons are: "
						+ instr.getIneligReasons());
				return;
			}			

			// Reached when no instrument is selected or it has no batch definition.
			getOutput().println( "Please select valid contract");

			
		}
	}
	
}
