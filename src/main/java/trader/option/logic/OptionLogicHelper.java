package trader.option.logic;

import jclient.Instrument2;

import jfix.SecurityType;

/**
 * What option logic asks of an instrument before it shows its options.
 */
public final class OptionLogicHelper {

	private OptionLogicHelper() {
	}

	/**
	 * Whether options are listed on the instrument: a stock, index or future (futures only when
	 * allowed), of the given type when one is given.
	 */
	public static boolean isOptionable(Instrument2 instrument, SecurityType type, boolean allowFutures) {
		if (instrument == null || Instrument2.isEmpty(instrument)) {
			return false;
		}
		SecurityType secType = instrument.getSecType();
		if (secType == null || (type != null && secType != type)) {
			return false;
		}
		if (secType == SecurityType.FUT) {
			return allowFutures;
		}
		return secType.isAddAllOptionsSupported();
	}

	/** Whether the instrument's contract details have loaded. */
	public static boolean hasDetails(Instrument2 instrument) {
		return instrument != null && instrument.isLoaded();
	}
}
