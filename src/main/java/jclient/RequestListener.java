package jclient;

import jfix.FixMessageEvent;

/**
 * Hears the answer of a request that the application sent to the server for it.
 */
public interface RequestListener
{
	void onResponse(FixMessageEvent event);
}
