package jccp;

/**
 * A market data subscription as a farm knows it: the connection and the server tag the farm
 * gave the subscription on it.
 */
public final class ServerTagKey
{
	private final int connectionId;
	private final int serverTag;

	public ServerTagKey( int connectionId, int serverTag)
	{
		this.connectionId = connectionId;
		this.serverTag = serverTag;
	}

	public int getConnectionId() { return connectionId; }

	public int getServerTag() { return serverTag; }

	@Override
	public boolean equals( Object obj)
	{
		return obj instanceof ServerTagKey  &&  ((ServerTagKey)obj).connectionId == connectionId  &&  ((ServerTagKey)obj).serverTag == serverTag;
	}

	@Override
	public int hashCode() { return connectionId * 31 + serverTag; }

	@Override
	public String toString() { return connectionId + ":" + serverTag; }
}
