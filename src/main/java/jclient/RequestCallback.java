package jclient;

import elrelin.CachedValue;

/**
 * Receives the answer to a request sent to the server (contract details, spread legs, trade
 * dates).
 */
public interface RequestCallback
{
	void process(CachedValue value);
}
