package com.ib.chart.spreadanalyzer.gui;

import jclient.ContractKey;

/**
 * The spread value series of one security: while started it takes each new value the security
 * reports (onValue); the entry that shows a security keeps the last value it was updated with.
 * Double.MAX_VALUE stands for no value.
 */
public class SpreadSeries {
	private final ContractKey key;
	private volatile boolean started;
	private volatile double value = Double.MAX_VALUE;
	private volatile boolean inverted;

	public SpreadSeries(ContractKey key) {
		this.key = key;
	}

	public ContractKey getKey() {
		return key;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * A new value of the security; taken only while the series is started.
	 */
	public void onValue(double value, boolean inverted) {
		if (started) {
			update(value, inverted);
		}
	}

	/**
	 * Shows the given value: the last one stays until the next update.
	 */
	public void update(double value, boolean inverted) {
		this.value = value;
		this.inverted = inverted;
	}

	public double getValue() {
		return value;
	}

	public boolean isInverted() {
		return inverted;
	}
}
