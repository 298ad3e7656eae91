package trader.order.entry;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import jalrorio.ComboLeg;

import jclient.OpenOrder;

import trader.common.TraderException;
import trader.common.composite.ComponentElement;

import veldaren.spinner.QuantitySpinner;

/**
 * The legs section of a combo order's ticket: the legs of the order's contract in a table, and the
 * combo quantity in a field and a spinner that follow each other. Each leg trades its ratio times
 * the combo quantity, on its own side when the ticket buys and on the other side when it sells;
 * the table shows the legs again when the ticket's side or the quantity changes.
 */
public class OrderLegsPanel extends OrderEntryBase {

    private final JTextField quantityField = new JTextField(6);
    private final QuantitySpinner quantitySpinner = new QuantitySpinner();
    private final LegTableModel legs = new LegTableModel();
    private final JTable table = new JTable(legs);
    private final JScrollPane tableContainer = new JScrollPane(table);
    private final Runnable updateTask = this::syncSpinner;
    private final JComboBox<SideItem> selector = new JComboBox<SideItem>(new SideItem[] {
            new SideItem("BUY", OpenOrder.BUY), new SideItem("SELL", OpenOrder.SELL) });
    private char side;

    public OrderLegsPanel(OrderPanelHost host, ComponentElement element) {
        super(host, element);
        JPanel quantity = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        quantity.add(quantityField);
        quantity.add(quantitySpinner);
        quantity.add(selector);
        selector.setSelectedItem(null);
        selector.addActionListener(new ComboSelectionListener(this));
        addRow(new JLabel("Quantity"), quantity);
        JPanel legsRow = new JPanel(new BorderLayout());
        legsRow.add(tableContainer, BorderLayout.CENTER);
        addRow(new JLabel("Legs"), legsRow);
        tableContainer.setPreferredSize(new Dimension(320, table.getRowHeight() * 2 + 20));
        quantitySpinner.addChangeListener(new QuantityChangeListener(this));
        quantityField.getDocument().addDocumentListener(new TextChangeListener(this));
        legs.addTableModelListener(new TableResizeListener(this));
    }

    /** The ticket window that the section belongs to. */
    public OrderPanelHost getPanel() {
        return getHost();
    }

    /** The listener for the ticket's side control: the legs follow a change of side. */
    public ActionListener createSideListener() {
        return new CharSelectionListener(this);
    }

    static char getSide(OrderLegsPanel panel) {
        return panel.side;
    }

    static void setSide(OrderLegsPanel panel, char side) {
        panel.side = side;
    }

    /** The choice of the combo's side. */
    static JComboBox<SideItem> getSelector(OrderLegsPanel panel) {
        return panel.selector;
    }

    /** The side chosen: the legs are shown for it. */
    static void applySelection(OrderLegsPanel panel, char side) {
        if (side != panel.side) {
            panel.side = side;
            onSideChanged(panel);
        }
    }

    static void onSideChanged(OrderLegsPanel panel) {
        panel.legs.fireTableRowsUpdated(0, panel.legs.getRowCount() - 1);
    }

    static void onQuantityChanged(OrderLegsPanel panel) {
        panel.legs.fireTableRowsUpdated(0, panel.legs.getRowCount() - 1);
    }

    static JTextField getQuantityField(OrderLegsPanel panel) {
        return panel.quantityField;
    }

    static QuantitySpinner getQuantitySpinner(OrderLegsPanel panel) {
        return panel.quantitySpinner;
    }

    static JTable getTable(OrderLegsPanel panel) {
        return panel.table;
    }

    static JScrollPane getTableContainer(OrderLegsPanel panel) {
        return panel.tableContainer;
    }

    /** Takes the quantity typed in the field into the spinner; text that is no whole number is left. */
    static Runnable getUpdateTask(OrderLegsPanel panel) {
        return panel.updateTask;
    }

    private void syncSpinner() {
        try {
            int quantity = Integer.parseInt(quantityField.getText().trim());
            if (quantity != quantitySpinner.getIntValue()) {
                quantitySpinner.setQuantity(quantity);
            }
        } catch (NumberFormatException e) {
            // left for the user to finish typing
        }
    }

    @Override
    public void loadData() {
        OpenOrder order = getOrder();
        char loaded = getPanel() == null ? 0 : getPanel().getOrderSide();
        selector.setSelectedIndex(loaded == 0 ? -1 : loaded == OpenOrder.BUY ? 0 : 1);
        side = loaded;
        legs.setLegs(order == null || order.getComboLegs() == null ? new ArrayList<ComboLeg>() : order.getComboLegs());
        quantitySpinner.setQuantity(order == null ? 0 : order.getSize());
    }

    @Override
    public void saveData() throws TraderException, OrderEntryException {
        OpenOrder order = getOrder();
        if (order != null) {
            order.setSize(quantitySpinner.getIntValue());
        }
    }

    /** The legs: action, ratio, quantity (ratio times the combo quantity) and symbol. */
    private class LegTableModel extends AbstractTableModel {

        private final String[] columns = { "Action", "Ratio", "Quantity", "Symbol" };
        private final List<ComboLeg> rows = new ArrayList<ComboLeg>();

        void setLegs(List<ComboLeg> newLegs) {
            int old = rows.size();
            rows.clear();
            if (old > 0) {
                fireTableRowsDeleted(0, old - 1);
            }
            rows.addAll(newLegs);
            if (!rows.isEmpty()) {
                fireTableRowsInserted(0, rows.size() - 1);
            }
        }

        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public String getColumnName(int column) {
            return columns[column];
        }

        @Override
        public Object getValueAt(int row, int column) {
            ComboLeg leg = rows.get(row);
            switch (column) {
                case 0:
                    // a sold combo trades each leg on the other side
                    boolean sells = side == OpenOrder.SELL || side == OpenOrder.SELL_SHORT
                            || side == OpenOrder.SELL_SHORT_EXEMPT;
                    boolean buys = (leg.getSide() == OpenOrder.BUY) != sells;
                    return buys ? "BUY" : "SELL";
                case 1:
                    return Integer.valueOf(leg.getRatio());
                case 2:
                    return Integer.valueOf(leg.getRatio() * quantitySpinner.getIntValue());
                default:
                    return leg.getInstrument() == null ? "" : leg.getInstrument().getSymbol();
            }
        }
    }
}
