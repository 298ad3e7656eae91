package jclient;

import rallero.TickState;
import rallero.TopQuote;

/**
 * Where the market depth of an instrument stands, as the farm's answers left it in the
 * instrument's tick state and quote: refused (the farm answered the depth subscription with no
 * data), active (depth data comes in), or available (an exchange posts depth that may be asked
 * for).
 */
public class DepthState
{
	private final Instrument2 instrument;

	DepthState(Instrument2 instrument) {
		this.instrument = instrument;
	}

	/** The farm answered the instrument's depth subscription, but with no data. */
	public boolean isFailed() {
		TickState state = instrument.getTickState();
		if (state.getDeepSource() == null) {
			return false;
		}
		return state.getStatus(state.getPriceOptions()) == TopQuote.NONE;
	}

	/** Depth data comes in for the instrument. */
	public boolean isActive() {
		return instrument.quote().hasDeepData();
	}

	/** Depth may be asked for the instrument: its deep data is eligible. */
	public boolean isAvailable() {
		return instrument.deepDataStatus().isEligible();
	}
}
