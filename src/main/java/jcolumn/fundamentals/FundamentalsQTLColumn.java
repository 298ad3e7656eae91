/*
 * Fundamentals column for the QTL ratio: the constructor passes two integer codes, the ratio key
 * and the amount default to the superclass.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

public class FundamentalsQTLColumn extends OtherFundamentalsColumn {

	/**
	 * Built once at class load; getUnits returns this same list every time.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_QTL } );

	public FundamentalsQTLColumn() {
		super(42002, 1107, RatioConstants.QTL, ColumnDefaults.AMOUNT);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
