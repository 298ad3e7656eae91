package jclient;

import elrelin.BatchDefinition;

/**
 * Takes the response to a security definition request, or the server's rejection.
 */
public abstract class SecdefListener
{
	public abstract void onSecdefResponse(BatchDefinition response);

	public abstract void onReject();
}
