package com.ib.chart.timesales;

import jclient.Contract;

/**
 * A row of the time and sales table: the ticks of a contract between two times. A row of
 * Contract.NULL_CONTRACT carries no ticks and stands for a message.
 */
public class TimeSalesRow {

	private final Contract contract;
	private final long startTime;
	private final long endTime;

	/**
	 * @param startTime the time of the first tick, in milliseconds; 0 when open
	 * @param endTime the time of the last tick, in milliseconds; 0 when open
	 */
	public TimeSalesRow(Contract contract, long startTime, long endTime) {
		this.contract = contract;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public Contract getContract() {
		return contract;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}
}
