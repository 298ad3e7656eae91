/*
 * Fundamentals column for the TTMREV ratio: the constructor passes two integer codes and the ratio
 * key, with no default argument.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

public class FundamentalsTTMREVColumn extends OtherFundamentalsColumn {

	/**
	 * Built once at class load and shared by every instance.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_TTMREV } );

	public FundamentalsTTMREVColumn() {
		super(41919, 1107, RatioConstants.TTMREV);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
