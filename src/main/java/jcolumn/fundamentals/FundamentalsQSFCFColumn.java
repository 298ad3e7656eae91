/*
 * Fundamentals column for the QSFCF ratio: the constructor passes two integer codes, the ratio key
 * and the amount default to the superclass.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

public class FundamentalsQSFCFColumn extends OtherFundamentalsColumn {

	/**
	 * Created once per class load; getUnits returns this single-unit list to every caller.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_QSFCF } );

	public FundamentalsQSFCFColumn() {
		super(41977, 1107, RatioConstants.QSFCF, ColumnDefaults.AMOUNT);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
