package jclient;

/**
 * The request that a symbol typed or dropped into a table resolved to: the instrument whose data
 * a row then shows. DEFAULT is the request of an empty row, and the one handed on when a symbol
 * resolved to nothing.
 */
public class SymbolRequest
{
	/**
	 * The request of no instrument.
	 */
	public static final SymbolRequest DEFAULT = new SymbolRequest(Instrument2.NONE);

	private final Instrument2 instrument;

	/**
	 * The request for the data of the instrument.
	 */
	public SymbolRequest(Instrument2 instrument) {
		this.instrument = Instrument2.nonNull(instrument);
	}

	/**
	 * Whether the request names no instrument: null, DEFAULT or a request of an empty instrument.
	 */
	public static boolean isInvalid(SymbolRequest request) {
		return request == null || request == DEFAULT || Instrument2.isEmpty(request.instrument);
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	/**
	 * The market data records of the request's instrument, which the rows showing it read.
	 */
	public jclient.record.Record records() {
		return instrument.getRecord();
	}

	/**
	 * Two requests are equal when they are for the same instrument, so that a table shows each
	 * instrument's request once.
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof SymbolRequest && Instrument2.isSame(instrument, ((SymbolRequest) other).instrument);
	}

	@Override
	public int hashCode() {
		return Instrument2.isEmpty(instrument) ? 0 : instrument.hashCode();
	}

	@Override
	public String toString() {
		return "BotRequest[" + instrument + "]";
	}
}
