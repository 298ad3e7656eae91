package twslaunch.teltelio;

import jutils.Log;

/**
 * Keeps track of the authentication messages exchanged: their count and size, never their
 * content, which holds credentials.
 */
public final class AuthMessageProcessor {
	private static int sent;
	private static int received;

	private AuthMessageProcessor() {
	}

	/** Records one message; outgoing tells the direction. */
	public static synchronized void process(byte[] message, boolean outgoing) {
		if (outgoing) {
			sent++;
		}
		else {
			received++;
		}
		Log.debug("auth message " + (outgoing ? "out #" + sent : "in #" + received) + ", " + message.length + " bytes");
	}
}
