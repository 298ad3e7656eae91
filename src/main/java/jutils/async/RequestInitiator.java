/*
 * Starts a request; the registry calls initiate only when a key gets its first acceptor.
 */
package jutils.async;

public interface RequestInitiator {
	
	public void initiate();

}
