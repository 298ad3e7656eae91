/*
 * Fundamentals column for the TTMPR2REV ratio: the constructor passes two integer codes and the
 * ratio key, with no default argument.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

public class FundamentalsTTMPR2REVColumn extends OtherFundamentalsColumn {

	/**
	 * Built once at class load; getUnits returns this same list every time.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_TTMPR2REV } );

	public FundamentalsTTMPR2REVColumn() {
		super(41913, 1107, RatioConstants.TTMPR2REV);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
