package jconnection.service;

/**
 * Where chart bars come from: the historical data service, or the bars cached locally.
 */
public enum DataSource
{
	SERVER,
	CACHE
}
