/*
 * Holds the state shared by a completed-events page: the two filters, the toolbar button, and the
 * sets of completed and flagged event types that the history listener fills and the blink provider
 * reads. A subclass sets up its filters and then calls initialize. That call creates both sets and
 * the blink provider and then registers the listener with the history manager. resetState and the
 * set accessors need initialize to have run first. Subclasses decide through accepts which orders
 * are counted.
 */
package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import java.util.Set;

import jclient.ClientApp;
import jclient.Order;

import talrenex.history.BlinkVolumeSource;
import talrenex.history.HistoryListener;
import talrenex.history.HistoryManager;

import jtoolbar.ToolbarButton;

import veldaren.dayofweek.DayOfWeekFilter;
import veldaren.enumfilter.EnumFilter;

import jutils.OrderedSet;

public abstract class CompletedEventsBase {

    protected static ClientApp getSession() { return ClientApp.getInstance(); }   
    protected static HistoryManager getHistoryManager() { return getSession().getExecutionServices().getHistoryManager(); }   
    
    protected DayOfWeekFilter dayOfWeekFilter;
    protected EnumFilter<CompletedEventType> enumFilter;
    protected ToolbarButton toolbarButton;
    
    /**
     * Flagged types stay a subset of completed types, because the listener adds to the flagged set
     * only after adding the same type here.
     */
    private Set<CompletedEventType> completedTypes;
    private Set<CompletedEventType> flaggedTypes;

    protected HistoryListener historyListener;
    protected BlinkVolumeSource blinkProvider;

    /**
     * @return the dayOfWeekFilter
     */
    public DayOfWeekFilter getDayOfWeekFilter() {
        return dayOfWeekFilter;
    }

    /**
     * @return the enumFilter
     */
    public EnumFilter<CompletedEventType> getEnumFilter() {
        return enumFilter;
    }

    /**
     * @return the toolbarButton
     */
    public ToolbarButton getToolbarButton() {
        return toolbarButton;
    }

    /**
     * Decides whether a completed order's event type is recorded for this page.
     */
    protected abstract boolean accepts(Order o);
    
    protected BlinkVolumeSource createBlinkProvider() {
        return new BlinkVolumeProvider(this);
    }
    
    /**
     * After this, blinking stays off until new events are recorded.
     */
    protected void resetState() {
        completedTypes.clear();
        flaggedTypes.clear();
        getSession().getToolbarManager().getBlinkManager().update(toolbarButton);
    }
    
    protected void registerHistoryListener() {
        historyListener = new CompletedEventListener(this);
        getHistoryManager().addListener(historyListener);
    }
    
    /**
     * The sets must exist before the listener is registered, since that listener writes into them.
     */
    protected void initialize() {
        completedTypes = new OrderedSet<CompletedEventType>();
        flaggedTypes = new OrderedSet<CompletedEventType>();
        blinkProvider = createBlinkProvider();
       registerHistoryListener();
    }

    // Access to the event type sets for the listener classes of this package.
    static Set getCompletedTypes(CompletedEventsBase x0) {
        return x0.completedTypes;
    }

    static Set getFlaggedTypes(CompletedEventsBase x0) {
        return x0.flaggedTypes;
    }

}
