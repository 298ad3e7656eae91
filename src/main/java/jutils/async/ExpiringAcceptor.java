/*
 * Acceptor that the registry's expiry pass removes and completes once isExpired returns true.
 */
package jutils.async;

public interface ExpiringAcceptor<T extends Payload> extends Acceptor<T> {

	public boolean isExpired();

}
