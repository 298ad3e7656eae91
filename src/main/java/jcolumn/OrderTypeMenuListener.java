package jcolumn;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Ends the type column's edit when the menu of order types is closed without a choice.
 */
class OrderTypeMenuListener implements PopupMenuListener {

    final OrderTypeColumn column;

    OrderTypeMenuListener(OrderTypeColumn column) {
        this.column = column;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
        // the menu fills itself from the row's order when it opens
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        // a chosen type is applied by the select actions
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent event) {
        Column base = column;
        if (base.cellEditor != null) {
            base.cellEditor.cancelCellEditing();
        }
    }
}
