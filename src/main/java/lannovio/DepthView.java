package lannovio;

import jclient.Instrument2;

/**
 * The market depth a view follows: the contract whose book it shows (none while hidden).
 */
public class DepthView {

	private Instrument2 instrument = Instrument2.NONE;

	public Instrument2 getInstrument() {
		return instrument;
	}

	public void setInstrument(Instrument2 instrument) {
		this.instrument = instrument == null ? Instrument2.NONE : instrument;
	}
}
