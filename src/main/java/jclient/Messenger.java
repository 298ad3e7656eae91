package jclient;

/**
 * A request to the server that a dialog or a search menu waits on. Cancelling it means its answer
 * is no longer wanted; closing it means it was answered or its dialog went away.
 */
public class Messenger
{
	private volatile boolean cancelled;
	private volatile boolean closed;

	/**
	 * Cancels the request unless it was closed already; null is ignored.
	 */
	public static void cancel(Messenger messenger) {
		if (messenger != null && !messenger.closed) {
			messenger.cancelled = true;
			messenger.closed = true;
		}
	}

	public static void close(Messenger messenger) {
		if (messenger != null) {
			messenger.closed = true;
		}
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public boolean isClosed() {
		return closed;
	}
}
