package jclient;

/**
 * Listens to the primary record ticks of a contract's records: told of each change of the record.
 */
public interface PrimaryTickListener
{
	void onRecordChanged(MarketRecord record);
}
