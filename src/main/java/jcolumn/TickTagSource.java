package jcolumn;

import torlerel.TorleRelBase;

/**
 * A column that names the ticks it needs under a layout.
 */
public interface TickTagSource {

    TorleRelBase[] getTickTags(Layout layout);
}
