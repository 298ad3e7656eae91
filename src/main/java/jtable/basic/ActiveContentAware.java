package jtable.basic;

import java.awt.Rectangle;

import jtable.active.TrackingStatus;

/**
 * A table whose cells show live content: it says how closely that content follows scrolling and
 * where the table lies, and it ends a cell edit when the focus leaves it.
 */
public interface ActiveContentAware {
    TrackingStatus getTrackingStatus();

    Rectangle getTableBounds();

    /** @return the time in milliseconds of the last edit */
    long getLastEditTime();

    void removeEditorOnFocusLost();

    /** Checks a little later whether the editor still has the focus. */
    void scheduleEditorCheck();
}
