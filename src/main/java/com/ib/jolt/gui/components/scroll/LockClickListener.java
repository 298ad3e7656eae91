package com.ib.jolt.gui.components.scroll;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Listens for clicks on the lock and flips the state. */
class LockClickListener extends MouseAdapter {

    /** the owning lockable scroll bar */
    final LockableFlexibleScrollBar owner;
    /** Create listener.
     * @param scrollBar the scroller */
    LockClickListener(LockableFlexibleScrollBar scrollBar) {
        super();

        this.owner = scrollBar;
    }
    /** {@inheritDoc}
     * Flip the lock. */
    @Override
    public void mouseClicked(MouseEvent e) {

        // Goes through setLocked, so each click updates the icon and tooltip and fires the locked
        // property change.
        owner.setLocked(! owner.isLocked());
    }
}
