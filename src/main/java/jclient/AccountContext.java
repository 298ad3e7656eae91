package jclient;

/**
 * The account that the client works in, as far as the views ask: whether it is active (open for
 * the session) now.
 */
public interface AccountContext
{
	boolean isActive();
}
