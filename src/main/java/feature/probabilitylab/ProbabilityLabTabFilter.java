/*
 * Lets an item through only when it is a tab event for the tab given at construction. The
 * subscription is stored alongside the tab.
 */
package feature.probabilitylab;

import jclient.SelectableItem;

import pelbetec.selection.Subscription;

import trader.common.SelectionFilter;
import trader.tab.TabEvent;
import trader.tab.Tabable;

class ProbabilityLabTabFilter implements SelectionFilter
{

    final Subscription listener;
    final Tabable tab;

    ProbabilityLabTabFilter(Subscription listener, Tabable tabable)
    {
        
        this.listener = listener;
        tab = tabable;
    }

    @Override
    public boolean accept(SelectableItem event_)
    {
        // Every item is cast to TabEvent, so any other item type throws ClassCastException.
        TabEvent event = (TabEvent)event_;
        return event.isFor(tab);
    }
}
