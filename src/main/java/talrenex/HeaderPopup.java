package talrenex;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.popup.ModeFlags;

/**
 * The popup of an execution table's header: it sorts by the column under the pointer. Destroying
 * it takes it and the header's mouse listener off the header.
 */
class HeaderPopup extends ModeFlags {
    private final ExecTable table;
    private final HeaderMouseListener headerListener;
    private ColumnInfo column;

    HeaderPopup(final ExecTable table, final HeaderMouseListener headerListener) {
        this.table = table;
        this.headerListener = headerListener;
        final JMenuItem sort = new JMenuItem(translate("Sort"));
        sort.addActionListener(e -> {
            if (column != null) {
                table.getExecModel().toggleSort(column.getColId());
            }
        });
        addItem(sort);
        table.getTableHeader().addMouseListener(this);
    }

    /** The menu shows over a sortable column only, and sorts by that column. */
    @Override
    protected void showPopup(final MouseEvent e) {
        column = table.getColumnInfoAt(e);
        if (column != null && column.isSortEnabled()) {
            super.showPopup(e);
        }
    }

    @Override
    public void destroy() {
        table.getTableHeader().removeMouseListener(this);
        table.getTableHeader().removeMouseListener(headerListener);
        super.destroy();
    }
}
