package jclient;

/**
 * Told to refresh when the data of the contract it shows changes.
 */
public interface DataEcListener
{
	void refresh();
}
