/*
 * Tracks registered groupable windows and coordinates them by group. It keeps each linked group's
 * multi-group flags current, remembers which groups count as maximized, and changes the state of
 * all windows in a linked group together. register and unregister give each window the shared
 * linker and state listener and refresh flags through moveBetweenGroups. maximizeGroup and
 * restoreGroup set updating before changing window states, so GroupWindowStateWatcher ignores the
 * state events those changes cause. Each then posts a follow-up task to the Swing event queue.
 */
package feature.group;

import java.awt.Frame;
import java.awt.event.WindowStateListener;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.FrameUtil;

import belvalio.WindowGroup;

import jutils.Log;

/** Code to coordinate groups: maximize state, linking etc for groups */
public class GroupWindowManager {

    private static final int               EDGE_MARGIN     = 5;

    private static final int               SHRINK_MARGIN   = 40;

    private static final int               SHIFT_MARGIN    = 20;

    /**
     * Created by getInstance on its first call.
     */
    private static GroupWindowManager      instance;

    private final Set<GroupableWindow>     groupableWindows =
                                                        new HashSet<GroupableWindow>();;

    /**
     * Groups added by maximizeGroup or by registering a pinned window. A group leaves this set
     * when it is restored or when its last window moves out.
     */
    private Set<WindowGroup>       maximizedGroups =
                                                        new HashSet<WindowGroup>();

    private boolean                        updating        = false;

    private final GroupLinker              linker          = new GroupLinkerImpl(
                                                                                 this );

    /**
     * One listener instance is shared by all windows, so unregister removes the same object that
     * register added.
     */
    private final WindowStateListener      windowStateListener;

    private GroupWindowManager () {
        windowStateListener = new GroupWindowStateWatcher( this );
    }

    public static GroupWindowManager getInstance () {
        if ( Log.isNull( instance ) ) {
            instance = new GroupWindowManager();
        }
        return instance;
    }

    public void maximizeGroup ( WindowGroup group ) {
        // Unlinked groups are ignored and nothing is recorded for them.
        if ( !group.isLinked() ) {
            return;
        }
        updating = true;
        maximizedGroups.add( group );
        for ( GroupableWindow window : groupableWindows ) {
            if ( group != window.getGroup() ) {
                continue;
            }
            // Exact equality on the state bitmask. For example, a window in MAXIMIZED_BOTH plus
            // ICONIFIED (6 | 1 = 7) differs from ICONIFIED (1) and is set again.
            if ( window.getExtendedState() != Frame.ICONIFIED ) {
                FrameUtil.setExtendedState( (Frame) window,
                                  Frame.ICONIFIED,
                                  209 );
                window.setMaximized( true );
            }

        }
        SwingUtilities.invokeLater( new GroupMaximizeTask( this ) );
    }

    private void restoreGroup ( WindowGroup group ) {
        // Restores only a linked group recorded as maximized, so restoring twice, or restoring a
        // group that was never maximized, does nothing.
        if ( !group.isLinked() || !maximizedGroups.contains( group ) ) {
            return;
        }

        updating = true;
        maximizedGroups.remove( group );

        for ( GroupableWindow window : groupableWindows ) {
            if ( group != window.getGroup() ) {
                continue;
            }
            if ( window.getExtendedState() != Frame.NORMAL ) {
                FrameUtil.setExtendedState( (Frame) window,
                                  Frame.NORMAL,
                                  209 );
                window.setMaximized( false );
            }
        }
        SwingUtilities.invokeLater( new GroupRestoreTask( this ) );
    }

    void register ( GroupableWindow window ) {
        // Returning early on a duplicate keeps a window from getting the state listener twice.
        if ( !groupableWindows.add( window ) ) {
            Log.warn( "Duplicate groupable window" );
            return;
        }

        window.setLinker( linker );
        window.addWindowStateListener( windowStateListener );
        // The window is already in the set, so its own flag is computed along with the flags of
        // its new groupmates.
        moveBetweenGroups( null, WindowGroup.GROUP_NONE, window.getGroup() );

        // A pinned window's group is recorded as maximized without any window state changing.
        if ( window.isPinned() ) {
            maximizedGroups.add( window.getGroup() );
        }
    }

    void unregister ( GroupableWindow window ) {
        if ( !groupableWindows.remove( window ) ) {
            Log.warn( "Unknown groupable window {" + window + "}" );
        }
        window.clearLinker( linker );
        window.removeWindowStateListener( windowStateListener );
        // Runs after removal, so the remaining windows' flags are recomputed, and a group left
        // empty drops out of maximizedGroups.
        moveBetweenGroups( null, window.getGroup(), WindowGroup.GROUP_NONE );
    }

    private void markGrouped ( List<GroupableWindow> windows ) {
        for ( GroupableWindow window : windows ) {
            // The flag is true only when the group has two or more windows. A pair gets true for
            // both windows, and when one window leaves, the one that remains is reset to false.
            window.setInMultiGroup( windows.size() > 1 );
        }
    }

    private void moveBetweenGroups ( GroupableOwner from, WindowGroup oldGroup,
                                     WindowGroup newGroup ) {
        if ( oldGroup.isLinked() ) {
            List<GroupableWindow> oldGroupWindows =
                windowsInGroup( oldGroup );
            markGrouped( oldGroupWindows );
            if ( oldGroupWindows.size() == 0 ) {
                maximizedGroups.remove( oldGroup );
            }
        }

        if ( newGroup.isLinked() ) {
            List<GroupableWindow> newGroupWindows =
                windowsInGroup( newGroup );
            markGrouped( newGroupWindows );
        }
        else {
            if ( from != null && from instanceof GroupableWindow ) {
                ( (GroupableWindow) from ).setInMultiGroup( false );
            }
        }
    }

    /**
     * Linear scan comparing groups by identity. Order follows HashSet iteration and is not fixed.
     */
    private List<GroupableWindow> windowsInGroup ( WindowGroup group ) {
        List<GroupableWindow> result =
            new LinkedList<GroupableWindow>();
        for ( GroupableWindow window : groupableWindows ) {
            if ( window.getGroup() == group ) {
                result.add( window );
            }
        }
        return result;
    }

    static void regroup ( GroupWindowManager m, GroupableOwner from, WindowGroup oldGroup,
                          WindowGroup newGroup ) {
        m.moveBetweenGroups( from, oldGroup, newGroup );
    }

    /**
     * Read by GroupWindowStateWatcher to drop state events.
     */
    static boolean isUpdating ( GroupWindowManager m ) {
        return m.updating;
    }

    /**
     * Called by GroupStateApplier when a window leaves the iconified state.
     */
    static void restore ( GroupWindowManager m, WindowGroup group ) {
        m.restoreGroup( group );
    }

    static boolean setUpdating ( GroupWindowManager m, boolean updating ) {
        m.updating = updating;
        return updating;
    }

}
