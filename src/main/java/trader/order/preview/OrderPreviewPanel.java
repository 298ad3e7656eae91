package trader.order.preview;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import feature.details.order.ui.PreviewConfig;

import ji18n.Language;

import jclient.OpenOrder;
import jclient.order.ColumnSet;

/**
 * A preview of an order that is not sent on its own (a hedge order): one row of its action,
 * quantity, symbol, type and limit price.
 */
public class OrderPreviewPanel extends JPanel {

    private static final String[] HEDGING_COLUMNS = { "Action", "Quantity", "Symbol", "Type", "Lmt Price" };

    private final String name;
    private final PreviewConfig config;
    private ColumnSet columnSet = ColumnSet.HEDGING;
    private final DefaultTableModel model = new DefaultTableModel() {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    public OrderPreviewPanel(String name, PreviewConfig config) {
        super(new BorderLayout());
        this.name = name;
        this.config = config;
    }

    public void setColumnSet(ColumnSet columnSet) {
        this.columnSet = columnSet;
    }

    /** Lays out the table with the columns of the column set. */
    public void initialize() {
        for (String column : columnsOf(columnSet)) {
            model.addColumn(Language.translate(column));
        }
        JTable table = new JTable(model);
        table.setName(name);
        table.setFillsViewportHeight(true);
        setBorder(BorderFactory.createTitledBorder(Language.translate(config.getTitle())));
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /** Shows the order in the preview's one row; no order empties it. */
    public void showOrder(OpenOrder order) {
        model.setRowCount(0);
        if (order != null) {
            model.addRow(new Object[] { order.isSellSide() ? "SELL" : "BUY", order.getSize(),
                            order.getContract() == null ? "" : order.getContract().getSymbol(), order.getOrderType(),
                            order.getLimitPrice() });
        }
    }

    public int getRowCount() {
        return model.getRowCount();
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(row, column);
    }

    /** Empties the preview when its ticket closes. */
    public void dispose() {
        model.setRowCount(0);
    }

    private static String[] columnsOf(ColumnSet set) {
        switch (set) {
        case HEDGING:
        default:
            return HEDGING_COLUMNS;
        }
    }
}
