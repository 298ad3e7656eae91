package jclient;

/**
 * Receives the answer to a request sent to the server, or the news that it failed or was
 * cancelled.
 */
public interface ResponseHandler extends RequestCallback
{
	void onError(String errorMessage);

	void onCancel(String cancelledMessage);
}
