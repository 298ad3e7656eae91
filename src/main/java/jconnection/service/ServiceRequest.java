package jconnection.service;

/**
 * A connection to one service farm, by the farm's name; equal names are the same connection.
 */
public class ServiceRequest
{
	private final String name;

	public ServiceRequest( String name)
	{
		this.name = name;
	}

	public String name() { return name; }

	/** The farm's name, which identifies it to the server. */
	public String getId() { return name; }

	@Override
	public boolean equals( Object obj)
	{
		return obj instanceof ServiceRequest  &&  name.equals( ((ServiceRequest)obj).name);
	}

	@Override
	public int hashCode() { return name.hashCode(); }

	@Override
	public String toString() { return name; }
}
