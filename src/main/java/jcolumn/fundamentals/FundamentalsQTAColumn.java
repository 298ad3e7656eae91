/*
 * Fundamentals column for the QTA ratio: the constructor passes two integer codes, the ratio key
 * and the amount default to the superclass.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

public class FundamentalsQTAColumn extends OtherFundamentalsColumn {

	/**
	 * Built once at class load and returned unchanged by getUnits for every instance.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_QTA } );

	public FundamentalsQTAColumn() {
		super(42000, 1107, RatioConstants.QTA, ColumnDefaults.AMOUNT);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
