package cybezo.historical.chart;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import veldaren.wintab.TabEventListener;

/**
 * The source of a historical chart's events: it tells its listeners when the contract, the
 * observing status or the market data permissions of the chart change.
 */
public class HistoricalChartEventSource
{
    private final List<TabEventListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener( TabEventListener listener )
    {
        listeners.add( listener );
    }

    public void removeListener( TabEventListener listener )
    {
        listeners.remove( listener );
    }

    public void fireEvent( HistoricalChartEvent.Type type )
    {
        HistoricalChartEvent event = new HistoricalChartEvent( this, type );
        for ( TabEventListener l : listeners )
        {
            l.onEvent( event );
        }
    }
}
