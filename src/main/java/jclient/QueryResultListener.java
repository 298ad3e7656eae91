package jclient;

/**
 * Receives the result of a query, under the key that the query was sent with.
 */
public interface QueryResultListener
{
	void onResult(String key, String result);
}
