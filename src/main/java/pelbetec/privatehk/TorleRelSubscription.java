package pelbetec.privatehk;

import torlerel.TorleRelType;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

/**
 * Test Generic Ticks for fixed income instruments: shows the current generic tick value of the selected EC
 * if it is set, otherwise subscribes for the generic tick.
 */
class TorleRelSubscription extends PrivateHotkeyAction {

	final SimulationMgr m_rdr;
	TorleRelSubscription(SimulationMgr r,String name) {
		super(name);
		m_rdr = r;
	}

	@Override
	public void perform(ClientApp app, Component comp) {
		{
            final Instrument2 ec = app.selectionModel().selectedInstrument();
			if (ec==null) {
				Log.alert("EC must be selected");
				return;
			}
			if (!ec.secType().isFixedIncome()) {
				Log.alert("EC's SecType must Fixed Income");
				return;
			}
			// A value that is already set is only shown; no new subscription is made.
			double tickValue = ec.marketData().torleRelValue();
			if (Log.isSet(tickValue)) {
				Log.alert(ec.symbol() + "(" + ec.conid() + "): " +
					TorleRelType.FIXED_INCOME_TICK.getName() + " generic tick (id=" + TorleRelType.FIXED_INCOME_TICK.getId() +
					") = " + ec.marketData().torleRelValue());
				return;
			}
            final TorleRelListener req = new TorleRelListener(this);
            // The listener is registered before the request is sent, so a reply that arrives at
            // once already finds it.
            ec.getRecord().getGenericTicks().subscribe(TorleRelType.FIXED_INCOME_TICK, req);
            ec.addRecordListener(new TorleRelRequest(this, ec, req), 6);
		}
	}
}
