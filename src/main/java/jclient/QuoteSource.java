package jclient;

import jclient.record.KeepAlivePreference;

/**
 * Something that shows quotes and says which keep-alive data its quotes come from.
 */
public interface QuoteSource
{
	KeepAlivePreference getKeepAlivePreference();
}
