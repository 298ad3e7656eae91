package jtable.basic;

import java.awt.Component;
import java.awt.Point;

/**
 * A table that can lock its view so that one row stays at the same height on screen, and that
 * tells its {@link TableLockListener}s when the lock changes.
 */
public interface RowLockListenerHost {
    Component getComponent();

    /** @return the top-left point of the locked view, or null while unlocked */
    Point getAnchorPoint();

    boolean isLocked();

    void lockView(int y);

    void unlockView();

    void setDeferLock(boolean defer);

    int getPreferredScrollIncrement();

    void addListener(TableLockListener listener);

    void removeListener(TableLockListener listener);
}
