package jtable.basic;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * The column sizer of a {@link MouseHandler} table. It also hears the table's column model being
 * replaced, and sizes the new columns.
 */
public class ColumnAutoResizer extends TableColumnResizer implements PropertyChangeListener {
    public ColumnAutoResizer(ActiveTable table) {
        super(table);
    }

    /** Sizes the columns now. */
    public void resize(MouseHandler<?> table, boolean full, List<String> ignoreColumns, AutoResizeTableColumns.Mode mode, ProgramResizeReporter listener) {
        resizeColumns(table, full, ignoreColumns, mode, listener);
    }

    /** Sizes the columns on the event thread, at once when called there. */
    public void applyResize(final MouseHandler<?> table, final boolean full, final List<String> ignoreColumns,
                            final AutoResizeTableColumns.Mode mode, final ProgramResizeReporter listener) {
        if (SwingUtilities.isEventDispatchThread()) {
            resize(table, full, ignoreColumns, mode, listener);
        } else {
            SwingUtilities.invokeLater(() -> resize(table, full, ignoreColumns, mode, listener));
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if (getTable() instanceof MouseHandler) {
            applyResize((MouseHandler<?>) getTable(), false, null, AutoResizeTableColumns.Mode.DEFAULT, ProgramResizeReporter.REPORT_LISTENER);
        }
    }
}
