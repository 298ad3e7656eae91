package jtable.basic;

/**
 * Reports an automatic column sizing to the table, as a resize made by the program.
 */
public class ReportListener implements ResizeContext {
    public static final ReportListener REPORT_LISTENER = new ReportListener();

    @Override
    public void columnsResized(ActiveTable table) {
        table.onColumnResized(ColumnResizeSource.PROGRAM);
    }
}
