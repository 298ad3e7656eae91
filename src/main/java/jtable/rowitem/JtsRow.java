package jtable.rowitem;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A table row with an id of its own, by which the overlines keep their state for it.
 */
public abstract class JtsRow {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final int rowId = NEXT_ID.incrementAndGet();

    public int getRowId() {
        return rowId;
    }

    /** @return true if overlines may be drawn over the row */
    public boolean isOverlineCapable() {
        return true;
    }
}
