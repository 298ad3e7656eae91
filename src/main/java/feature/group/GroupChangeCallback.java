/*
 * Delivers a confirmed group action to the observers in the action's group, then reports which
 * observers received it to the action's listener. An observer whose window is the action's own
 * window is skipped. GroupManager2.applyChange builds the callback from an observer set it
 * prepared. dispatch then either hands the callback to a chart observer's update or calls onOK
 * itself. onOK and onCancel both clear the manager's lastQuote, so a later dispatch with the same
 * quote can reach a chart observer again.
 */
package feature.group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import jclient.Instrument2;

import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

import jutils.Log;

/** Applies a confirmed group change to the matching observers */
class GroupChangeCallback implements GroupCallback {

    final GroupManager2 manager;
    final GroupAction                      action;
    /**
     * Raw set whose elements are cast to GroupObserver in onOK.
     */
    final Set                                    observers;
    final Instrument2                                       quote;
    final ChartSettings                                  chartSettings;
    /**
     * The immediate flag from GroupManager2.applyChange. It decides whether a matching observer's
     * window is marked and checked for a lock.
     */
    final boolean                                            forceAccept;

    GroupChangeCallback ( GroupManager2 m, GroupAction a, Set observers, Instrument2 quote,
                          ChartSettings chartSettings, boolean forceAccept ) {
        this.manager = m;
        this.action = a;
        this.observers = observers;
        this.quote = quote;
        this.chartSettings = chartSettings;
        this.forceAccept = forceAccept;
    }

    @Override
    public void onOK () {
        GroupListener listener = this.action.listener();
        // The list is built only when a listener exists, because only the listener reads it.
        Collection<GroupObserver> acceptedList =
            listener == null ? null : new ArrayList<GroupObserver>();
        WindowGroup group = this.action.group();
        for ( Iterator itr = this.observers.iterator(); itr.hasNext(); ) {
            GroupObserver observer = (GroupObserver) itr.next();
            if ( observer.getGroup() != group ) {
                continue;
            }
            if ( observer.destinationWindow() == this.action.window() ) {
                continue;
            }
            boolean accepted = false;
            // The quote test runs first, and the chart-settings filter is only a fallback. In both
            // branches, accepted is then overwritten with forceAccept. An observer that passes
            // either test is therefore notified whether or not forceAccept is set, and accepted
            // only drives the marking and lock check below.
            if ( !( accepted = observer.accept( quote ) ) ) {
                accepted = GroupManager2.accepts( observer, this.chartSettings );
                if ( !( accepted ) ) {
                    continue;
                }
                accepted = this.forceAccept;
            }
            else {
                accepted = this.forceAccept;
            }
            if ( accepted ) {
                // Marking the window makes GroupFlushTask keep another action for it to the flush's
                // next pass.
                WindowMap.mark( GroupManager2.windowMapOf( this.manager ),
                                observer.destinationWindow() );
                // The window is marked before this check. A locked window in an ungrouped group
                // therefore still counts as updated for the flush pass, even though it is not
                // notified.
                if ( !GroupManager.isGrouped( group )
                        && GroupManager.isLocked( observer.destinationWindow() ) ) {
                    continue;
                }
            }
            if ( acceptedList != null ) {
                acceptedList.add( observer );
            }
            observer.onGroupChanged( this.action );
        }
        if ( listener != null ) {
            // The list may be empty when no observer matched.
            listener.onChartsChanged( this.action, acceptedList );
        }
        GroupManager2.setLastQuote( this.manager, null );
        if ( Log.pending() != null ) {
            GroupWindow.reset( new Log[5] );
        }
    }

    @Override
    public void onCancel () {
        Log.info( "Groupable selection change was vetoed" );
        // Clearing lastQuote on a veto lets the same quote be dispatched to a chart observer
        // again.
        GroupManager2.setLastQuote( this.manager, null );
    }

}
