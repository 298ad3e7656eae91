package twslaunch.jconnection.ssl;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

/**
 * Tells what an exception met on a (secure) connection means.
 */
public final class SslErrors {
	private SslErrors() {
	}

	/** The operation was stopped on purpose: the thread was interrupted. */
	public static boolean isCancelled(Exception e) {
		for (Throwable t = e; t != null; t = t.getCause()) {
			if (t instanceof InterruptedException || t instanceof ClosedByInterruptException
					|| (t instanceof InterruptedIOException && !(t instanceof java.net.SocketTimeoutException))) {
				return true;
			}
		}
		return false;
	}

	/** The server or the network closed the connection. */
	public static boolean isDisconnected(Exception e) {
		for (Throwable t = e; t != null; t = t.getCause()) {
			if (t instanceof EOFException || t instanceof SocketException || t instanceof ClosedChannelException) {
				return true;
			}
			if (t instanceof SSLException && String.valueOf(t.getMessage()).toLowerCase().contains("closed")) {
				return true;
			}
		}
		return false;
	}
}
