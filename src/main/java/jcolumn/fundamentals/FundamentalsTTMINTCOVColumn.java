/*
 * Fundamentals column for the TTMINTCOV ratio: the constructor passes two integer codes and the
 * ratio key, with no default argument.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

public class FundamentalsTTMINTCOVColumn extends OtherFundamentalsColumn {

	/**
	 * Built once at class load and returned by getUnits for every instance.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_TTMINTCOV } );

	public FundamentalsTTMINTCOVColumn() {
		super(41943, 1107, RatioConstants.TTMINTCOV);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
