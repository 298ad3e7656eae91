package jcolumn;

import torlerel.TorleRelBase;

/**
 * Names the ticks a column needs.
 */
public interface TickSourceProvider {

    TorleRelBase[] getRequiredSources();
}
