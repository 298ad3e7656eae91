/*
 * Fundamentals column for the QSCEX ratio: the constructor passes two integer codes, the ratio key
 * and the amount default to the superclass.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

public class FundamentalsQSCEXColumn extends OtherFundamentalsColumn {

	/**
	 * Built once when the class loads and shared by every instance; it holds only the QSCEX unit.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_QSCEX } );

	public FundamentalsQSCEXColumn() {
		super(41975, 1107, RatioConstants.QSCEX, ColumnDefaults.AMOUNT);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
