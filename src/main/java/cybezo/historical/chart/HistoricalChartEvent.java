package cybezo.historical.chart;

import java.util.EventObject;

import veldaren.wintab.WinTabEvent;

/**
 * Event raised by a historical chart. Each WinTabEvent query below is true for exactly one Type
 * value.
 */
public class HistoricalChartEvent extends EventObject implements WinTabEvent
{
    private final HistoricalChartEvent$Type type;
    public HistoricalChartEvent$Type getType()
    {
        return type;
    }
    @Override
    public boolean isECChangeEvent()
    {
        return type == HistoricalChartEvent$Type.CONTRACT;
    }
    @Override
    public boolean isObservingStatusEvent()
    {
        return type == HistoricalChartEvent$Type.OBSERVING_STATUS;
    }
    @Override
    public boolean isPermissionsEvent()
    {
    	return type == HistoricalChartEvent$Type.MARKET_DATA_PERMISSIONS;
    }
    public HistoricalChartEvent( ChangeParameters source, HistoricalChartEvent$Type type ) {
		super(source);
		this.type = type;
	}
    /**
     * Scans MessageId.values() for the constant with this ordinal. An ordinal outside
     * 0..values().length-1 matches nothing and leaves the result null.
     */
    public static HistoricalChartEvent$MessageId messageIdFromOrdinal( int ordinal )
    {
    	int[] flags = HistoricalChartEntryType.getFlags();
    	HistoricalChartEvent$MessageId ret = null;
    	HistoricalChartEvent$MessageId[] ids = HistoricalChartEvent$MessageId.values();
    	for ( int i = 0; i < ids.length; )
    	{
    		if ( flags==null )
    			continue;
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
