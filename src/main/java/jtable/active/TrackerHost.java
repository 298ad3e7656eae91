package jtable.active;

import jtable.basic.ActiveTable;

/**
 * A scroll tracker shared by several tables: a table that goes away only detaches itself.
 */
public interface TrackerHost {
    void detach(ActiveTable table);
}
