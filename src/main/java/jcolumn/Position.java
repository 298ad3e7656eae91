package jcolumn;

import torlerel.TorleRelBase;

/**
 * A column that positions extra market data ticks for its cells: the generic ticks it needs
 * subscribed besides the layout's own.
 */
public interface Position {

    /** @return the generic ticks the column needs; never null */
    TorleRelBase[] genericTicks();
}
