/*
 * Fundamentals column for the TTMEBITD ratio: the constructor passes two integer codes, the ratio
 * key and the amount default to the superclass.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

public class FundamentalsTTMEBITDColumn extends OtherFundamentalsColumn {

	/**
	 * Static, so all instances share one list that holds only the TTMEBITD unit.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_TTMEBITD } );

	public FundamentalsTTMEBITDColumn() {
		super(41920, 1107, RatioConstants.TTMEBITD, ColumnDefaults.AMOUNT);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
