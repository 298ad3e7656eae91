package jalrotor;

import jutils.Log;

/**
 * The switch that the account window's lists and panels read before each step, like
 * ContractOptions. It stays null unless set, which keeps every check on its normal path.
 */
public final class LogCache {

	private static Log[] cache;

	private LogCache() {
	}

	public static Log[] getCache() {
		return cache;
	}

	public static void setCache(Log[] value) {
		cache = value;
	}
}
