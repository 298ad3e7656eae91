/*
 * Hotkey action that sets the minimum trade size of the bond in the current tab's position from
 * the hotkey parameter; a missing or non-bond instrument gets a console prompt instead.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jutils.Log;

class SimulationMgr$52 extends PrivateHotkeyAction {
	final SimulationMgr mgr;
	SimulationMgr$52(SimulationMgr mgr, String t) {
		super(t);
		this.mgr  = mgr;
	}

	@Override
	public void execute(ClientApp ca, Component comp) {
		Position position = client().getTabManager().position();
		Instrument2 i = position == null ? null : position.instrument();
		if (i == null || !i.secType().isBond()) {
			console().print("Please select a bond");
			return;
		}
		final int minTradeSize = Log.parseInt(parameter());
		// Only a value that Log.isValid accepts is stored; otherwise the setting is left as it was
		// and its current value is printed.
		if (Log.isValid(minTradeSize)) {
			i.tradeSettings().setMinTradeSize(minTradeSize);
		} else {
			console().print(String.format("Please select a bond and enter minimal trade size value, current value: %s", i.tradeSettings().minTradeSize()));
		}
	}
}
