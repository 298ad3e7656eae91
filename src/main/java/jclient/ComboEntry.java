package jclient;

/**
 * A combination that an option pricer prices: the instrument, and the key under which the pricer
 * registers it.
 */
public class ComboEntry implements DataConsumer
{
	private final Instrument2 instrument;
	private final int key;

	public ComboEntry(Instrument2 instrument, int key) {
		this.instrument = instrument;
		this.key = key;
	}

	/**
	 * An entry keyed by the instrument's contract id.
	 */
	public ComboEntry(Instrument2 instrument) {
		this(instrument, instrument.getConid());
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	public int getKey() {
		return key;
	}

	/** The entry's id among the consumers of a pricer's cache: its key. */
	@Override
	public int getId() {
		return key;
	}
}
