package jclient;

import elrelin.SecDefResponse;

import jutils.Log;

/**
 * Receives the security definition that a request brought, or the news that the server rejected
 * the request, that it failed or that it was cancelled. A handler overrides the outcomes it acts
 * on; the others are logged.
 */
public interface ErrorHandler
{
	default void process(SecDefResponse definition) {
		Log.debug("Security definition not handled: " + definition);
	}

	/**
	 * The server refused the request; a handler that does not tell a refusal from a failure takes
	 * it as an error.
	 */
	default void onRejected(String errorMessage) {
		onError(errorMessage);
	}

	default void onError(String errorMessage) {
		Log.warn("Request failed: " + errorMessage);
	}

	default void onCancel(String cancelledMessage) {
		Log.debug("Request cancelled: " + cancelledMessage);
	}
}
