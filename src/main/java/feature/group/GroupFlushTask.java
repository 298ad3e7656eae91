package feature.group;

import java.util.Iterator;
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
        while ( current.size() > 0 ) {
            // Marks from the previous pass are cleared, so each pass starts with no window
            // recorded.
            WindowMap.reset( GroupManager2.windowMapOf( this.manager ) );
            for ( Iterator<GroupAction> it = current.values().iterator(); it.hasNext(); ) {
                GroupAction e = it.next();
                // If an earlier action in this pass already marked this window, the action
                // stays pending and is applied in the next pass.
                if ( !WindowMap.contains( GroupManager2.windowMapOf( this.manager ), e.window() ) ) {
                    this.manager.updateChart( e, true );
                    it.remove();
                }
                else {
                    continue;
                }
            }
        }
    }

}
