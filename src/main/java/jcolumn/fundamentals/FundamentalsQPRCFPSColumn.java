/*
 * Fundamentals column for the QPRCFPS ratio: the constructor passes two integer codes, the ratio
 * key and the per-share default to the superclass.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

public class FundamentalsQPRCFPSColumn extends OtherFundamentalsColumn {

	/**
	 * Built once when the class loads, so every instance's getUnits returns this same one-unit
	 * list.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_QPRCFPS } );

	public FundamentalsQPRCFPSColumn() {
		super(41998, 1107, RatioConstants.QPRCFPS, ColumnDefaults.PER_SHARE);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
