package feature.blotter;

import jclient.OpenOrder;

/**
 * The orders panel of a blotter view: its orders table.
 */
public final class OrdersPanel {

    private OrdersPanel() {
    }

    /**
     * The table of an orders panel of a blotter view: the selected order is told to the view that
     * follows the selection.
     */
    public static class OrdersTable extends BlotterTableView {

        private final BlotterView view;

        /**
         * @param view the view the table shows the orders of
         * @param panel the panel the table is in
         * @param selectionView the view told of the order selected in the table
         */
        public OrdersTable(BlotterView view, OrdersBlotterPanel panel, final BlotterView selectionView) {
            super(panel.getContext());
            this.view = view;
            getSelectionModel().addListSelectionListener(e -> {
                OpenOrder order = getSelectedRow() < 0 ? null : getOrderAt(convertRowIndexToModel(getSelectedRow()));
                if (!e.getValueIsAdjusting() && order != null) {
                    selectionView.onOrderSelected(order);
                }
            });
        }

        public BlotterView getView() {
            return view;
        }
    }
}
