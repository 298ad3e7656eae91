/*
 * Runnable handed to the registry's ActivityTimer; each run performs one expiry pass on its
 * registry.
 */
package jutils.async;

class FlushTask implements Runnable {
	final KeyedAcceptorRegistry owner;

	FlushTask(final KeyedAcceptorRegistry owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		KeyedAcceptorRegistry.expireEntriesOf(owner);
	}
}
