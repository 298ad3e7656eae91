package jclient;

import java.util.Collection;

import jalrotor.def.AccountSpec;

/**
 * Told once the positions of every account of a subscription have arrived.
 */
public interface SubscribeListener
{
	void onSubscribed(Collection<AccountSpec> accounts);
}
