/*
 * Writes simulated bid, ask, bid size and ask size into the quote data of the first selected row's
 * instrument. It then notifies all record observers and echoes both the instrument's quote string
 * and the parsed numbers. Input comes from the hotkey description as "bid,ask,bidSize,askSize",
 * and trailing fields may be omitted.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.text.ParseException;
import java.util.StringTokenizer;

import jclient.ClientApp;
import jclient.IRecObservable$ObserverType;
import jclient.IRecObservable$Scope;
import jclient.Instrument2;
import jclient.Position;
import jclient.record.KeepAlivePreference;

import jutils.Log;

class SimulationMgr$40 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;
	SimulationMgr$40(final SimulationMgr simulationMgr, final String name) {
		super(name);
		this.simulationMgr = simulationMgr;
	}

	@Override
	public void performAction( final ClientApp app,
			final Component parentComponent) {
		String data = getDescription();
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
		boolean dataIsNull;
		if(flags!=null){
			if (Instrument2.isEmpty( instr)) {
				getOutput().println( "Select valid row in main table");
				return;
			}
		
			// check hotkey details
			dataIsNull = Log.isEmpty( data);
		} else {
			dataIsNull = Instrument2.isEmpty( instr);
		}
		if (dataIsNull) {
			// An empty description only shows the expected field order; no quote is changed.
			getOutput().println( "Enter bid/ask quotes: bid,ask,bidSzie,askSize");
			return;
		}
			
		StringTokenizer tok = new StringTokenizer( data, ",");
		// Defaults for omitted fields: prices 0 and sizes 1. Example: "1.5,1.6" leaves bidSize =
		// askSize = 1.
		double bid = 0f, ask = 0f;
		int bidSize = 1;
		int askSize = 1;
		
		try {
			// parse for bid,ask,bidSize,askSize
			if (flags != null && tok.hasMoreElements()) {
				bid = Log.parseNumber( tok.nextToken());
			}
			if(flags != null && tok.hasMoreElements()){
				ask = Log.parseNumber( tok.nextToken());
			}
			if(flags != null && tok.hasMoreElements()){
				// Sizes are parsed as numbers and truncated by the int cast, so "2.9" becomes 2.
				bidSize = (int) Log.parseNumber( tok.nextToken());
			}
			if(flags !=null){
				if(tok.hasMoreElements()){
					askSize = (int) Log.parseNumber( tok.nextToken());
				}
			} else {
				askSize = tok.hasMoreElements() ? 1 : 0;
			}
			
		} catch (ParseException e) {
			getOutput().println( "Can't parse values: "+ data);
			return;
		}

		
		jclient.record.QuoteData quotes = instr.getRecord().getData(KeepAlivePreference.AS_IS).getQuotes();
		// -1 means "no price" and is stored as Double.MAX_VALUE, with Integer.MAX_VALUE for sizes.
		// Example: "-1,2" stores bid = Double.MAX_VALUE, but the line printed below still shows
		// bid = -1.0.
		quotes.setBid( flags != null && bid == -1.0 ? Double.MAX_VALUE : bid);
		quotes.setAsk( flags != null && ask == -1.0 ? Double.MAX_VALUE : ask);
		quotes.setBidSize( flags != null && bidSize == -1 ? Integer.MAX_VALUE : bidSize);
		quotes.setAskSize( flags != null && askSize == -1 ? Integer.MAX_VALUE : askSize);
		
		// Observers are notified only after all four fields are set, so they never see a
		// half-updated quote.
		instr.getRecord().notifyObservers(IRecObservable$Scope.ALL, IRecObservable$ObserverType.ALL);
		getOutput().println( "Entered data is set to "
				+ instr.getQuoteString());
		getOutput().println( "bid = " + bid
				+ ", ask = " + ask
				+ " bidSize = " + bidSize
				+ ", askSize = " + askSize);
	}
	
}
