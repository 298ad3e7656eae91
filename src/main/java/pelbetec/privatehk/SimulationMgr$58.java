/*
 * Hotkey action that issues a complete-cache derivative request for a fixed conid through the
 * manager's derivative manager. The handler is given a filter on the SMART exchange column.
 */
package pelbetec.privatehk;

import feature.derivatives.ColumnValueFilter;
import feature.derivatives.LightWeightDerivativeRequestManager;
import feature.derivatives.RowFilter;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.HotkeyException;

import elrelin.ColumnIdEnum;

class SimulationMgr$58 extends PrivateHotkeyAction {
	final SimulationMgr mgr;
	SimulationMgr$58(SimulationMgr mgr, String t) {
		super(t);
		this.mgr  = mgr;
	}

	@Override
	public void execute(ClientApp ca, Component comp) throws HotkeyException {
		final RowFilter[] filters = {
				new ColumnValueFilter(ColumnIdEnum.EXCHANGE, "SMART")
		};
		// Taken just before the request is sent and handed to the handler together with the
		// filters.
		final long initReqTS = System.currentTimeMillis();
		SimulationMgr.derivativeManager(mgr).request(756733, null, LightWeightDerivativeRequestManager.DerivativeCacheType.COMPLETE, new DerivativeTimingHandler(this, initReqTS, filters));
	}
}
