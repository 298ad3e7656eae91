package jclient;

import elrelin.BatchDefinition;

/**
 * Takes the answer to a security definition request: the definition once it is ready, or the
 * server's rejection.
 */
public abstract class SecdefCallback
{
	public abstract void onSecdefReady(BatchDefinition definition);

	public abstract void onReject();
}
