/*
 * Receiver with two entry points for a payload: accept and complete.
 */
package jutils.async;

public interface Acceptor<T extends Payload> {

	public void accept(final T value);
	
	public void complete(final T value);
	
}
