package teltelio;

/**
 * The side of a simple (challenge and answer) authentication.
 */
public final class ServerSimpleAuthenticationHandler {
	/** Who the authenticated connection serves. */
	public enum AuthSideContext {
		/** A connection of the client to a server of the brokerage. */
		ISERVER,
		/** A connection that a client makes to this program. */
		CLIENT
	}

	private ServerSimpleAuthenticationHandler() {
	}
}
