/*
 * Passes each market data update unchanged to the update listener of a SecurityDetailsPanel. That
 * includes the subject, the derivative, the added and removed sets, and the meta and tick batches.
 * The listener is looked up from the panel on every call.
 */
package feature.company.fundamentals.ui;

import java.util.Set;

import jclient.ContractMeta;
import jclient.Instrument2;
import jclient.TickData;
import jclient.record.RecordBatch;
import trader.common.MarketDataListener;

class MarketDataUpdateForwarder implements MarketDataListener {
	final SecurityDetailsPanel owner;

	MarketDataUpdateForwarder(SecurityDetailsPanel securityDetailsPanel) {
		this.owner = securityDetailsPanel;
	}

	@Override
	public void onMarketDataUpdate(Instrument2 subject, Instrument2 derivative,
			Set<Instrument2> added, Set<Instrument2> removed,
			RecordBatch<ContractMeta> meta,
			RecordBatch<TickData> ticks) {
		SecurityDetailsPanel.getUpdateListener(owner).dispatch(subject, derivative, added, removed, meta, ticks);
	}
}
