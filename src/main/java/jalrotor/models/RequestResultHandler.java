package jalrotor.models;

/**
 * Waits for the value that answers one request sent through registerHandler.
 */
public interface RequestResultHandler
{
	/**
	 * @param key the request's key
	 * @param value the value the answer carries
	 */
	void onResult(String key, String value);
}
