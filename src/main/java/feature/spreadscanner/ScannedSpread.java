package feature.spreadscanner;

import jclient.Instrument2;

/**
 * A spread that a scan found: its instrument and, where the scan gives one, its definition.
 */
public class ScannedSpread {
	private final Instrument2 instrument;
	private final SpreadDefinition definition;

	public ScannedSpread(Instrument2 instrument, SpreadDefinition definition) {
		this.instrument = instrument;
		this.definition = definition;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	/** @return the definition, null when the scan gave none */
	public SpreadDefinition getDefinition() {
		return definition;
	}
}
