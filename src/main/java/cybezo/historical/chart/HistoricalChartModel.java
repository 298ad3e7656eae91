package cybezo.historical.chart;

import java.util.List;

import javax.swing.SwingUtilities;

import org.jfree.data.xy.XYSeries;

import feature.mdbuttons.MarketDataPermission;
import feature.pricehistory.PriceBar;
import feature.pricehistory.navigation.PriceHistoryNavigator;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;

import jclient.Instrument2;
import jclient.record.SearchAction;

import solleza.IHmdsDataClient;

/**
 * The price history of one instrument that a historical chart draws: the prices of the bars that
 * the history service answers (as com.ib.chart.ChartPage queries them). It asks only while enabled
 * and subscribed under a market data permission that permits the instrument. Its listeners hear
 * CONTRACT when the bars arrived and MARKET_DATA_PERMISSIONS when the permission refused them.
 */
public class HistoricalChartModel extends HistoricalChartEventSource
{
    /** The chart queries the live history: no delayed data. */
    private static final SearchAction LIVE = new SearchAction() {
        @Override
        public IHmdsDataClient.DelayedState getDelayedState() {
            return IHmdsDataClient.DelayedState.NOT_SUPPORTED;
        }

        @Override
        public boolean usesDelayedData() {
            return false;
        }
    };

    private final XYSeries prices = new XYSeries("", true, true);
    private volatile Instrument2 instrument = Instrument2.EMPTY;
    private volatile boolean enabled = true;
    private volatile boolean loaded;
    private MarketDataPermission permission;
    private PriceHistoryNavigator navigator;

    /** The prices drawn, by bar time; changed on the event thread. */
    public XYSeries getSeries()
    {
        return prices;
    }

    public Instrument2 getInstrument()
    {
        return instrument;
    }

    /** Shows the instrument: its history is asked for while the model may ask. */
    public void setInstrument( Instrument2 instrument )
    {
        this.instrument = Instrument2.nonNull( instrument );
        loaded = false;
        request();
    }

    /** Whether the bars of the instrument arrived. */
    public boolean isLoaded()
    {
        return loaded;
    }

    /** Drops the prices drawn. */
    public void clear()
    {
        loaded = false;
        prices.clear();
    }

    public void setEnabled( boolean enabled )
    {
        this.enabled = enabled;
        if ( enabled )
        {
            request();
        }
    }

    /** Asks for the history under the permission. */
    public synchronized void subscribe( MarketDataPermission permission )
    {
        this.permission = permission;
        request();
    }

    /** Stops asking under the permission. */
    public synchronized void unsubscribe( MarketDataPermission permission )
    {
        if ( this.permission == permission )
        {
            this.permission = null;
            stop();
        }
    }

    /** Draws the prices again (a font or style changed). */
    public void rebuild()
    {
        prices.fireSeriesChanged();
    }

    public synchronized void destroy()
    {
        permission = null;
        stop();
        clear();
    }

    private synchronized void request()
    {
        final Instrument2 shown = instrument;
        if ( !enabled || permission == null || Instrument2.isEmpty( shown ) )
        {
            return;
        }
        if ( !permission.isPermitted( shown ) )
        {
            fireEvent( HistoricalChartEvent.Type.MARKET_DATA_PERMISSIONS );
            return;
        }
        if ( navigator == null )
        {
            navigator = new PriceHistoryNavigator();
            navigator.attach( null, LIVE );
            final PriceHistoryNavigator asked = navigator;
            navigator.addListener( new NavigationListener() {
                @Override
                public void update( NavigationEvent event )
                {
                    onBars( asked );
                }
            } );
        }
        navigator.setContract( shown );
    }

    private void onBars( PriceHistoryNavigator asked )
    {
        final Instrument2 shown = instrument;
        final List<PriceBar> bars = asked.getBarsFor( shown );
        if ( bars == null )
        {
            return;
        }
        // the chart paints on the event thread: its series changes there too
        SwingUtilities.invokeLater( () -> {
            if ( shown != instrument )
            {
                return;
            }
            prices.clear();
            for ( PriceBar bar : bars )
            {
                if ( bar.price() != PriceBar.UNSET )
                {
                    prices.add( bar.time(), bar.price(), false );
                }
            }
            prices.fireSeriesChanged();
            loaded = true;
            fireEvent( HistoricalChartEvent.Type.CONTRACT );
        } );
    }

    private void stop()
    {
        if ( navigator != null )
        {
            navigator.destroy();
            navigator = null;
        }
    }
}
