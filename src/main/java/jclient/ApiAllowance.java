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
