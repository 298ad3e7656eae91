package jclient;

/**
 * Listens to the secondary record ticks of a contract's records: told of each change of the record.
 */
public interface SecondaryTickListener
{
	void onRecordChanged(MarketRecord record);
}
