/*
 * Queues group actions and delivers them to registered observers. addChart keeps only the latest
 * action per group in chartsByGroup and requests the ActivityTimer throttle, which was created
 * with a GroupFlushTask. That task drains the map through updateChart and uses windowMap to hold
 * back a second action for a window already updated in the same pass. applyChange resolves the
 * quote, wraps delivery in a GroupChangeCallback, and dispatch then routes it through the first
 * accepting chart observer or runs it at once. lastQuote is set by dispatch and cleared by the
 * callback, and it stops a repeat update to a chart observer for the same quote.
 */
package feature.group;

import java.awt.Window;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

import jutils.Log;

import trader.common.quote.PlaceholderQuote;

import twslaunch.jutils.thread.ActivityTimer;

/**
 * Dispatches group actions to the registered observers.
 *
 */
class GroupManager2 {

    /**
     * Delay in milliseconds given to ActivityTimer.create together with the flush task.
     */
    private static final int                         UPDATE_DELAY_MS = 200;

    /**
     * The latest pending action of each group
     */
    private final Map<WindowGroup, GroupAction>  chartsByGroup   = new ConcurrentHashMap<>();

    /**
     * The quote of the change currently handed to a chart observer
     */
    private Instrument2                                       lastQuote       ;

    /**
     * A throttle for actual period when changes are applied on the charts
     */
    private final ActivityTimer                      throttle        = ActivityTimer
        .create( UPDATE_DELAY_MS, new GroupFlushTask( this ) );

    /**
     * Registered observers
     */
    private final Set<GroupObserver>                 observers       = new HashSet<>();

    /**
     * Windows updated by the current flush
     */
    private final WindowMap                          windowMap       = new WindowMap();

    private GroupManager2 () {
    }

    void addObserver ( GroupObserver observer ) {
        // The set is a HashSet, so a second registration of an equal observer changes nothing
        // apart from the warning.
        if ( !observers.add( observer ) ) {
            Log.warn( "Duplicate observer" );
        }
    }

    public void flushPending () {
        if ( this.throttle != null ) {
            this.throttle.flush();
        }
    }

    void removeObserver ( GroupObserver observer ) {
        if ( !observers.remove( observer ) ) {
            Log.warn( "Unknown observer {" + observer + "}" );
        }
        // The observer's window is dropped from windowMap even when the observer was not
        // registered.
        windowMap.remove( observer.destinationWindow() );
    }

    /**
     * Queue an action for its group and request a flush
     */
    void addChart ( GroupAction action ) {
        // A newer action for the same group replaces the queued one, so a flush applies only the
        // last action queued per group.
        chartsByGroup.put( action.group(), action );
        throttle.request();
    }

    /**
     * Apply an action to all registered observers, except for the source window.
     * 
     * @param immediate - if yes, the updated windows are recorded for the current flush
     */
    void updateChart ( GroupAction action, boolean immediate ) {
        // The copy fixes the set the callback iterates, independent of later addObserver or
        // removeObserver calls.
        applyChange( action, immediate, new HashSet<GroupObserver>( observers ) );
    }

    /**
     * Delivers only to observers whose window, as resolved by windowOf, is in destinations.
     * immediate is false here, so no window is marked or lock-checked.
     */
    void updateChartForWindows ( GroupAction action, List<GroupWindow> destinations ) {
        HashSet<GroupObserver> destinationSet = new HashSet<>( observers );
        Set<GroupObserver> filteredObservers = new HashSet<>();
        for ( GroupObserver observer : destinationSet ) {
            // List.contains compares by equals and scans the list, so the cost is the observer
            // count times the destination count.
            if ( destinations.contains( windowOf( observer ) ) ) {
                filteredObservers.add( observer );
            }

        }
        applyChange( action, false, filteredObservers );
    }

    /**
     * Prefers the window a WindowObserver reports and falls back to destinationWindow for other
     * observers.
     */
    private Window windowOf ( GroupObserver observer ) {
        if ( observer instanceof WindowObserver ) {
            return ( (WindowObserver) observer ).window();
        }
        return observer.destinationWindow();
    }

    private void applyChange ( GroupAction action, boolean immediate, Set<GroupObserver> observers ) {
        Instrument2 quote = resolveQuote( action );
        ChartSettings chartSettings = action.chartSettings();
        GroupCallback callback =
            new GroupChangeCallback( this, action, observers, quote, chartSettings, immediate );
        dispatch( action, quote, observers, callback );
    }

    private void dispatch ( GroupAction action, Instrument2 quote, Set<GroupObserver> observers,
                            GroupCallback callback ) {
        // find the first chart observer of the group that accepts the quote
        ChartObserver source = null;
        for ( GroupObserver observer : observers ) {
            if ( observer.getGroup() != action.group() ) {
                continue;
            }
            // Same group and source-window filter as GroupChangeCallback.onOK, so the chosen
            // source is also an observer that onOK would consider.
            if ( observer.destinationWindow() == action.window() ) {
                continue;
            }
            // Only a ChartObserver can become the source. A non-chart observer that accepts the
            // quote is passed over here and served later by onOK.
            if ( observer.accept( quote ) && observer instanceof ChartObserver ) {
                source = (ChartObserver) observer;
                break;
            }
        }
        if ( source != null ) {
            // Identity comparison. When the same quote is still pending, the chart observer is not
            // updated again and the callback is not run, yet the listener below still hears about
            // the source.
            if ( lastQuote != quote ) {
                lastQuote = quote;
                source.update( action, callback );
            }
            GroupListener listener = action.listener();
            if ( listener != null ) {
                listener.onChartsChanged( action, Arrays.asList( new GroupObserver[] { source } ) );
            }
        }
        else {
            // With no chart source the callback runs synchronously, so delivery and the lastQuote
            // reset happen before dispatch returns.
            callback.onOK();
        }
    }

    private static Instrument2 resolveQuote ( GroupAction action ) {
        Instrument2 quote = action.quote();
        // An invalid quote or a PlaceholderQuote resolves to Instrument2.DEFAULT, and any other
        // quote is passed through unchanged.
        return !Instrument2.isValid( quote ) || action.quote() instanceof PlaceholderQuote
                ? Instrument2.DEFAULT
                : action.quote();
    }

    /**
     * Only a FilteredObserver can pass on chart settings; every other observer fails this
     * fallback.
     */
    private static boolean isAccepted ( GroupObserver observer, ChartSettings cs ) {
        if ( observer instanceof FilteredObserver ) {
            return ( (FilteredObserver) observer ).accept( cs );
        }
        else {
            return ( false );
        }
    }

    /**
     * Returns the live map; GroupFlushTask removes entries from it as it applies them.
     */
    static Map<WindowGroup, GroupAction> pendingActions ( GroupManager2 m ) {
        return m.chartsByGroup;
    }

    static WindowMap windowMapOf ( GroupManager2 m ) {
        return m.windowMap;
    }

    static boolean accepts ( GroupObserver observer, ChartSettings cs ) {
        return isAccepted( observer, cs );
    }

    /**
     * Returns the quote it stored, which callers pass as null.
     */
    static Instrument2 setLastQuote ( GroupManager2 m, Instrument2 quote ) {
        m.lastQuote = quote;
        return quote;
    }

}
