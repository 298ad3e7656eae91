/*
 * Holds one map from instrument to TickRequestEntry per feed type, in an array sized by
 * FeedType.count().
 */
package rallero;

import java.util.HashMap;
import java.util.Map;

import jclient.Instrument2;

import rallero.esignal.FeedType;

/**
 * Holds one instrument map per feed type.
 */
class TickRequestMap
{
	private final Map<Instrument2, TickRequestEntry> tagMaps[]; 
	
	@SuppressWarnings("unchecked")
	public TickRequestMap()
	{
		final boolean keepGoing = DeepLimits.getMode() == 0; 		
		tagMaps = new Map[FeedType.count()];
		int index = 0;
		// In mode 0 each slot gets its own empty HashMap; otherwise the loop stops after slot 0.
		while (index < tagMaps.length)
        {
        	tagMaps[index] = new HashMap<Instrument2, TickRequestEntry>();
        	index++;
        	if (!keepGoing)
        		break;
        }
	}
	
	public Map<Instrument2, TickRequestEntry> getMapAt(int index)
	{
		// The index must lie between 0 and FeedType.count() - 1.
		return tagMaps[index];
	}
}
