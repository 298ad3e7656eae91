package rallero;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jclient.Instrument2;

import rallero.esignal.FeedType;

/**
 * A set of subscription maps indexed by feed type.
 * 
 * For each feed type, there is one map from a string key to a collection of instruments.
 * 
 */
public class SubscriptionMaps
{
	/**
	 * A map per feed type.
	 */
	private final Map<String,Collection<Instrument2>> mapsByKind[]; 
	
	public SubscriptionMaps ()
	{
		// One map per FeedType, all created here, so no slot is ever null.
		mapsByKind = new Map[FeedType.count()];
		for (int i = 0; i < mapsByKind.length; i++)
    	{
    		mapsByKind[i] = new HashMap<String,Collection<Instrument2>>();
    	}
	}
	
	public Map<String,Collection<Instrument2>> getMapByKind(FeedType kind)
	{
		// getIndex must lie in 0 to FeedType.count() - 1.
		return mapsByKind[kind.getIndex()];
	}

	public Map<String,Collection<Instrument2>> getMapAt(int index)
	{
		return mapsByKind[index];
	}
	
	public Map<String,Collection<Instrument2>> getCommonMap()
	{
		// The common map is the BASIC one.
		return getMapByKind(FeedType.BASIC);
	}
	
	/**
	 * The other map is the LEGACY one.
	 */
	public Map<String,Collection<Instrument2>> getOtherMap()
	{
		return getMapByKind(FeedType.LEGACY);
	}
}
