/*
 * Fundamentals column for the QTANBVPS ratio: the constructor passes two integer codes, the ratio
 * key and the per-share default to the superclass.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

public class FundamentalsQTANBVPSColumn extends OtherFundamentalsColumn {

	/**
	 * Shared by every instance; the list holds the QTANBVPS unit alone.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_QTANBVPS } );

	public FundamentalsQTANBVPSColumn() {
		super(4198, 1107, RatioConstants.QTANBVPS, ColumnDefaults.PER_SHARE);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
