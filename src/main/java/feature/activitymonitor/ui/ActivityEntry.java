package feature.activitymonitor.ui;

import jclient.Instrument2;

/**
 * One contract's share of an activity monitor row's total.
 */
public final class ActivityEntry {

	private final Instrument2 contract;
	private final double value;

	private ActivityEntry(Instrument2 contract, double value) {
		this.contract = contract;
		this.value = value;
	}

	public static ActivityEntry of(Instrument2 contract, double value) {
		return new ActivityEntry(contract, value);
	}

	public Instrument2 getContract() {
		return contract;
	}

	public double getValue() {
		return value;
	}
}
