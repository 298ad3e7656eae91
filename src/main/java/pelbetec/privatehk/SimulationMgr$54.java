/*
 * Hotkey action that parses a semicolon list of conid, position and price triples into two maps
 * keyed by conid and a list of conid/exchange pairs, then requests snapshots for those pairs. A
 * newly created, enabled simulated market-data service and both maps are handed to the snapshot
 * result handler.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import jclient.ClientApp;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import jutils.Log;

import feature.performance.portfolio.SimulatedMarketDataService;

class SimulationMgr$54 extends PrivateHotkeyAction {
	final SimulationMgr mgr;
	SimulationMgr$54(SimulationMgr mgr, String t) {
		super(t);
		this.mgr  = mgr;
	}

	@Override
	public void execute(ClientApp ca, Component comp) {
		String input = parameter();
		String[] tokens = input.split(";");
		// Fewer than three tokens print the expected format instead. Tokens after the last full
		// triple are ignored, e.g. "100;5;1.5;200" yields one entry for 100. A repeated conid
		// overwrites its map values but adds a second pair.
		if (tokens.length >= 3) {
			final SimulatedMarketDataService simulatedMktDataService = new SimulatedMarketDataService();
			simulatedMktDataService.setListener(new PortfolioSimulationListener(this));
			simulatedMktDataService.setEnabled(true);
			ArConidExchangePair dynSnapshots = new ArConidExchangePair();
			final Map objToPos = new HashMap();
			final Map objToPrcs = new HashMap();
			int conid = 0;
			int pos = 0;
			int field = 0;
			// tokens come in triples: conid, position, price
			for (int i = 0; i < tokens.length; i++) {
				String t = tokens[i];
				if (field == 0) {
					conid = Log.parseInt(t);
					field++;
				} else if (field == 1) {
					pos = Log.parseInt(t);
					field++;
				} else {
					double prcs = Log.parseDouble(t);
					objToPos.put(conid, pos);
					objToPrcs.put(conid, prcs);
					dynSnapshots.add(new ConidExchangePair(conid, "ANYEXCH"));
					field = 0;
				}
			}
			client().services().snapshotService().request(dynSnapshots, new SnapshotResultHandler(this, objToPos, objToPrcs, simulatedMktDataService));
			return;
		}
		console().print("conid;pos;price;conid;pos;price");
	}
}
