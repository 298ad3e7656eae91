/*
 * Fundamentals column for the TTMFCF ratio: the constructor passes two integer codes and the ratio
 * key, with no default argument.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

public class FundamentalsTTMFCFColumn extends OtherFundamentalsColumn {

	/**
	 * Built once at class load; getUnits returns this same list every time.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_TTMFCF } );

	public FundamentalsTTMFCFColumn() {
		super(41936, 1107, RatioConstants.TTMFCF);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
