package jclient;

/**
 * Receives the answer to a contract definition request: a request callback under the name that
 * definition lookups give it.
 */
public interface DefinitionCallback extends RequestCallback
{
}
