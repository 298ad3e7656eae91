package jconnection.service;

import java.util.EnumMap;
import java.util.Map;

import jutils.Log;

/**
 * The routing tables of the data services: for each service type, the text that says which farm
 * serves which requests. A table that is loaded replaces the one in use; one is saved as it stands.
 */
public class RoutingMgr
{
	private final Map<ServiceType, String> tables = new EnumMap<ServiceType, String>( ServiceType.class);

	/**
	 * Puts the routing table in use for the service type.
	 *
	 * @param timeout how long, in milliseconds, the service may take to apply it
	 */
	public synchronized void loadRouting( String routing, ServiceType type, int timeout)
	{
		tables.put( type, routing == null ? "" : routing);
		Log.info( "routing table of " + type + " loaded (" + tables.get( type).length() + " chars, timeout " + timeout + " ms)");
	}

	/** The routing table in use for the service type; empty when none was loaded. */
	public synchronized String getRouting( ServiceType type)
	{
		String routing = tables.get( type);
		return routing == null ? "" : routing;
	}
}
