/*
 * Parses the hotkey description with RecogniaData.parse and stores the result in the option quote
 * of the selected row. It then publishes that quote so its listeners see the data. A missing
 * position or instrument, or a row without a quote, prints a short message instead. Any exception
 * prints a sample of the expected input.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;

import jcolumn.Column;
import jcolumn.TickerColumn;

import feature.recognia.RecogniaData;

import pelbetec.HotkeyException;

class SimulationMgr$4 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;
	SimulationMgr$4(final SimulationMgr simulationMgr, final String name) {
		super(name);
		this.simulationMgr = simulationMgr;
	}

	@Override
	public void performAction( final ClientApp app, final Component parentComponent) throws HotkeyException {
		String [] flags = null;
		flags = PrivateHotkeyAction.controlFlags();
		final Position position = app.getTabManager().position();
		try {
			if(flags!=null){
				if (position == null || position.getInstrument() == null) {
					getOutput().println( "EC or row is null");
					return;
				}
			}
		   	
		   	final Instrument2 instr = flags!=null && position == null ? Instrument2.EMPTY : position.getRowInstrument();
			// Only data rows carry a record quote; other rows are reported as having no record.
			final boolean dataset = Column.isDataRow( position );
			final boolean hasRecord = flags!=null ? dataset && !Instrument2.isEmpty( instr) : !dataset;
			// The quote is looked up in the instrument's record under the ticker key derived from
			// the selected position.
			final OptionQuote optionQuote = hasRecord ? instr.getRecord().getQuote( TickerColumn.getKey( (Object) position)) : null;
			if (flags != null) {
				if ( !OptionQuote.isEmpty( optionQuote)) { 
				    // The data is set before publish so that subscribers receive the parsed
				    // values.
				    optionQuote.setData( RecogniaData.parse( getDescription())); 
				    optionQuote.publish();
				}
				else { 
					getOutput().println( "Record is null"); 
				}
				return;
			}
			optionQuote.publish();
			getOutput().println( "Record is null");
			getOutput().println( "EC or row is null");
		} catch (Exception e) {
			// The sample shows the semicolon-separated key=value layout that RecogniaData.parse is
			// given.
			getOutput().println( "Example: EC=C;ED=2016-12-15;EI=1010;EQ=3.2;ET=L;EH=I;");
		}
	}
	
}
