package feature.blotter;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import feature.font.FontType;

import jclient.OpenOrder;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.WindowGroups;

import trader.common.tag.TagType;

/**
 * A table of the blotter's orders (its tickets, its working orders, its routed orders): one row
 * an order, with its side, size, symbol, type, price and status. The selected rows are the
 * selection it gives to the hotkeys; its footer counts the rows.
 */
public class BlotterTableView extends JTable implements SelectionProvider {

    private static final String[] COLUMNS = {
        TagType.SIDE.getLabel(), TagType.QUANTITY.getLabel(), TagType.SYMBOL.getLabel(),
        TagType.TYPE.getLabel(), TagType.PRICE.getLabel(), TagType.STATUS.getLabel() };

    private final OrdersModel model = new OrdersModel();
    private final Footer footer = new Footer(this);
    private final RowSelection selection = new RowSelection(this);
    private final Context context;

    public BlotterTableView(Context context) {
        this.context = context;
        setModel(model);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getSelectionModel().addListSelectionListener(e -> footer.refresh());
    }

    /** The orders of the table, from the first row. */
    public List<OpenOrder> getOrders() {
        return new ArrayList<OpenOrder>(model.rows);
    }

    public void setOrders(List<OpenOrder> orders) {
        model.rows.clear();
        model.rows.addAll(orders);
        model.fireTableDataChanged();
        footer.refresh();
    }

    /** Adds the order as the last row, or shows it again where it is a row already. */
    public void addOrder(OpenOrder order) {
        int row = indexOf(order);
        if (row >= 0) {
            model.fireTableRowsUpdated(row, row);
            return;
        }
        model.rows.add(order);
        model.fireTableRowsInserted(model.rows.size() - 1, model.rows.size() - 1);
        footer.refresh();
    }

    public void removeOrder(OpenOrder order) {
        int row = indexOf(order);
        if (row >= 0) {
            model.rows.remove(row);
            model.fireTableRowsDeleted(row, row);
            footer.refresh();
        }
    }

    /** The row of the order; -1 when it is not in the table. */
    public int indexOf(OpenOrder order) {
        return model.rows.indexOf(order);
    }

    /** The row of the order of the id; -1 when it is not in the table. */
    public int indexOf(long orderId) {
        for (int i = 0; i < model.rows.size(); i++) {
            if (model.rows.get(i).getOrderId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    public OpenOrder getOrderAt(int row) {
        return row < 0 || row >= model.rows.size() ? null : model.rows.get(row);
    }

    public RowSelection selectionModel() {
        return selection;
    }

    public Footer getFooter() {
        return footer;
    }

    /** Shows the rows again as their orders are now, keeping the selection. */
    public void refresh() {
        int[] selected = getSelectedRows();
        model.fireTableDataChanged();
        for (int row : selected) {
            if (row < model.rows.size()) {
                addRowSelectionInterval(row, row);
            }
        }
        footer.refresh();
    }

    public void setFontType(FontType fontType) {
        setFont(fontType.font());
        setRowHeight(getFontMetrics(fontType.font()).getHeight() + 2);
        getTableHeader().setFont(fontType.font());
    }

    public void dispose() {
        model.rows.clear();
        model.fireTableDataChanged();
    }

    @Override
    public SelectionItem[] getSelections() {
        List<OpenOrder> orders = new ArrayList<OpenOrder>();
        for (int row : getSelectedRows()) {
            orders.add(model.rows.get(convertRowIndexToModel(row)));
        }
        return orders.isEmpty() ? WindowGroups.EMPTY : WindowGroups.toSelectionItems(orders.toArray(), this, this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    /** Selects rows of the table. */
    public static class RowSelection {
        private final BlotterTableView table;

        RowSelection(BlotterTableView table) {
            this.table = table;
        }

        /**
         * Selects the row alone, and scrolls it into view where asked; the scroll is animated
         * (a second, final scroll follows on the event queue) only where the program has room.
         */
        public void select(int row, boolean scroll, boolean animate) {
            if (row < 0 || row >= table.getRowCount()) {
                return;
            }
            table.setRowSelectionInterval(row, row);
            if (scroll) {
                Rectangle cell = table.getCellRect(row, 0, true);
                table.scrollRectToVisible(cell);
                if (animate) {
                    javax.swing.SwingUtilities.invokeLater(() -> table.scrollRectToVisible(table.getCellRect(row, 0, true)));
                }
            }
        }
    }

    /** The line under the table that counts its rows and those selected. */
    public static class Footer extends JLabel {
        private final BlotterTableView table;

        Footer(BlotterTableView table) {
            this.table = table;
        }

        public void refresh() {
            int selected = table.getSelectedRowCount();
            setText(table.getRowCount() + " " + TagType.ORDERS.getLabel() + (selected > 0 ? " (" + selected + ")" : ""));
        }
    }

    private static class OrdersModel extends AbstractTableModel {
        private final List<OpenOrder> rows = new ArrayList<OpenOrder>();

        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public int getColumnCount() {
            return COLUMNS.length;
        }

        @Override
        public String getColumnName(int column) {
            return COLUMNS[column];
        }

        @Override
        public Object getValueAt(int row, int column) {
            OpenOrder order = rows.get(row);
            switch (column) {
            case 0:
                return order.isSellSide() ? "SELL" : "BUY";
            case 1:
                return order.getSize();
            case 2:
                return order.getInstrument() == null ? "" : order.getInstrument().getSymbol();
            case 3:
                return order.getOrderType();
            case 4:
                return order.getLimitPrice();
            default:
                return order.getState();
            }
        }
    }
}
