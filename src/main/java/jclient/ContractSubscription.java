package jclient;

/**
 * A request for the market data subscription ids of an instrument on one exchange, sent with the
 * key that the ids come back under.
 */
public class ContractSubscription
{
	private final Instrument2 instrument;
	private final int conid;
	private final String exchange;
	private volatile SubscriptionKey key;

	public ContractSubscription(Instrument2 instrument, int conid, String exchange) {
		this.instrument = instrument;
		this.conid = conid;
		this.exchange = exchange;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	public int getConid() {
		return conid;
	}

	public String getExchange() {
		return exchange;
	}

	public SubscriptionKey getKey() {
		return key;
	}

	public void setKey(SubscriptionKey key) {
		this.key = key;
	}

	/**
	 * The symbol that the instrument's market data is subscribed under, when it has one of its
	 * own: its local symbol where that differs from its symbol; empty otherwise.
	 */
	public static String getSubscriptionSymbol(Instrument2 instrument) {
		if (Instrument2.isEmpty(instrument)) {
			return "";
		}
		String local = instrument.getLocalSymbol();
		return local == null || local.equals(instrument.getSymbol()) ? "" : local;
	}

	/**
	 * The contract id of the instrument's underlying as text; empty when it has none.
	 */
	public static String underlyingConid(Instrument2 instrument) {
		int conid = Instrument2.isEmpty(instrument) ? 0 : instrument.getUnderlyingConid();
		return conid > 0 ? Integer.toString(conid) : "";
	}
}
