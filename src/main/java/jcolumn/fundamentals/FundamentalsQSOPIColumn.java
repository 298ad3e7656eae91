/*
 * Fundamentals column for the QSOPI ratio: the constructor passes two integer codes, the ratio key
 * and the amount default to the superclass.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

public class FundamentalsQSOPIColumn extends OtherFundamentalsColumn {

	/**
	 * Static, so all instances share one list that holds only the QSOPI unit.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_QSOPI } );

	public FundamentalsQSOPIColumn() {
		super(41983, 1107, RatioConstants.QSOPI, ColumnDefaults.AMOUNT);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
