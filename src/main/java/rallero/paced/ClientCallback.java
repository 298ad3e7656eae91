package rallero.paced;

/**
 * A client waiting for the result of a paced query.
 *
 * @param <T> the converted result type
 */
public interface ClientCallback<T>
{
	void onResponse(T response);

	void onError(String error);

	default void handleResponse(T response)
	{
		onResponse(response);
	}

	default void handleError(String error)
	{
		onError(error);
	}
}
