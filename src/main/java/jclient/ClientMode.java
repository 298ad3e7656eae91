package jclient;

import jclient.readonly.ReadOnlyChecker;

/**
 * The mode the client runs in, as the page tasks ask for it: read-only is the read-only checker's
 * answer.
 */
public final class ClientMode
{
	private ClientMode() {
	}

	/**
	 * True while the session is logged on read-only.
	 */
	public static boolean isReadOnly() {
		return ReadOnlyChecker.isReadOnly();
	}
}
