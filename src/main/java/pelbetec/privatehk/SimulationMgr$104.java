/*
 * Sets or clears the close price and close attribute of the instrument in the selected ticker row,
 * then refreshes the row. Both the instrument record's CloseRecord and its close info receive
 * identical values. The record fires a change before the row refreshes.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.text.ParseException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.Position;
import jclient.record.CloseRecord;

import jutils.Log;

//======================================================================================================================
//	Sets close price and attribute ("close;attr") of the selected ticker row, resets them without argument
//======================================================================================================================

class SimulationMgr$104 extends PrivateHotkeyAction {
//======================================================================================================================
//	constructor
//======================================================================================================================
	final SimulationMgr outer;

	SimulationMgr$104(SimulationMgr outer, String name) {
		super(name);
		this.outer = outer;
	}

//======================================================================================================================
//	Interface HotkeyAction
//======================================================================================================================
@Override
public void takeAction(ClientApp app, Component component) {
	String[] flags = PrivateHotkeyAction.getFlags();
	Position row = this.getApp().getPositionMgr().getSelected();
	// With non-null flags, having no selected row leaves instrument null, so the block is skipped
	// and the user is asked to select a row.
	Instrument2 instrument = flags != null && row == null ? null : row.getInstrument();
	if(flags == null || instrument != null) {
		CloseRecord record = instrument.getRecord().getCloseRecord();
		if(flags != null && Log.isEmpty(this.getArgument())) {
			// An empty argument resets the close to Double.MAX_VALUE and the attribute to 0, in
			// both the CloseRecord and the close info.
			record.setClose(Double.MAX_VALUE);
			record.setAttribute(0);
			instrument.getRecord().getCloseInfo().setClose(Double.MAX_VALUE);
			instrument.getRecord().getCloseInfo().setAttribute(0);
			instrument.getRecord().fireChanged();
		} else {
			try {
				// Expects "close;attr", e.g. "12.5;3" sets close 12.5 and attribute 3. A missing
				// token throws NoSuchElementException and a non-integer attribute throws
				// NumberFormatException; these are caught together with ParseException.
				StringTokenizer tokenizer = new StringTokenizer(this.getArgument(), ";");
				double close = Log.parseNumber(tokenizer.nextToken());
				int attribute = Integer.parseInt(tokenizer.nextToken());
				// The CloseRecord and the close info get the same parsed values, so they stay in
				// agreement.
				record.setClose(close);
				record.setAttribute(attribute);
				instrument.getRecord().getCloseInfo().setClose(close);
				instrument.getRecord().getCloseInfo().setAttribute(attribute);
				// fireChanged comes after both holders are updated, so listeners see the new close
				// and attribute together.
				instrument.getRecord().fireChanged();
				this.getMessageWriter().write("Set close=" + close + "; attr=" + attribute + " for " + instrument.getDisplayName());
			} catch(ParseException | NoSuchElementException | NumberFormatException e) {
				// A bad argument is only logged; nothing is changed and no message is written, but
				// the row is still refreshed.
				Log.err(e);
			}
		}

		// Both the reset and the set branches reach this refresh of the row.
		row.refresh();
		if(flags != null)
			return;
	}

	// With non-null flags this is reached only when no instrument could be taken from a selected
	// row.
	this.getMessageWriter().write("Please select one ticker row");
}


}
