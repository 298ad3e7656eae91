package jclient;

import jalrotor.def.AccountSpec;

/**
 * Listens for the positions of accounts: told once the positions of an account arrived in a
 * session, and are in the position cache.
 */
public interface PosListener
{
	void onPositions(int sessionId, AccountSpec account);
}
