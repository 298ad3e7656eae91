package trader.common.data;

import javax.swing.JComponent;

import jclient.Position;

import jtable.row.RowView;

import pelbetec.selection.Context;

/**
 * Hears which rows of a table the user selected, in the context of the window that owns the
 * table. Empty selections are not passed on.
 */
public abstract class TableSelectionHandler {
    private final Object m_context;

    protected TableSelectionHandler(Object context) {
        m_context = context;
    }

    /**
     * @return the context of the window that owns the table
     */
    public Object getContext() {
        return m_context;
    }

    /**
     * Passes the selected rows of the table on, unless there are none.
     */
    public void selectionChanged(JComponent table, Position[] positions) {
        if (   positions != null
            && positions.length > 0) {
            onSelection(table, positions);
        }
    }

    protected abstract void onSelection(JComponent table, Position[] positions);

    /**
     * @return the hotkey context of the selection in the table
     */
    public abstract Context getSelectionContext(RowView table);
}
