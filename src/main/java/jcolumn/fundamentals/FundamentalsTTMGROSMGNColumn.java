/*
 * Fundamentals column for the TTMGROSMGN ratio: the constructor passes two integer codes and the
 * ratio key, and the column reports the PCT metric range.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jtable.basic.IRowsMetrics.MetricRange;

public class FundamentalsTTMGROSMGNColumn extends OtherFundamentalsColumn {

	/**
	 * Built once at class load and shared by every instance.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_TTMGROSMGN } );

	public FundamentalsTTMGROSMGNColumn() {
		super(41925, 1107, RatioConstants.TTMGROSMGN);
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
