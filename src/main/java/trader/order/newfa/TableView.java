package trader.order.newfa;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table that shows the allocations of an order model; it is redrawn whenever the model changes.
 */
public class TableView extends JTable {

    public TableView(FaOrderModel model, TableModel allocations) {
        super(allocations);
        model.addView(this);
    }

    void refresh() {
        revalidate();
        repaint();
    }
}
