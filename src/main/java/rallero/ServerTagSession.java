package rallero;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jccp.MarketDataType;

import jclient.Instrument2;

import torlerel.TagSession;
import torlerel.TorleRelBase;

/**
 * A tag session that remembers the server tags its data came on, with the kind of data of each.
 */
public class ServerTagSession extends TagSession
{
	private final Map<Integer, MarketDataType> serverTags = new ConcurrentHashMap<Integer, MarketDataType>();

	public ServerTagSession(Instrument2 contract, TorleRelBase tick) {
		super(contract, tick);
	}

	public void bindServerTag(int serverTag, MarketDataType dataType) {
		serverTags.put(Integer.valueOf(serverTag), dataType);
	}

	/** The kind of data that came on the server tag, null if none came. */
	public MarketDataType getDataType(int serverTag) {
		return serverTags.get(Integer.valueOf(serverTag));
	}
}
