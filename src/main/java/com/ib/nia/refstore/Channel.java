package com.ib.nia.refstore;

/**
 * A source of reference data for the stores.
 */
public final class Channel {

	/** Where the data of a channel is kept up to date. */
	public enum Mode {
		/** not known yet */
		Undefined,
		/** by the analytics server */
		Backend,
		/** by this program, from the quotes it sees */
		Frontend
	}

	private Channel() {
	}
}
