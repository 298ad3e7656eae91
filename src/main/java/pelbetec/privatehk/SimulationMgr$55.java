/*
 * Hotkey action that stamps the first selected blotter order with an arrival volume parsed from
 * the hotkey parameter and an arrival time taken from the client's current time. It then asks the
 * row to refresh its subscriptions.
 */
package pelbetec.privatehk;

import feature.blotter.QuoteAwareBlotterTable;

import norrivio.attribs.blotter.ArrivalRTVolume;
import norrivio.attribs.blotter.ArrivalTime;
import norrivio.attribs.blotter.RTVolumeValue;

import java.awt.Component;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;

import jutils.CalendarWrapper;

class SimulationMgr$55 extends PrivateHotkeyAction {
	final SimulationMgr mgr;
	SimulationMgr$55(SimulationMgr mgr, String t) {
		super(t);
		this.mgr  = mgr;
	}

	@Override
	public void execute(ClientApp ca, Component comp) {
		String ais = parameter();
		Position[] pos = client().getTabManager().positionModel().selectedPositions();
		if (pos.length == 0) {
			console().print("Select ticket row in blotter table");
			return;
		}
		OpenOrder order = pos[0].order();
		// Both attributes are written only for a valid order; an invalid order or an empty
		// selection gets a console prompt and nothing changes.
		if (!OpenOrder.isInvalid(order)) {
			RTVolumeValue aisN = RTVolumeValue.parse(ais);
			ArrivalRTVolume ai = new ArrivalRTVolume();
			ai.setValue(aisN);
			order.getAttributes().put(ai);
			ArrivalTime ai1 = new ArrivalTime();
			ai1.setValue(CalendarWrapper.currentTime(client()));
			order.getAttributes().put(ai1);
			((QuoteAwareBlotterTable) (jtable.rowitem.RowItem) pos[0]).refreshSubscriptions();
			return;
		}
		console().print("Select valid ticket row in blotter table");
	}
}
