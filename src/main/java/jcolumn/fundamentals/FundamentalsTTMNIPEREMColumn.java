/*
 * Fundamentals column for the TTMNIPEREM ratio: the constructor passes two integer codes and the
 * ratio key, with no default argument.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

public class FundamentalsTTMNIPEREMColumn extends OtherFundamentalsColumn {

	/**
	 * Created once per class load and shared by every instance.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_TTMNIPEREM } );

	public FundamentalsTTMNIPEREMColumn() {
		super(41947, 1107, RatioConstants.TTMNIPEREM);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
