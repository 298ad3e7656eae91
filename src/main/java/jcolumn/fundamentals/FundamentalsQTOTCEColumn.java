/*
 * Fundamentals column for the QTOTCE ratio: the constructor passes two integer codes, the ratio
 * key and the amount default to the superclass.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

public class FundamentalsQTOTCEColumn extends OtherFundamentalsColumn {

	/**
	 * Static, so all instances share one list that holds only the QTOTCE unit.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_QTOTCE } );

	public FundamentalsQTOTCEColumn() {
		super(42004, 1107, RatioConstants.QTOTCE, ColumnDefaults.AMOUNT);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
