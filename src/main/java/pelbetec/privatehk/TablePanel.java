package pelbetec.privatehk;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;

import jclient.TableRowListener;

import trader.common.data.table.TableComponent;

/**
 * A scrolled table of the simulation frame. Each updated row of its model is passed to the
 * panel's row listener.
 */
class TablePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final TableRowListener rowListener = new EmptyTableListener(this);

    TablePanel(TableComponent table) {
        super(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        table.getModel().addTableModelListener(e -> {
            if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() >= 0 && e.getFirstRow() != TableModelEvent.HEADER_ROW) {
                for (int row = e.getFirstRow(); row <= Math.min(e.getLastRow(), table.getModel().getRowCount() - 1); row++) {
                    rowListener.onRowChanged(table, row);
                }
            }
        });
    }
}
