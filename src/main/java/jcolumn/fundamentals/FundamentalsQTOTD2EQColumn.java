/*
 * Fundamentals column for the QTOTD2EQ ratio: the constructor passes two integer codes and the
 * ratio key, with no default argument.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

public class FundamentalsQTOTD2EQColumn extends OtherFundamentalsColumn {

	/**
	 * Built once at class load and shared by every instance.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_QTOTD2EQ } );

	public FundamentalsQTOTD2EQColumn() {
		super(41917, 1107, RatioConstants.QTOTD2EQ);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
