package jclient;

/**
 * Handed along with a request that adds definitions to a page (spreads, examples), for the code
 * that shows the result.
 */
public interface PageCallback
{
}
