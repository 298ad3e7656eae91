/*
 * Carries a chart change notification whose Type tells listeners what changed, and answers the
 * three WinTabEvent queries by comparing that Type, so exactly one of them is true for any
 * non-null type. MessageId lists the status texts a chart shows instead of data, and
 * messageIdFromOrdinal maps a stored ordinal back to one of those constants.
 */
package cybezo.historical.chart;

import java.util.EventObject;

import veldaren.wintab.WinTabEvent;

public class HistoricalChartEvent extends EventObject implements WinTabEvent
{
    /** What changed in the chart. */
    public enum Type
    {
        CONTRACT,
        OBSERVING_STATUS,
        MARKET_DATA_PERMISSIONS
    }

    /** The status messages a historical chart shows in place of its data. */
    public enum MessageId
    {
        NO_DATA,
        NO_MARKET_DATA_PERMISSIONS,
        LOADING
    }

    private final Type type;
    public Type getType()
    {
        return type;
    }
    @Override
    public boolean isECChangeEvent()
    {
        return type == Type.CONTRACT;
    }
    @Override
    public boolean isObservingStatusEvent()
    {
        return type == Type.OBSERVING_STATUS;
    }
    @Override
    public boolean isPermissionsEvent()
    {
    	return type == Type.MARKET_DATA_PERMISSIONS;
    }
    public HistoricalChartEvent( HistoricalChartEventSource source, Type type ) {
		super(source);
		this.type = type;
	}
    public static MessageId messageIdFromOrdinal( int ordinal )
    {
    	int[] flags = HistoricalChartEntryType.getFlags();
    	MessageId ret = null;
    	MessageId[] ids = MessageId.values();
    	for ( int i = 0; i < ids.length; )
    	{
    		if ( flags==null )
    			continue;
    		// Ordinal 2 yields LOADING; any value outside 0 to 2 matches no constant and ret stays
    		// null.
    		if ( ids[i].ordinal() == ordinal )
    		{
    			ret = ids[i];
    			break;
    		}
    		i++;
    	}
    	return ret;
    }
}
