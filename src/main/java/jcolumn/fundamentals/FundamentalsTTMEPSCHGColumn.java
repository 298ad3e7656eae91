/*
 * Fundamentals column for the TTMEPSCHG ratio: the constructor passes two integer codes, the ratio
 * key and the amount default, while getMetricRange reports PCT.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

import jtable.basic.IRowsMetrics.MetricRange;

public class FundamentalsTTMEPSCHGColumn extends OtherFundamentalsColumn {

	/**
	 * Built once at class load and shared by every instance.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_TTMEPSCHG } );

	public FundamentalsTTMEPSCHGColumn() {
		super(41935, 1107, RatioConstants.TTMEPSCHG, ColumnDefaults.AMOUNT);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}

	/**
	 * Returns PCT even though the constructor passes the amount default; the two settings are
	 * separate.
	 */
	@Override
	public MetricRange getMetricRange() {
		return MetricRange.PCT;
	}
}
