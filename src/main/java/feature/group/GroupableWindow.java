package feature.group;

import java.awt.event.WindowStateListener;

/**
 * A frame that GroupWindowManager maximizes and restores together with the other windows of its
 * linked group, and that a linker moves between groups.
 */
public interface GroupableWindow extends GroupableOwner {

    public int getExtendedState ();

    public void addWindowStateListener ( WindowStateListener listener );

    public void removeWindowStateListener ( WindowStateListener listener );

    /** A pinned window stays on its contract when its group changes. */
    public boolean isPinned ();

    public void setMaximized ( boolean maximized );

    /** Marks a window that shares its group with other windows. */
    public void setInMultiGroup ( boolean inMultiGroup );

    public void setLinker ( GroupLinker linker );

    public void clearLinker ( GroupLinker linker );

}
