package jtable.basic;

/**
 * Reports an automatic column sizing to the table, as a resize made by the program.
 */
public class ProgramResizeReporter implements ResizeContext {
    public static final ProgramResizeReporter REPORT_LISTENER = new ProgramResizeReporter();

    @Override
    public void columnsResized(ActiveTable table) {
        table.onColumnResized(ColumnResizeSource.PROGRAM);
    }
}
