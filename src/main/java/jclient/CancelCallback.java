package jclient;

/**
 * Told when the cancellation of an order is confirmed.
 */
public interface CancelCallback
{
	void onCancelled();
}
