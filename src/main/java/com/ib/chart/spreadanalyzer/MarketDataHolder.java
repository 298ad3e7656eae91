package com.ib.chart.spreadanalyzer;

import feature.performance.portfolio.PortfolioMarketData;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jclient.Instrument2;
import jclient.record.MarketDataUnit;
import jclient.record.RecordUpdate;

/**
 * The market data that a collector holds for one contract: the last values of each unit its
 * updates brought, the contracts whose prices it drives, and when it was last updated. A holder of
 * an invalid contract is transient: collectors hand it out but never keep it.
 */
public class MarketDataHolder extends PortfolioMarketData implements Cloneable
{
	private final Instrument2 instrument;
	private Map<MarketDataUnit, Double> values = new EnumMap<MarketDataUnit, Double>(MarketDataUnit.class);
	private Set<Instrument2> driven = new LinkedHashSet<Instrument2>();
	private long lastUpdateTime;

	public MarketDataHolder(Instrument2 instrument) {
		this.instrument = instrument;
	}

	public synchronized long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public boolean isTransient() {
		return Instrument2.isInvalid(instrument);
	}

	public synchronized void updateRecord(RecordUpdate update) {
		values.putAll(update.getValues());
		lastUpdateTime = System.currentTimeMillis();
	}

	/** The last price that the updates brought; NaN before one came. */
	@Override
	public synchronized double getPrice() {
		Double last = values.get(MarketDataUnit.LAST_PRICE);
		return last == null ? Double.NaN : last.doubleValue();
	}

	/**
	 * Records that this holder's contract drives the given one.
	 */
	public void updateDriven(Instrument2 drivenInstrument) {
		updateDriven(drivenInstrument, true);
	}

	/**
	 * @param drives true when this holder's contract drives the given one, false when it no longer does
	 */
	public synchronized void updateDriven(Instrument2 drivenInstrument, boolean drives) {
		if (drives) {
			driven.add(drivenInstrument);
		} else {
			driven.remove(drivenInstrument);
		}
		lastUpdateTime = System.currentTimeMillis();
	}

	/**
	 * A copy with its own values and driven contracts, so that updating one leaves the other as it is.
	 */
	@Override
	public synchronized MarketDataHolder clone() {
		try {
			MarketDataHolder copy = (MarketDataHolder) super.clone();
			copy.values = new EnumMap<MarketDataUnit, Double>(values);
			copy.driven = new LinkedHashSet<Instrument2>(driven);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return "MarketDataHolder[" + (instrument == null ? null : instrument.shortDescription()) + " " + values + " driven=" + driven.size() + "]";
	}
}
