package trader.common.data.table;

import java.awt.Component;
import java.util.Observable;
import java.util.Observer;

import javax.swing.UIManager;

import jclient.Instrument2;
import jclient.Order;

import jtable.basic.CellFormatter;
import jtable.basic.IColumn;
import jtable.layout.TableLayout;
import jtable.rowitem.RowItem;
import jtable.rowitem.RowItemTable;

/**
 * A row of an order table: one order, shown in the columns of a table layout. While attached it
 * follows the order's changes and repaints its view.
 */
public class OrderTableRow extends RowItem implements Observer {

    private final TableLayout m_layout;
    private final Order m_order;
    private Component m_view;
    private boolean m_attached;

    public OrderTableRow(TableLayout layout, Order order) {
        m_layout = layout;
        m_order = order;
    }

    public Order order() {
        return m_order;
    }

    /** Where the row's order came from: an open order's origin, else the default one. */
    public trader.order.OrderDefaults rowContext() {
        return m_order instanceof jclient.OpenOrder ? ((jclient.OpenOrder) m_order).getOrigin() : trader.order.OrderDefaults.DEFAULT;
    }

    /** Where the application runs, with its order presets. */
    protected static jclient.ClientEnvironment environment() {
        return jclient.ClientApp.getInstance().environment();
    }

    public Instrument2 instrument() {
        return m_order.getContract();
    }

    public TableLayout layout() {
        return m_layout;
    }

    /** The component that shows this row (its table), or null while it is not shown. */
    public Object view() {
        return m_view;
    }

    public void setView(Component view) {
        m_view = view;
    }

    /** Whether the row paints cells in colours of its own; customizeCell is where it does. */
    public boolean usesCustomColors() {
        return false;
    }

    /** Gives a selected cell the look and feel's table selection colours. */
    public void customizeCell(RowItemTable table, IColumn column, Component component, boolean isSelected,
            boolean hasFocus, CellFormatter formatter) {
        if (isSelected) {
            component.setForeground(UIManager.getColor("Table.selectionForeground"));
            component.setBackground(UIManager.getColor("Table.selectionBackground"));
        }
    }

    /** Starts following the order; a second call does nothing. */
    public void attach() {
        if (!m_attached && m_order instanceof Observable) {
            ((Observable)m_order).addObserver(this);
            m_attached = true;
        }
    }

    public void detach() {
        if (m_attached) {
            ((Observable)m_order).deleteObserver(this);
            m_attached = false;
        }
    }

    /** The order changed: the view shows the row again. */
    @Override
    public void update(Observable observable, Object parameter) {
        if (m_view != null) {
            m_view.repaint();
        }
    }

    /** Whether orders can be created from this row. */
    public boolean canCreateOrders() {
        return false;
    }

    /** The row is no longer shown: it stops following the order. */
    public void dispose(int flags) {
        detach();
        m_view = null;
    }
}
