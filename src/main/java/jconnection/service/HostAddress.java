package jconnection.service;

import java.net.MalformedURLException;

/**
 * A server address given as "host:port".
 */
public final class HostAddress
{
	private final String host;
	private final int port;

	public HostAddress( String host, int port)
	{
		this.host = host;
		this.port = port;
	}

	/** Reads "host:port"; anything else, or a port outside 1 to 65535, is refused. */
	public static HostAddress parse( String text) throws MalformedURLException
	{
		String s = text == null ? "" : text.trim();
		int colon = s.lastIndexOf( ':');

		if (colon <= 0  ||  colon == s.length() - 1)
		{
			throw new MalformedURLException( "Expected host:port, got " + text);
		}

		try
		{
			int port = Integer.parseInt( s.substring( colon + 1));

			if (port < 1  ||  port > 65535)
			{
				throw new MalformedURLException( "Port out of range in " + text);
			}

			return new HostAddress( s.substring( 0, colon), port);
		}
		catch (NumberFormatException e)
		{
			throw new MalformedURLException( "Port is no number in " + text);
		}
	}

	public String getHost() { return host; }

	public int getPort() { return port; }

	@Override
	public boolean equals( Object obj)
	{
		return obj instanceof HostAddress  &&  host.equals( ((HostAddress)obj).host)  &&  port == ((HostAddress)obj).port;
	}

	@Override
	public int hashCode() { return host.hashCode() * 31 + port; }

	@Override
	public String toString() { return host + ":" + port; }
}
