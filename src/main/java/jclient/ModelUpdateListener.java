package jclient;

/**
 * Told when a model has new values.
 */
public interface ModelUpdateListener
{
	void modelUpdated();
}
