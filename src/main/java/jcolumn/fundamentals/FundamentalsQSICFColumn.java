/*
 * Fundamentals column for the QSICF ratio: the constructor passes two integer codes, the ratio key
 * and the amount default to the superclass.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

public class FundamentalsQSICFColumn extends OtherFundamentalsColumn {

	/**
	 * A single static list is shared by every instance; it lists only the QSICF unit.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_QSICF } );

	public FundamentalsQSICFColumn() {
		super(41979, 1107, RatioConstants.QSICF, ColumnDefaults.AMOUNT);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
