package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jutils.Log;

/**
 * What the session may sell short: the shares available to short of each contract, by contract
 * id, as the server reports them.
 */
public class ShortSaleSettings
{
	private final Map<Integer, Integer> available = new ConcurrentHashMap<Integer, Integer>();

	public void setAvailable(int conid, int shares) {
		available.put(Integer.valueOf(conid), Integer.valueOf(shares));
	}

	/** The shares available to short; Integer.MAX_VALUE while the server has not reported them. */
	public int getAvailable(int conid) {
		Integer shares = available.get(Integer.valueOf(conid));
		return shares == null ? Integer.MAX_VALUE : shares.intValue();
	}

	/** Writes the shares available to short of each contract to the log. */
	public void print() {
		Log.info("short sale availability of " + available.size() + " contract(s)"); // $NON-NLS-1$
		for (Map.Entry<Integer, Integer> entry : available.entrySet()) {
			Log.info("  " + entry.getKey() + ": " + entry.getValue()); // $NON-NLS-1$
		}
	}
}
