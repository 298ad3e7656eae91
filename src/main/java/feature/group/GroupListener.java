package feature.group;

import java.util.Collection;

import jutils.Log;

import pelbetec.selection.SelectionItem;

/**
 * Told when a window of its group selects another contract or order.
 */
public interface GroupListener {

    public void onGroupChanged ( GroupEvent event );

    /**
     * Told which observers took a change (a GroupAction) that this listener's window published; a
     * listener that publishes nothing has nothing to hear here.
     */
    public default void onChartsChanged ( SelectionItem action, Collection<GroupObserver> observers ) {
        Log.debug( "group change taken by " + ( observers == null ? 0 : observers.size() ) + " observers" );
    }

}
