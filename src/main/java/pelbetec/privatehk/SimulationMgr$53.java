/*
 * Hotkey action that pushes a trading-status tick onto the first selected row's instrument record,
 * using the status code from the hotkey parameter. It then fires a change on that record and
 * echoes the code and instrument name to the console.
 */
package pelbetec.privatehk;

import torlerel.TradingStatusTick;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.record.KeepAlivePreference;

import jutils.Log;

class SimulationMgr$53 extends PrivateHotkeyAction {
	final SimulationMgr mgr;
	SimulationMgr$53(SimulationMgr mgr, String t) {
		super(t);
		this.mgr  = mgr;
	}

	@Override
	public void execute(ClientApp ca, Component comp) {
		String tradingStatus = parameter();
		Position[] p = client().getTabManager().positionModel().selectedPositions();
		if (p.length == 0) {
			console().print("Select valid row in main table");
			return;
		}
		Instrument2 instr = p[0].instrument();
		// Only the first selected row is used; an invalid instrument gets the same prompt as an
		// empty selection.
		if (Instrument2.isInvalid(instr)) {
			console().print("Select valid row in main table");
			return;
		}
		// an empty parameter falls back to status 255
		final int statusCode = Log.isEmpty(tradingStatus) ? 255 : Log.toInt(tradingStatus);
		// The tick's timestamp is whole seconds since the epoch, cast to int.
		instr.record().get(KeepAlivePreference.AS_IS).tradingStatus().update(new TradingStatusTick(statusCode, (int) (System.currentTimeMillis() / 1000L), 1));
		instr.record().fireChanged();
		console().print("ExchangeTradingStatus " + statusCode + " is set for " + instr.displayName());
	}
}
