package feature.group;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;

import belvalio.WindowGroup;

import jutils.Log;

import trader.workspace.predefined.ScreenInfo;
import trader.workspace.predefined.ScreenManager;

class GroupStateApplier implements Runnable {

    final WindowEvent                      event;
    final GroupWindowStateWatcher watcher;

    GroupStateApplier ( GroupWindowStateWatcher watch, WindowEvent e ) {
        this.watcher = watch;
        this.event = e;
    }

    @Override
    public void run () {
        Window window = event.getWindow();
        // The watcher schedules this only for GroupableWindow events.
        GroupableWindow gw = (GroupableWindow) window;
        WindowGroup group = gw.getGroup();
        // MAXIMIZED_BOTH is both bits, so the new state has neither maximize bit.
        if ( ( event.getOldState() & ( Frame.MAXIMIZED_HORIZ | Frame.MAXIMIZED_VERT ) ) != 0
                && ( event.getNewState() & Frame.ICONIFIED ) == 0
                && ( event.getNewState() & Frame.MAXIMIZED_BOTH ) == 0 ) {
            // maximized window got de-maximized without being iconified
            Rectangle bounds = window.getBounds();
            ScreenInfo screen =
                ScreenManager.getInstance().screenFor( bounds );
            // The fix applies only when the window lies entirely within the visible bounds of its
            // screen.
            if ( bounds.x >= screen.visibleBounds().x
                    && bounds.x + bounds.width <= screen.visibleBounds().x
                            + screen.visibleBounds().width
                    && bounds.y >= screen.visibleBounds().y
                    && bounds.y + bounds.height <= screen
                        .visibleBounds().y + screen.visibleBounds().height ) {
                // Compared against the visible bounds size. Example: with 1920x1080 visible bounds,
                // bounds of 1918x1078 become 1878x1038, moved 20 right and 20 down.
                if ( screen.visibleBounds().width - bounds.width < 5
                        && screen.visibleBounds().height - bounds.height < 5 ) {
                    // window still fills the screen: shrink slightly and move slightly
                    bounds.x += 20;
                    bounds.y += 20;
                    bounds.width -= 40;
                    bounds.height -= 40;

                    window.setBounds( bounds );
                    window.validate();
                }
            }
        }
        // The bounds fix above applies to every window; only linked groups go on to the restore.
        if ( Log.isNull( group ) || !group.isLinked() ) {
            return;
        }
        // window left the iconified state: restore all the other windows of its group
        if ( ( event.getOldState() & Frame.ICONIFIED ) != 0 ) {
            // Restores the group only if it is still in the manager's maximized set.
            GroupWindowManager.restore( watcher.manager, group );
        }
    }

}
