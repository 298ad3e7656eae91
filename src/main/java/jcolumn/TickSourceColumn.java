package jcolumn;

import torlerel.TorleRelBase;

/**
 * A column fed by ticks it names.
 */
public interface TickSourceColumn {

    TorleRelBase[] getDataSources();
}
