/*
 * Walks the legs of the combo tied to the given component. It stops with a message at the first
 * leg that is not an option or has no soft dollar value. When a leg's value differs from the
 * previous leg's, it sets that leg's value to "Fake", shows a message and keeps looping.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import pelbetec.selection.WindowGroups;

import jutils.Log;

/**
 * Build an internal hotkey to check soft dollar flag of combo legs
 */
class SoftDollarLegCheck extends PrivateHotkeyAction {
	
	final SimulationMgr m_rdr;
	SoftDollarLegCheck(SimulationMgr r,String name) {
		super(name);
		m_rdr = r;
	}

	@Override
	public void perform(ClientApp app, Component comp) {
		{
			Instrument2 ec = WindowGroups.instrumentOf(comp);
			if (ec==null || !ec.isCombo()) {
				feedback().showMessage("No combo selected");
				return;
			}
			Flags legs = ec.comboLegs();
			// soft dollar value of the previous leg
			String fxPrmts = null;
			for (int i=0;i<legs.size();i++) {
				ComboLeg leg = legs.get(i);
				if (!leg.legType().isOption()) {
					feedback().showMessage("Non-option leg found");
					return;
				}
				// A missing security definition counts the same as a blank value.
				String softDollar = leg.securityDefinition()==null ? null : leg.securityDefinition().getSoftDollar();
				if (Log.isBlank(softDollar)) {
					feedback().showMessage("The leg does not support soft dollar");
					return;
				}
				// The first leg has no previous value, so it is never compared.
				if (!Log.isBlank(fxPrmts) && Log.differs(softDollar, fxPrmts)) {
					leg.securityDefinition().setSoftDollar("Fake");
					feedback().showMessage("Messed Up");
				}
				// The value read before any overwrite is kept, so for legs A, B, B leg 2 is set to
				// "Fake" and leg 3 is compared with B and matches.
				fxPrmts = softDollar;
			}
		}
	}
}
