/*
 * Fundamentals column for the TTMINVTURN ratio: the constructor passes two integer codes and the
 * ratio key, with no default argument.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

public class FundamentalsTTMINVTURNColumn extends OtherFundamentalsColumn {

	/**
	 * Static, so all instances share this one-unit list.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_TTMINVTURN } );

	public FundamentalsTTMINVTURNColumn() {
		super(41944, 1107, RatioConstants.TTMINVTURN);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
