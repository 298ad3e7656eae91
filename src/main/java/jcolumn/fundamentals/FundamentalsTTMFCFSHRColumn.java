/*
 * Fundamentals column for the TTMFCFSHR ratio: the constructor passes two integer codes, the ratio
 * key and the per-share default to the superclass.
 */
package jcolumn.fundamentals;

import feature.company.ratios.RatioConstants;

import java.util.List;

import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;

public class FundamentalsTTMFCFSHRColumn extends OtherFundamentalsColumn {

	/**
	 * Static, so all instances share one list that holds only the TTMFCFSHR unit.
	 */
	private static final List<MarketDataUnit> units = unitList( new MarketDataUnit[]{ MarketDataUnit.FUNDAMENTALS_TTMFCFSHR } );

	public FundamentalsTTMFCFSHRColumn() {
		super(41937, 1107, RatioConstants.TTMFCFSHR, ColumnDefaults.PER_SHARE);
	}

	@Override
	public List<MarketDataUnit> getUnits() {
		return units;
	}
}
