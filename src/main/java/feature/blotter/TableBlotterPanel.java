package feature.blotter;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.OpenOrder;
import jclient.OpenOrderRow;
import jclient.Position;

import jcolumn.Layout;

import jtable.layout.TableLayoutConfig;

import pelbetec.selection.Context;

import trader.common.layoutrule.LayoutRule;
import trader.order.UpdatePricesParameters.WhichOrders;

/**
 * A panel of a blotter view that shows orders in a table, a row an order kept under the order's
 * row key, in the columns of a layout. A row may be inserted before its order arrives; such a row
 * has no order. The subclass makes the table and says how it sorts and which row it prefers; the
 * panel keeps the rows and shows them in the table when it refreshes.
 */
public abstract class TableBlotterPanel extends JPanel {

    private final Layout layout;
    private final TableLayoutConfig layoutConfig;
    private final boolean scrollable;
    private final TableSupport tableSupport = new TableSupport();
    private final List<Object> rowKeys = new ArrayList<Object>();
    private final Map<Object, Position> rows = new HashMap<Object, Position>();
    private OrdersPanel.OrdersTable table;

    /**
     * @param scrollable whether the table is shown in a scroll pane
     */
    protected TableBlotterPanel(Layout layout, TableLayoutConfig layoutConfig, boolean scrollable) {
        super(new BorderLayout());
        this.layout = layout;
        this.layoutConfig = layoutConfig;
        this.scrollable = scrollable;
    }

    public abstract Context getContext();

    public abstract boolean isSortable();

    /** The row selected when the table shows its rows. */
    public abstract int getPreferredRowIndex();

    public abstract List<LayoutRule> getLayoutRules();

    /** The order of a row changed. */
    public abstract void onOrderChanged(OpenOrder order);

    /** Makes the table and installs it (installTable). */
    public abstract OrdersPanel.OrdersTable createTable();

    /** Shows the rows in the table once the caller is done. */
    public abstract void refreshLater();

    /** What the table takes from the user besides selection: rows dragged out of it. */
    public TableSupport getTableSupport() {
        return tableSupport;
    }

    protected void installTable(OrdersPanel.OrdersTable table) {
        this.table = table;
    }

    /** Makes the table and puts it into the panel, as the layout and the table support say. */
    protected void initPanel() {
        if (table == null) {
            createTable();
        }
        table.setAutoCreateRowSorter(isSortable());
        table.setDragEnabled(tableSupport.isEnabled());
        table.getTableHeader().setReorderingAllowed(layoutConfig != null && layoutConfig.isEditable());
        if (layout != null && layout.getTextColor() != null) {
            table.setForeground(layout.getTextColor());
        }
        add(scrollable ? new JScrollPane(table) : table, BorderLayout.CENTER);
        add(table.getFooter(), BorderLayout.SOUTH);
        refresh();
    }

    /** Shows the orders of the rows in the table, and selects the preferred row where there is none. */
    public void refresh() {
        if (table == null) {
            return;
        }
        List<OpenOrder> orders = new ArrayList<OpenOrder>();
        for (Object key : rowKeys) {
            OpenOrder order = rows.get(key).getOrder();
            if (order != null) {
                orders.add(order);
            }
        }
        table.setOrders(orders);
        if (table.getSelectedRowCount() == 0) {
            table.selectionModel().select(getPreferredRowIndex(), false, false);
        }
    }

    public int getRowCount() {
        return rowKeys.size();
    }

    public Position getRow(int index) {
        return rows.get(rowKeys.get(index));
    }

    /** The index of the row of the order of the id; -1 where no row shows it. */
    public int findRow(long orderId) {
        for (int i = 0; i < rowKeys.size(); i++) {
            OpenOrder order = getRow(i).getOrder();
            if (order != null && order.getOrderId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    /** Adds an empty row under the key, last; a key that has a row keeps it. */
    public void insertRow(Object rowKey) {
        if (!rows.containsKey(rowKey)) {
            rowKeys.add(rowKey);
            rows.put(rowKey, new OpenOrderRow(null));
        }
    }

    /** Shows the order in the row of the key (added where there is none). */
    public void updateRow(Object rowKey, OpenOrder order) {
        insertRow(rowKey);
        rows.put(rowKey, new OpenOrderRow(order));
        onOrderChanged(order);
        refreshLater();
    }

    /** Removes the row that shows the order. */
    public void removeOrder(OpenOrder order) {
        for (int i = 0; i < rowKeys.size(); i++) {
            if (getRow(i).getOrder() == order) {
                rows.remove(rowKeys.remove(i));
                refreshLater();
                return;
            }
        }
    }

    /** Which orders the view's templater client is subscribed for; null while it is not. */
    public WhichOrders getWhichOrders() {
        return table == null ? null : BlotterView.templaterClientOf(table.getView()).getWhichOrders();
    }

    /** Whether the rows of the table may be dragged out of it (to a ticket or another blotter). */
    public static final class TableSupport {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
