package jclient;

/**
 * An update of the data asked for an instrument: the instrument, whose records now hold the new
 * data.
 */
public class DataUpdate
{
	private final Instrument2 instrument;

	public DataUpdate(Instrument2 instrument) {
		this.instrument = Instrument2.nonNull(instrument);
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	@Override
	public String toString() {
		return "DataUpdate[" + instrument + "]";
	}
}
