package jclient;

/**
 * The keys (Instrument2.uniqueKey, "conid@exchange") that a refresh of which touches an
 * instrument: its own, and that of the underlying it is derived from.
 */
public class RelatedKeys
{
	private final String own;
	private final int underlyingConid;
	private final String underlying;

	public RelatedKeys(Instrument2 instrument) {
		Instrument2 under = instrument.getUnderlying();
		own = instrument.uniqueKey();
		underlyingConid = instrument.getUnderlyingConid();
		underlying = under == null || Instrument2.isEmpty(under) ? null : under.uniqueKey();
	}

	/**
	 * Whether the key is the underlying's key; with anyExchange the underlying's contract id on
	 * any exchange matches too. The instrument's own key is not a related one.
	 */
	public boolean matches(String key, boolean anyExchange) {
		if (key == null || key.equals(own)) {
			return false;
		}
		if (key.equals(underlying)) {
			return true;
		}
		return anyExchange && underlyingConid > 0 && key.startsWith(underlyingConid + "@");
	}
}
