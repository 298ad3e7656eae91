package solleza.misc;

import jclient.Instrument2;

/**
 * A contract as a chart offers it: the instrument, shown by its symbol. Two contracts of the same
 * instrument are equal.
 */
public class Contract {

	private final Instrument2 instrument;

	public Contract(Instrument2 instrument) {
		this.instrument = instrument;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	/**
	 * Whether the contract can be added to a chart beside its main contract: only a defined
	 * instrument can.
	 */
	public boolean canBeAdded() {
		return !Instrument2.isNullOrEmpty(instrument);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Contract && java.util.Objects.equals(((Contract) o).instrument, instrument);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(instrument);
	}

	@Override
	public String toString() {
		return Instrument2.isNullOrEmpty(instrument) ? "" : instrument.getSymbol();
	}
}
