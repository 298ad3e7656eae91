package jcolumn;

import torlerel.TorleRelBase;

/**
 * A column that provides ticks to other columns while it is active.
 */
public interface TickProvider {

    boolean isActive();

    TorleRelBase[] providedTicks();
}
