package jclient;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jfix.SecurityType;

/**
 * What market data the API may pass on, as the server grants it: whether the grant is managed
 * per instrument, and the security types for which last prices may go out alone.
 */
public class ApiAllowance
{
	private volatile boolean managed;
	private final Set<SecurityType> lastOnlyTypes = new CopyOnWriteArraySet<SecurityType>();
	private final AccessRestrictions accessRestrictions = new AccessRestrictions();

	/**
	 * The access tags that the data of a generic tick session needs, for API clients and for the
	 * program itself, by session and market data type; a session without tags is allowed.
	 */
	public static class AccessRestrictions
	{
		private final java.util.Map<String, String[]> tags = new java.util.concurrent.ConcurrentHashMap<String, String[]>();

		/** Stores the tags of the session's data of the type; null tags allow it. */
		public void setAccessTags(torlerel.TagSession session, jccp.MarketDataType type, String apiTags, String twsTags) {
			String key = session.getContract().getConid() + "/" + session.getTick().getTickId() + "/" + type;
			if (apiTags == null && twsTags == null) {
				tags.remove(key);
			} else {
				tags.put(key, new String[] { apiTags, twsTags });
			}
		}
	}

	public AccessRestrictions getAccessRestrictions() {
		return accessRestrictions;
	}

	public boolean isManaged() {
		return managed;
	}

	public void setManaged(boolean managed) {
		this.managed = managed;
	}

	public void setLastOnly(SecurityType type, boolean allowed) {
		if (allowed) {
			lastOnlyTypes.add(type);
		} else {
			lastOnlyTypes.remove(type);
		}
	}

	/**
	 * Whether the API may get the last prices of the instrument without its bid and ask.
	 */
	public boolean allowsLastOnly(Instrument2 instrument) {
		return !Instrument2.isEmpty(instrument) && lastOnlyTypes.contains(instrument.getSecType());
	}
}
