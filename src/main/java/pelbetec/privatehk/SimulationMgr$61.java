/*
 * Hotkey action that opens a SymbolSnapshot for a conid and an optional exchange, given as
 * "conid;exchange" in the parameter.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.List;

import jclient.ClientApp;

import jutils.StringUtils;
import jutils.Log;

class SimulationMgr$61 extends PrivateHotkeyAction {
	final SimulationMgr mgr;
	SimulationMgr$61(SimulationMgr mgr, String t) {
		super(t);
		this.mgr  = mgr;
	}

	@Override
	public void execute(ClientApp ca, Component comp) {
		List<String> vs = StringUtils.split(parameter(), ";");
		// Any exception while reading the tokens, such as an empty list, ends in the same usage
		// message as a conid of Integer.MAX_VALUE.
		try {
			int conid = Log.parseInt(vs.get(0));
			String exchange = vs.size() > 1 ? vs.get(1) : null;
			if (conid == Integer.MAX_VALUE) {
				console().print("Proper Usage: conid;exchange -- exchange is optional");
				return;
			}
			new SymbolSnapshot(SimulationMgr.getContext(mgr), conid, exchange);
		} catch (Exception ex) {
			console().print("Proper Usage: conid;exchange -- exchange is optional");
		}
	}
}
