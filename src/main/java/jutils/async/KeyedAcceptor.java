/*
 * Acceptor bound to one registry key: accept and complete forward the value to every acceptor
 * pending for that key, removing them.
 */
package jutils.async;

class KeyedAcceptor implements Acceptor {
	final Object key;

	final KeyedAcceptorRegistry owner;

	KeyedAcceptor(final KeyedAcceptorRegistry owner, final Object key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void accept(final Payload value) {
		owner.acceptAll(key, value);
	}

	@Override
	public void complete(final Payload value) {
		owner.completeAll(key, value);
	}
}
