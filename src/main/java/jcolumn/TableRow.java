package jcolumn;

import jclient.Instrument2;

/**
 * A row of a table whose cells the column renderers draw: its instrument, whether it sums other
 * rows, and which icons it shows.
 */
public interface TableRow {

    Instrument2 getInstrument();

    boolean isSummary();

    /** True while the row is active; includePending also counts rows waiting for data. */
    boolean isActive(boolean includePending);

    ContractIconLevel getIconLevel();
}
