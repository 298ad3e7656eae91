/*
 * Fundamentals column for the TTMPRFCFPS ratio: the constructor passes two integer codes, the
 * ratio key and the per-share default to the superclass.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

public class FundamentalsTTMPRFCFPSColumn extends OtherFundamentalsColumn {

	/**
	 * Built once at class load; every instance returns this same one-unit list.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_TTMPRFCFPS } );

	public FundamentalsTTMPRFCFPSColumn() {
		super(41939, 1107, RatioConstants.TTMPRFCFPS, ColumnDefaults.PER_SHARE);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
