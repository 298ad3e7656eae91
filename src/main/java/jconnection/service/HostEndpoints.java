package jconnection.service;

import java.net.MalformedURLException;

import twslaunch.jconnection.NewsSection;

/**
 * Reads the server end points that the host probe settings keep.
 */
public final class HostEndpoints
{
	private HostEndpoints() {}

	/** The end point of a "host:port" text. */
	public static NewsSection parseEndPoint( String text) throws MalformedURLException
	{
		HostAddress address = HostAddress.parse( text);

		return new NewsSection( address.getHost(), address.getPort());
	}
}
