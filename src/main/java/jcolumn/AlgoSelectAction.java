package jcolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import jclient.OpenOrder;

import jibtypes.OrderType;

import jtable.basic.BranchFlags;

/**
 * Applies the order type picked in the type combo to the row being edited.
 */
class AlgoSelectAction implements ActionListener {

    final OrderTypeColumn column;
    final OpenOrder order;
    final BranchFlags rows;
    final Object row;

    AlgoSelectAction(OrderTypeColumn column, OpenOrder order, BranchFlags rows, Object row) {
        this.column = column;
        this.order = order;
        this.rows = rows;
        this.row = row;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        Object selected = source instanceof JComboBox ? ((JComboBox<?>) source).getSelectedItem() : null;
        if (selected instanceof OrderType) {
            OrderTypeColumn.applyEdit(column, rows, row, order, (OrderType) selected);
        }
    }
}
