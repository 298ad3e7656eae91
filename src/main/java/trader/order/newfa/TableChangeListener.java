package trader.order.newfa;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
  * A TableModelListener that updates the order model and refreshes
  * its views when the table changes
  */
@SuppressWarnings("serial")
class TableChangeListener implements TableModelListener {
    final FaOrderModel owner;

    TableChangeListener(FaOrderModel owner) {
        this.owner = owner;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // The model is updated before any view refreshes, so the views read the changed state.
        FaOrderModel.handleTableChange(owner);
        // Views refresh in the order the set holds them.
        for (TableView view : FaOrderModel.getViews(owner)) {
            view.refresh();
        }
    }
}
