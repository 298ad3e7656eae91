/*
 * Fundamentals column for the TTMPRCFPS ratio: the constructor passes two integer codes, the ratio
 * key and the per-share default to the superclass.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

public class FundamentalsTTMPRCFPSColumn extends OtherFundamentalsColumn {

	/**
	 * Static, so all instances share one list that holds only the TTMPRCFPS unit.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_TTMPRCFPS } );

	public FundamentalsTTMPRCFPSColumn() {
		super(41914, 1107, RatioConstants.TTMPRCFPS, ColumnDefaults.PER_SHARE);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
