package jcolumn;

import torlerel.BasicTick;

/**
 * A sortable column fed by provider ticks: the ticks it subscribes to, and whether the provider
 * currently counts as active for it.
 */
public interface SortableColumn extends jcolumn.sort.SortableColumn {

    /** @return the ticks the column's values come from */
    BasicTick[] getSources();

    /** @return whether the provider is active for the column */
    boolean isRecogniaActive();
}
