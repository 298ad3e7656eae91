package veldaren.spinner;

import jclient.Instrument2;

/**
 * A quantity model for the sizes of one instrument.
 */
public abstract class InstrumentSpinnerModel extends QuantityModel {

	private static final long serialVersionUID = 1L;

	protected InstrumentSpinnerModel(int value) {
		super(value);
	}

	/** The instrument whose sizes are entered. */
	public abstract Instrument2 getInstrument();
}
