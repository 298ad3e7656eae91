package jclient;

import jfix.SecurityType;

/**
 * Instrument helpers.
 */
public final class InstrumentUtil
{
	private InstrumentUtil() {
	}

	/**
	 * Whether an order for the instrument can carry a hedge: a single contract that is not
	 * currency.
	 */
	public static boolean isHedgeable(Instrument2 instrument) {
		return !Instrument2.isEmpty(instrument) && !instrument.isCombo() && instrument.getSecType() != SecurityType.CASH;
	}
}
