package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jalrotor.def.AccountSpec;

/**
 * Subscribes the positions of a set of accounts as soon as it is made, and tells its listener
 * once the positions of all of them have arrived. Nothing needs to hold it: the manager's
 * one-shot position listeners do.
 */
public class SubscribeTask implements PosListener
{
	private final List<AccountSpec> accounts;
	private final Set<AccountSpec> waiting;
	private final SubscribeListener listener;

	public SubscribeTask(LightweightPosManager manager, Collection<AccountSpec> accounts, SubscribeListener listener) {
		this.accounts = new ArrayList<AccountSpec>(accounts);
		this.waiting = new HashSet<AccountSpec>(accounts);
		this.listener = listener;
		if (waiting.isEmpty()) {
			listener.onSubscribed(this.accounts);
			return;
		}
		manager.subscribeAccounts(this.accounts, this);
	}

	@Override
	public void onPositions(int sessionId, AccountSpec account) {
		boolean done;
		synchronized (waiting) {
			done = waiting.remove(account) && waiting.isEmpty();
		}
		if (done) {
			listener.onSubscribed(accounts);
		}
	}
}
