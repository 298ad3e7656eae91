/*
 * Fundamentals column for the TTMOPMGN ratio: the constructor passes two integer codes and the
 * ratio key, and the column reports the PCT metric range.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jtable.basic.IRowsMetrics.MetricRange;

public class FundamentalsTTMOPMGNColumn extends OtherFundamentalsColumn {

	/**
	 * A single static list, returned unchanged by getUnits for every instance.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_TTMOPMGN } );

	public FundamentalsTTMOPMGNColumn() {
		super(41927, 1107, RatioConstants.TTMOPMGN);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}

	/**
	 * Overrides the inherited range so this column sits on MetricRange.PCT.
	 */
	@Override
	public MetricRange getMetricRange() {
		return MetricRange.PCT;
	}
}
