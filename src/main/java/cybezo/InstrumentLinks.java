package cybezo;

import jclient.Instrument2;

/**
 * The instrument whose quotes stand for another's: a linked contract (or one with no quotes of its
 * own) is quoted through the contract it is linked to, its underlying.
 */
public final class InstrumentLinks {

	private InstrumentLinks() {
	}

	/** The instrument the given one is linked to; null when it has none. */
	public static Instrument2 getLinkedInstrument(Instrument2 instrument) {
		if (instrument == null) {
			return null;
		}
		Instrument2 linked = instrument.getUnderlying();
		return linked == instrument ? null : linked;
	}
}
