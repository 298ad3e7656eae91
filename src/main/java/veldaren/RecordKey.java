package veldaren;

import jclient.Instrument2;

/**
 * A record summarized in a {@link MarketDataSelectionDialog}, known by the display label of its
 * instrument: two keys with the same label are equal.
 */
class RecordKey {

	private final String name;
	private final boolean delayedAvailable;

	/**
	 * @param delayedAvailable whether delayed data can stand in for the record (a secondary record)
	 * @param access unused; only the dialog creates keys
	 */
	RecordKey(final Instrument2 instrument, final boolean delayedAvailable, final Void access) {
		this.name = MarketDataSelectionDialog.getDisplayLabel(instrument);
		this.delayedAvailable = delayedAvailable;
	}

	String getName() {
		return name;
	}

	boolean isDelayedAvailable() {
		return delayedAvailable;
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof RecordKey && String.valueOf(name).equals(String.valueOf(((RecordKey) o).name));
	}

	@Override
	public int hashCode() {
		return String.valueOf(name).hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
