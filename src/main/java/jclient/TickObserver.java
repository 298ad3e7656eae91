package jclient;

/**
 * Told of each new price of a record that it observes.
 */
public interface TickObserver
{
	void onRecordPrice(BaseRecord r);
}
