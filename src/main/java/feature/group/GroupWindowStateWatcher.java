/*
 * Shared state listener for every registered groupable window. While the manager is updating, it
 * drops events. Otherwise it posts a GroupStateApplier for each groupable window's event to the
 * Swing event queue.
 */
package feature.group;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.SwingUtilities;

class GroupWindowStateWatcher implements WindowStateListener {

    final GroupWindowManager manager;

    GroupWindowStateWatcher ( GroupWindowManager m ) {
        this.manager = m;
    }

    @Override
    public void windowStateChanged ( WindowEvent e ) {
        if ( GroupWindowManager.isUpdating( this.manager ) ) {
            return;
        }

        if ( e.getWindow() instanceof GroupableWindow ) {
            SwingUtilities.invokeLater( new GroupStateApplier( this, e ) );
        }
    }

}
