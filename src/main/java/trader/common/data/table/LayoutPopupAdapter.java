package trader.common.data.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import pelbetec.selection.Context;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Opens the layout menu of a table: a right click on its header (and, where asked, on its rows)
 * shows a popup with the layout item. It listens from construction until destroy.
 */
public class LayoutPopupAdapter extends MouseAdapter implements AccountSearchListener {

    private final JTable m_table;
    private final JPopupMenu m_popup = new JPopupMenu();
    private final Context m_context;
    private final boolean m_onRows;
    private final boolean m_selectRow;

    /**
     * @param table      the table whose layout the item edits
     * @param layoutItem the item that opens the layout editor
     * @param context    the selection context of the table, for the hotkeys of the menu
     * @param onRows     whether a right click on the rows opens the menu too
     * @param selectRow  whether a right click on a row selects it first
     */
    public LayoutPopupAdapter(JTable table, JMenuItem layoutItem, Context context, boolean onRows, boolean selectRow) {
        m_table = table;
        m_context = context;
        m_onRows = onRows;
        m_selectRow = selectRow;
        m_popup.add(layoutItem);
        table.getTableHeader().addMouseListener(this);
        if (onRows) {
            table.addMouseListener(this);
        }
    }

    public Context getContext() {
        return m_context;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        showPopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        showPopup(e);
    }

    private void showPopup(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        if (e.getComponent() == m_table && m_selectRow) {
            int row = m_table.rowAtPoint(e.getPoint());
            if (row >= 0) {
                m_table.setRowSelectionInterval(row, row);
            }
        }
        m_popup.show(e.getComponent(), e.getX(), e.getY());
    }

    @Override
    public void destroy() {
        m_table.getTableHeader().removeMouseListener(this);
        if (m_onRows) {
            m_table.removeMouseListener(this);
        }
    }
}
