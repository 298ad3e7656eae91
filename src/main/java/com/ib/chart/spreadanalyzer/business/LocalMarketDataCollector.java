/*
 * Gives one consumer its own per-conid view of market data layered over a
 * SharedMarketDataCollector. A lookup returns the local holder, cloning the shared holder on first
 * access or creating an empty one when the shared collector has none. Each update goes to the
 * shared collector first and then to the local holder. onFetchingBegins swaps local holders for
 * fresh clones of their shared counterparts. Debug area, client id and request price type all come
 * from the shared collector.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.chart.spreadanalyzer.MarketDataHolder;

import feature.performance.portfolio.MarketDataCollectorIf;
import feature.performance.portfolio.PortfolioMarketData;

import brokerage.RiskNavServices;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jclient.PriceType;
import jclient.Instrument2;
import jclient.record.RecordUpdate;

import jutils.ChartLogWriter.DebugArea;
import jutils.Log;

class LocalMarketDataCollector implements MarketDataCollectorIf {
	/**
	 * Local holders keyed by conid and filled lazily by getOrCreateEntry; holders for temporary
	 * instruments are never stored here.
	 */
	private final Map<Integer, MarketDataHolder> m_local;
	private final SharedMarketDataCollector shared;
	private final DebugArea debugArea;
	private final RiskNavServices.IaClientId clientId;
	
	
	@Override
	public boolean isClientWithOwnFeed() {
		return false;
	}
	
	@Override
	public DebugArea getDebugArea() {
		return debugArea;
	}

	@Override
	public RiskNavServices.IaClientId getClientId() {
		return clientId;
	}

	@Override
	public boolean isOnRequestPrice() {
		return true;
	}

	@Override
	public PriceType getRequestPriceType() {
		return shared.getRequestPriceType();
	}

	@Override
	public boolean isGreekClient() {
		return false;
	}


	private LocalMarketDataCollector(SharedMarketDataCollector sharedArg) {
		m_local = new HashMap<>();
		shared = sharedArg;
		// Debug area and client id are read once here, while the request price type is asked of
		// the shared collector on every call.
		debugArea = sharedArg.getDebugArea();
		clientId = sharedArg.getClientId();
	}

	@Override
	public synchronized MarketDataHolder getData(Instrument2 instrument) {
		return getOrCreateEntry(instrument, false);
	}

	@Override
	public PortfolioMarketData getReferencedData(Instrument2 instrument) {
		// Same lookup as getData, except that a holder missing from both maps is logged as a
		// warning before an empty one is returned.
		return getOrCreateEntry(instrument, true);
	}

	// Returns the local copy, cloned from the shared collector on first access.
	private synchronized MarketDataHolder getOrCreateEntry(Instrument2 instrument, boolean portfolioView) {
		String[] patterns = SpreadAnalyzerState.getFlagStrings();
		// With null flag strings, an invalid instrument gets a fresh holder that is neither looked
		// up nor stored; only a valid one reaches the conid lookup below.
		int conId = Instrument2.isInvalid(instrument) ? 1 : 0;
		if (patterns == null) {
			if (conId != 0) {
				return new MarketDataHolder(instrument);
			}
			conId = instrument.getConid();
		}

		MarketDataHolder entry = m_local.get(conId);

		if (patterns == null && entry == null) {
			MarketDataHolder sharedEntry = shared.getEntry(conId);
			if (sharedEntry != null) {
				entry = sharedEntry.clone();
			} else {
				if (portfolioView) {
					Log.warn("conId: " + conId
							+ " was referenced in LocalMarketDataCollector, but is missing, returning new empty entry!");
				}

				entry = new MarketDataHolder(instrument);
			}

			// A temporary instrument gets a holder that is not cached, so each call for it clones
			// or creates again.
			if (!instrument.isTemporary()) {
				m_local.put(conId, entry);
			}
		}

		return entry;
	}

	@Override
	public void updateRecord(Instrument2 instrument, RecordUpdate updateArg) {
		// The shared collector is updated first, so a local holder created by this call is cloned
		// from a shared holder that already carries this update.
		this.shared.updateRecord(instrument, updateArg);
		this.getOrCreateEntry(instrument, false).updateRecord(updateArg);
	}

	@Override
	public void updateDriven(Instrument2 driving2, Instrument2 driven2) {
		this.shared.updateDriven(driving2, driven2);
		this.getOrCreateEntry(driving2, false).updateDriven(driven2);
	}

	@Override
	public void updateDriven(Instrument2 driving2, Instrument2 driven2, boolean flag) {
		this.shared.updateDriven(driving2, driven2, flag);
		this.getOrCreateEntry(driving2, false).updateDriven(driven2, flag);
	}

	/**
	 * Replaces each local holder whose conid the shared collector knows with a new clone, dropping
	 * local-only changes; holders with no shared entry are kept. setValue during iteration changes
	 * no map structure, so the iterator stays valid.
	 */
	@Override
	public synchronized void onFetchingBegins() {
		String[] patterns = SpreadAnalyzerState.getFlagStrings();
		Iterator iterator = this.m_local.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			MarketDataHolder sharedEntry = this.shared.getEntry((Integer) entry.getKey());
			if (patterns != null) {
				break;
			}

			if (sharedEntry != null) {
				entry.setValue(sharedEntry.clone());
			}

			if (patterns != null) {
				break;
			}
		}

	}

	@Override
	public String toString() {
		return "LocalMarketDataCollector [m_sharedRef=" + shared + ", m_local=" + m_local + "]";
	}

	// Construction entry point for other classes; the marker only selects this overload.
	LocalMarketDataCollector(SharedMarketDataCollector sharedArg, ConstructorMarker marker) {
		this(sharedArg);
	}

}
