package jclient;

/**
 * Processes the answer to a batch request: a request callback under the name that batch users
 * give it.
 */
public interface BatchProcessor extends RequestCallback
{
}
