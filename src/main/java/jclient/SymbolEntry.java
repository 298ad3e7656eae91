package jclient;

import elrelin.CachedValue;

import jutils.Log;

/**
 * A request for a stored list of contract definitions: process gets the list that the loader
 * found, onFailure the reason when it found none. Requests that name the failure onError are
 * reached through onFailure as well.
 */
public interface SymbolEntry
{
	void process(CachedValue value);

	default void onFailure(String reason) {
		onError(reason);
	}

	default void onError(String reason) {
		Log.warn("Contract list request failed: " + reason);
	}
}
