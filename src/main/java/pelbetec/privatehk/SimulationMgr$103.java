/*
 * Stores a primary and a secondary value on the bond security of the instrument in the selected
 * position row, taking both from the ';'-separated hotkey argument.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.Position;

import jutils.Log;

//======================================================================================================================
//	Sets the two ';'-separated values of the argument on the selected bond
//======================================================================================================================

class SimulationMgr$103 extends PrivateHotkeyAction {
//======================================================================================================================
//	constructor
//======================================================================================================================
	final SimulationMgr outer;

	SimulationMgr$103(SimulationMgr outer, String name) {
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
	// With non-null flags, having no selected row leaves instrument null, which leads to the
	// prompt below.
	Instrument2 instrument = flags != null && row == null ? null : row.getInstrument();
	if(flags != null) {
		if(instrument == null) {
			this.getMessageWriter().write("Please select a bond");
			return;
		}
	}

	// A selected instrument that is not a bond gets the same prompt and is left unchanged.
	boolean proceed = instrument.getSecType().isBond();
	if(flags != null) {
		if(!proceed) {
			this.getMessageWriter().write("Please select a bond");
			return;
		}

		// An empty argument ends the action silently, without touching the bond.
		proceed = Log.isNotEmpty(this.getArgument());
	}

	if(!proceed)
		return;

	// Split with limit 0 drops trailing empty strings. So "a;b" sets primary a and secondary b,
	// while "a" or "a;" gives one part and leaves secondary null when flags are non-null.
	String[] parts = this.getArgument().split(";", 0);
	instrument.getBondSecurity().setPrimaryValue(flags != null && parts.length <= 0 ? null : parts[0]);
	instrument.getBondSecurity().setSecondaryValue(flags != null && parts.length <= 1 ? null : parts[1]);

	// With non-null flags the action ends after storing the values, so the prompt is written only
	// on the null-flags path.
	if(flags != null)
		return;
	this.getMessageWriter().write("Please select a bond");
}


}
