package feature.group;

import java.util.Map;

import belvalio.WindowGroup;

/** Applies the pending group actions when the throttle fires */
class GroupFlushTask implements Runnable {

    final GroupManager2 manager;

    GroupFlushTask ( GroupManager2 m ) {
        this.manager = m;
    }

    @Override
    public void run () {
        Map<WindowGroup, GroupAction> current = GroupManager2.pendingActions( this.manager );
        if ( current.size() > 0 ) {
            // Marks from the previous flush are cleared, so each flush starts with no window
            // recorded.
            WindowMap.reset( GroupManager2.windowMapOf( this.manager ) );
            for ( GroupAction e : current.values() ) {
                // If an earlier action in this flush already marked this window, the flush stops
                // without clearing, and the remaining actions stay pending.
                if ( !WindowMap.contains( GroupManager2.windowMapOf( this.manager ), e.window() ) ) {
                    this.manager.updateChart( e, true );
                }
                else {
                    return;
                }
            }
            GroupManager2.pendingActions( this.manager ).clear();
        }
    }

}
