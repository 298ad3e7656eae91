package jtable.export;

import jcolumn.Column;

/**
 * The columns that are exported to CSV; features that export set them.
 */
public final class CsvExporter {
    public static volatile Column[] columns = new Column[0];

    private CsvExporter() {
    }
}
