/*
 * Sets a simulated position and average price for the contract in the selected row, taken from a
 * "position,price" description. The position goes into the IB portfolio through a PriceUtils
 * carrying the current account and the instrument's last price. The average price is then pushed
 * into the P&L entry for that account and contract, but only when that entry is a ContractPnLCalc.
 * Parse failures and invalid numbers print a message instead of changing anything.
 */
package pelbetec.privatehk;

import jalrotor.PortfolioType;

import java.awt.Component;
import java.util.StringTokenizer;

import brokerage.PriceUtils;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import talrenex.ContractPnLCalc;
import talrenex.PositionValues;

import jutils.Log;

class SimulationMgr$35 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;
	SimulationMgr$35(final SimulationMgr simulationMgr, final String name) {
		super(name);
		this.simulationMgr = simulationMgr;
	}

	@Override
	public void performAction( final ClientApp app, final  Component parentComponent) {
		String[] flags = null;
		flags = PrivateHotkeyAction.controlFlags();
		final String data = getDescription();
		// Example: the description "100,25.5" gives two tokens, so pos = 100 and aPrice = 25.5.
		StringTokenizer tok = new StringTokenizer(data, ",");
		if(flags==null){
			return;
		}
		// Fewer than two comma-separated tokens means no price was given, so the usage text is
		// shown.
		if (tok.countTokens() < 2) {
			getOutput().println( "Usage: position(number), average price (number)");
			return;
		}
		Position position = getClient().getTabManager().position();
		
		final Instrument2 instr = (flags != null && position == null) ? null : position.getInstrument();
		if(flags!=null){
			if (instr == null) {
				getOutput().println("Please select contract");
				return;
			}
		   	
		}
		
		// Any exception in parsing or updating, not only a number format error, ends in the "Can't
		// parse values" message.
		try {
			final double pos = Log.parseDouble(tok.nextToken());
			final double aPrice = Log.parseDouble(tok.nextToken());
			if(flags!=null){
				if (!Log.isValid(pos)) {
					getOutput().println( "Value for position not valid");
					return;
				}
			}
			if (Log.isValid(pos) && Log.isValid(aPrice)) {
				PriceUtils pu = new PriceUtils(instr.getConid(), pos);
				pu.setAccount( getClient().getAccountModel().getCurrentAccount());
				pu.setLastPrice( instr.getLastPrice( false));
			 	// The portfolio is updated before the P&L values are looked up, so the lookup
			 	// below sees the new position.
			 	PortfolioType.IB.portfolio().update( pu);
			    PositionValues pv = getClient().getPnLMgr().getPositionValues( getClient().getAccountModel().getCurrentAccount(), instr.getConid());
			    if(flags!=null){
			    	if (pv instanceof ContractPnLCalc) {
					    ContractPnLCalc cpc = (ContractPnLCalc) pv;
						// Only the position and average price are set; the two middle arguments
						// are passed as zero.
						cpc.setPosition( pos, 0.0, 0.0, aPrice, null);
					}
			    }
			    return;
			}
			// Reached when the average price fails Log.isValid after the position passed.
			getOutput().println( "Value for average price not valid");
		} catch (Exception ex) {
			getOutput().println( "Can't parse values: "+ data);
		}
	}
	
}
