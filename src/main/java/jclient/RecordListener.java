package jclient;

/**
 * A listener of market data records of any kind: the record listener of jclient.record, under
 * the name that listeners in other packages use.
 */
public interface RecordListener extends jclient.record.RecordListener<Object>
{
}
