/*
 * Fundamentals column for the TTMRECTURN ratio: the constructor passes two integer codes and the
 * ratio key, with no default argument.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

public class FundamentalsTTMRECTURNColumn extends OtherFundamentalsColumn {

	/**
	 * Created once per class load and shared by every instance.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_TTMRECTURN } );

	public FundamentalsTTMRECTURNColumn() {
		super(41945, 1107, RatioConstants.TTMRECTURN);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
