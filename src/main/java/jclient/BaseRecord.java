package jclient;

/**
 * A market data record that record listeners are handed (a quote, a bond or currency record):
 * the jclient.record.BaseRecord under the name that listeners in other packages use.
 */
public interface BaseRecord extends jclient.record.BaseRecord
{
}
