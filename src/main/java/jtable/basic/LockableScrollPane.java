package jtable.basic;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JScrollPane;

/**
 * A scroll pane whose view can be locked: while locked, the view keeps its position when the
 * content changes, until the user scrolls.
 */
public class LockableScrollPane extends JScrollPane {
    private static final long serialVersionUID = 1L;

    private boolean locked;
    private Point lockedPosition;

    public LockableScrollPane(Component view) {
        super(view);
        getViewport().addChangeListener(e -> {
            if (locked && lockedPosition != null && !getViewport().getViewPosition().equals(lockedPosition)
                    && !getVerticalScrollBar().getValueIsAdjusting()) {
                getViewport().setViewPosition(lockedPosition);
            }
        });
        getVerticalScrollBar().addAdjustmentListener(e -> {
            if (locked && e.getValueIsAdjusting()) {
                lockedPosition = null;
            }
        });
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        this.lockedPosition = locked ? getViewport().getViewPosition() : null;
    }

    /** Hides or shows the column header row of the pane. */
    public void setHeaderHidden(boolean hidden) {
        if (getColumnHeader() != null) {
            getColumnHeader().setVisible(!hidden);
        }
    }
}
