/*
 * Records each completed order's event type into its CompletedEventsBase's sets when that page
 * accepts the order, and also marks the type flagged for alert orders or orders the history
 * manager says need attention. It then refreshes the page button's blink state.
 */
package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import jclient.Order;

import talrenex.history.HistoryListener;
import talrenex.history.HistoryManager;

class CompletedEventListener implements HistoryListener {
    
    final CompletedEventsBase instance;

    CompletedEventListener(CompletedEventsBase instance) {
        this.instance = instance;
    }

    @Override
    public void orderCompleted(Order o) {
        CompletedEventType eventType = o.getState().getCompletedEventType();

        if (eventType != null) {
            boolean accepts = instance.accepts(o);
            
            if (accepts) {
                CompletedEventsBase.getCompletedTypes(instance).add(eventType);
                
                if (o.isAlert() || HistoryManager.needsAttention(o)) {
                    CompletedEventsBase.getFlaggedTypes(instance).add(eventType);
                }
            }
        }
        
        // Runs for every completed order, including those with no event type and those the page
        // rejects.
        CompletedEventsBase.getSession().getToolbarManager().getBlinkManager().update(instance.toolbarButton);
    }

}
