package billing.profiles;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * A table of rows with an action on the selected row: the handler is told of the selected row
 * when the row selection action runs.
 */
class TimeSalesColumn extends JPanel
{
    private static final long serialVersionUID = 1L;

    /** What is done with the selected row. */
    interface SelectionHandler
    {
        void onRowSelected(int row);
    }

    private final JTable table;
    private final SelectionHandler handler;

    TimeSalesColumn(JTable table, SelectionHandler handler)
    {
        super(new BorderLayout());
        this.table = table;
        this.handler = handler;
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    static JTable getTableOf(TimeSalesColumn column)
    {
        return column.table;
    }

    /** Hands the selected row to the handler; nothing when no row is selected. */
    static void handleSelectionOf(TimeSalesColumn column)
    {
        int row = column.table.getSelectedRow();
        if (row != -1)
        {
            column.handler.onRowSelected(row);
        }
    }
}
