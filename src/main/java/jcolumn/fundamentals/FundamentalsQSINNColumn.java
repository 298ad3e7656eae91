/*
 * Fundamentals column for the QSINN ratio: the constructor passes two integer codes, the ratio key
 * and the amount default to the superclass.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

public class FundamentalsQSINNColumn extends OtherFundamentalsColumn {

	/**
	 * Built once at class load; each instance returns this same list from getUnits.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_QSINN } );

	public FundamentalsQSINNColumn() {
		super(41981, 1107, RatioConstants.QSINN, ColumnDefaults.AMOUNT);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
