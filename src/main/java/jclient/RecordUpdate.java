package jclient;

/**
 * The update that a record listener is handed: the values by market data unit, as
 * jclient.record.RecordUpdate holds them (listeners in jclient name it here).
 */
public class RecordUpdate extends jclient.record.RecordUpdate
{
}
