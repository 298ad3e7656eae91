/*
 * Keeps the spread analyzer's market data holders by conid as the common store that
 * LocalMarketDataCollector clones from. getData finds or creates a holder. Each update method
 * applies a record or driven-instrument change to that holder and stores it again, unless the
 * holder is transient or the instrument is temporary. Every method that touches the map is
 * synchronized on the instance. Other package classes reach the private eviction and clearing
 * through the static removeStaleEntriesOf and clearEntriesOf.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.chart.spreadanalyzer.MarketDataHolder;

import feature.performance.portfolio.MarketDataCollectorIf;
import feature.performance.portfolio.PortfolioMarketData;

import brokerage.RiskNavServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import jclient.PriceType;
import jclient.Instrument2;
import jclient.record.RecordUpdate;

import jutils.ChartLogWriter.DebugArea;
import jutils.ChartDebugLog;

class SharedMarketDataCollector implements
		MarketDataCollectorIf {
	/**
	 * One minute; removeStaleEntries evicts holders whose last update time is older than now minus
	 * this.
	 */
	private static final long MAX_AGE_MS = 60000L;
	/**
	 * Filled by getData and the update methods, keyed by Instrument2.getConid().
	 */
	private final Map<Integer, MarketDataHolder> data;

	/**
	 * Private; other classes construct through the ConstructorMarker overload.
	 */
	private SharedMarketDataCollector() {
		this.data = new HashMap<>();
	}

	@Override
	public DebugArea getDebugArea() {
		return DebugArea.SPREAD_ANALYZER;
	}

	@Override
	public RiskNavServices.IaClientId getClientId() {
		return RiskNavServices.IaClientId.OptStrategy;
	}

	@Override
	public boolean isClientWithOwnFeed() {
		return false;
	}

	@Override
	public PriceType getRequestPriceType() {
		return PriceType.OPT_PRICE;
	}

	@Override
	public boolean isOnRequestPrice() {
		return true;
	}

	@Override
	public boolean isGreekClient() {
		return false;
	}

	@Override
	public void onFetchingBegins() {
		String debugMsg = "Fetching begins. ";
		ChartDebugLog.logToChart(this.getDebugArea(), Level.FINEST, this, debugMsg);
	}

	/**
	 * Plain lookup that returns null for an unknown conid and never creates, which lets
	 * LocalMarketDataCollector choose between cloning and a new holder.
	 */
	public synchronized MarketDataHolder getEntry(Integer conIdArg) {
		return this.data.get(conIdArg);
	}

	@Override
	public synchronized void updateRecord(Instrument2 instrumentArg, RecordUpdate updateArg) {
		// getData may already have stored a newly created holder, so the put below can re-store
		// the same key.
		MarketDataHolder entry = this.getData(instrumentArg);
		String[] flags = SpreadAnalyzerState.getFlagStrings();
		
		entry.updateRecord(updateArg);
		// With null flag strings, a transient holder returns without being put, and otherwise a
		// temporary instrument skips the put; a non-temporary, non-transient holder is stored
		// under its conid.
		boolean skip = entry.isTransient();
		if (flags == null) {
			if (skip) {
				return;
			}
			skip = instrumentArg.isTemporary();
		}
		if (!skip) {
			data.put(instrumentArg.getConid(), entry);
		}
	}

	@Override
	public synchronized void updateDriven(Instrument2 driving2, Instrument2 driven2, boolean flag) {

		MarketDataHolder entry = this.getData(driving2);
		entry.updateDriven(driven2, flag);
		String[] flags = SpreadAnalyzerState.getFlagStrings();
		boolean skip = entry.isTransient();
		
		if (flags == null) {
			if (skip) {
				return;
			}
			skip = driving2.isTemporary();
		}
		if (!skip) {
			data.put(driving2.getConid(), entry);
		}
	}

	@Override
	public synchronized void updateDriven(Instrument2 driving2, Instrument2 driven2) {
		MarketDataHolder entry = this.getData(driving2);
		String[] flags = SpreadAnalyzerState.getFlagStrings();
		entry.updateDriven(driven2);
		boolean skip = entry.isTransient();
		if (flags == null) {
			if (skip) {
				return;
			}
			skip = driving2.isTemporary();
		}
		if (!skip) {
			data.put(driving2.getConid(), entry);
		}
	}

	@Override
	public final synchronized MarketDataHolder getData(Instrument2 instrument) {
		String[] patterns = SpreadAnalyzerState.getFlagStrings();
		
		MarketDataHolder entry = this.data.get(instrument.getConid());

		// A missing holder is created and cached unless the instrument is temporary, so a
		// temporary instrument gets a new holder on every call.
		if (patterns == null && entry == null) {
			entry = new MarketDataHolder(instrument);
			if (patterns != null) {
				return entry;
			}

			if (!instrument.isTemporary()) {
				this.data.put(instrument.getConid(), entry);
			}
		}

		return entry;
	}

	/**
	 * Unlike LocalMarketDataCollector, no warning is logged when the holder had to be created.
	 */
	@Override
	public PortfolioMarketData getReferencedData(Instrument2 instrument) {
		return this.getData(instrument);
	}

	// Drops entries not updated within MAX_AGE_MS and logs what was removed.
	private synchronized void removeStaleEntries() {
		String[] flags = SpreadAnalyzerState.getFlagStrings();
		List staleEntries = new ArrayList();
		Iterator iterator = this.data.entrySet().iterator();

		while (iterator.hasNext()) {
			MarketDataHolder entry = (MarketDataHolder) ((Map.Entry) iterator.next()).getValue();
			if (flags != null) {
				return;
			}

			if (flags == null) {
				if (entry != null) {
					long lastUpdateMs = entry.getLastUpdateTime();
					// Example: with now at 1,000,000 ms the threshold is 940,000; a holder last
					// updated at 939,999 compares as -1 and is removed, while one at exactly
					// 940,000 compares as 0 and stays.
					long thresholdMs = System.currentTimeMillis() - MAX_AGE_MS;
					int comparison = lastUpdateMs < thresholdMs ? -1 : (lastUpdateMs == thresholdMs ? 0 : 1);
					if (flags == null && comparison < 0) {
						// Removal goes through the iterator so the ongoing iteration over the map
						// stays valid.
						iterator.remove();
						staleEntries.add(entry);
					}
				} else {
					// Null values are removed too and appear as null in the logged list.
					iterator.remove();
					staleEntries.add(entry);
				}
			} else {
				staleEntries.add(entry);
			}

			if (flags != null) {
				break;
			}
		}

		String debugMsg = "Removed the folowing obsolete market data holder objects:";
		ChartDebugLog.logToChart(DebugArea.SPREAD_ANALYZER, Level.FINEST, this, debugMsg, staleEntries);
	}

	private synchronized void clearEntries() {
		this.data.clear();
	}

	@Override
	public String toString() {
		return "SharedMarketDataCollector [data=" + this.data + "]";
	}

	// Construction entry point for other classes; the marker only selects this overload.
	SharedMarketDataCollector(ConstructorMarker marker) {
		this();
	}

	/**
	 * Static accessor that lets other package classes run the private stale-entry eviction on a
	 * given collector.
	 */
	static void removeStaleEntriesOf(SharedMarketDataCollector collector) {
		collector.removeStaleEntries();
	}

	static void clearEntriesOf(SharedMarketDataCollector collector) {
		collector.clearEntries();
	}
}
