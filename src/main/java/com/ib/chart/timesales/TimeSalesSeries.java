package com.ib.chart.timesales;

import feature.customspread.CustomSpread;

import jclient.Contract;

/**
 * The live row of the time and sales table: the ticks of a contract, or of a custom spread, from
 * now on.
 */
public class TimeSalesSeries extends TimeSalesRow {

	/** null for the series of a contract */
	private final CustomSpread spread;

	public TimeSalesSeries(Contract contract) {
		super(contract, 0L, 0L);
		this.spread = null;
	}

	public TimeSalesSeries(CustomSpread spread) {
		super(Contract.NULL_CONTRACT, 0L, 0L);
		this.spread = spread;
	}

	/** @return the spread of the series, or null for the series of a contract */
	public CustomSpread getSpread() {
		return spread;
	}
}
